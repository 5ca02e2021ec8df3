// Stand-in for the Let library (canelmas/let) com.canelmas.let.LetAspect, which is not served here.
// The app's @AskPermission methods are pre-woven (AspectJ $AjcClosure classes) and call annotatedMethods.
package com.canelmas.let;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Around advice for @AskPermission methods: proceeds at once when every permission is granted,
 * otherwise asks for the missing ones (or shows the rationale first) and proceeds from
 * {@link Let#handle} once they are granted, or reports the denied ones.
 */
public final class LetAspect {
    private static final LetAspect INSTANCE = new LetAspect();
    /** Request codes stay within 8 bits, which support fragments accept. */
    private static final int FIRST_REQUEST_CODE = 0x40;
    private static final int LAST_REQUEST_CODE = 0xFF;

    private final SparseArray<Pending> pendingRequests = new SparseArray<Pending>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    public static LetAspect aspectOf() {
        return INSTANCE;
    }

    public Object annotatedMethods(ProceedingJoinPoint joinPoint, Object source) throws Throwable {
        if (!(source instanceof RuntimePermissionListener)) {
            throw new IllegalStateException(source.getClass().getName() + " must implement RuntimePermissionListener");
        }
        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
        AskPermission askPermission = method.getAnnotation(AskPermission.class);
        if (askPermission == null) {
            return joinPoint.proceed();
        }
        Context context = contextOf(source);
        List<String> missing = new ArrayList<String>();
        for (String permission : askPermission.value()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return joinPoint.proceed();
        }
        Pending pending = new Pending(source, joinPoint, missing.toArray(new String[missing.size()]));
        List<String> rationale = new ArrayList<String>();
        for (String permission : missing) {
            if (shouldShowRationale(source, permission)) {
                rationale.add(permission);
            }
        }
        // Unlike Let, whose RuntimePermissionRequest offers retry() to ask again after the
        // rationale, this stub's request is empty and the Pending built above is not kept, so
        // after a rationale the method cannot be resumed.
        if (rationale.isEmpty()) {
            request(pending);
        } else {
            ((RuntimePermissionListener) source).onShowPermissionRationale(rationale, new RuntimePermissionRequest());
        }
        return null;
    }

    /** Asks the system for the pending permissions through the activity or the fragment. */
    synchronized void request(Pending pending) {
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode == LAST_REQUEST_CODE ? FIRST_REQUEST_CODE : nextRequestCode + 1;
        pendingRequests.put(requestCode, pending);
        if (pending.source instanceof Fragment) {
            ((Fragment) pending.source).requestPermissions(pending.permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) pending.source, pending.permissions, requestCode);
        }
    }

    void handleResult(Object source, int requestCode, String[] permissions, int[] grantResults) {
        Pending pending;
        synchronized (this) {
            pending = pendingRequests.get(requestCode);
            if (pending == null) {
                return;
            }
            pendingRequests.remove(requestCode);
        }
        List<DeniedPermission> denied = new ArrayList<DeniedPermission>();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                // Unlike Let, where each DeniedPermission carries the permission and whether
                // never-ask-again was checked, this stub adds empty entries, so the listener
                // learns only how many were refused.
                denied.add(new DeniedPermission());
            }
        }
        // An empty result means the request was interrupted: nothing was granted.
        if (permissions.length == 0) {
            for (String permission : pending.permissions) {
                denied.add(new DeniedPermission());
            }
        }
        if (!denied.isEmpty()) {
            ((RuntimePermissionListener) pending.source).onPermissionDenied(denied);
            return;
        }
        try {
            pending.joinPoint.proceed();
        } catch (RuntimeException e) {
            throw e;
        } catch (Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    private static Context contextOf(Object source) {
        if (source instanceof Fragment) {
            return ((Fragment) source).getActivity();
        }
        if (source instanceof Context) {
            return (Context) source;
        }
        throw new IllegalStateException(source.getClass().getName() + " is neither an Activity nor a Fragment");
    }

    private static boolean shouldShowRationale(Object source, String permission) {
        if (source instanceof Fragment) {
            return ((Fragment) source).shouldShowRequestPermissionRationale(permission);
        }
        return source instanceof Activity && ActivityCompat.shouldShowRequestPermissionRationale((Activity) source, permission);
    }

    /** A method waiting for its permissions. */
    static final class Pending {
        final Object source;
        final ProceedingJoinPoint joinPoint;
        final String[] permissions;

        Pending(Object source, ProceedingJoinPoint joinPoint, String[] permissions) {
            this.source = source;
            this.joinPoint = joinPoint;
            this.permissions = permissions;
        }
    }
}
