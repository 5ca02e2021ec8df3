package com.evrovex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app from its launcher against the backend stand-in, follows each
 * screen it opens on a first start (pressing the walkthrough's button, as a user does), saves each screen
 * as a PNG under target/screens/ and prints the texts on it. Not part of the test run (its name ends in App).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Rule
    public StubBackend backend = new StubBackend();

    private final List<String> texts = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        LinkedList<Intent> screens = new LinkedList<>();
        screens.add(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        File dir = new File(System.getProperty("evrovex.screens", "target/screens"));
        dir.mkdirs();
        for (int screen = 1; !screens.isEmpty() && screen <= 8; screen++) {
            Intent next = screens.removeFirst();
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            settle(activity);
            save(activity, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            screens.addAll(nextScreens(activity));
        }
    }

    /** Runs the looper while the screen loads; network answers arrive on the main thread. */
    private static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /** The screens the app opens next, in the order it opens them; on the walkthrough the user presses its button. */
    private List<Intent> nextScreens(Activity activity) throws InterruptedException {
        LinkedList<Intent> started = new LinkedList<>();
        for (int press = 0; press < 6 && started.isEmpty(); press++) {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    started.addFirst(intent);
                }
            }
            View button = activity.findViewById(R.id.progress_button);
            if (started.isEmpty() && button != null && button.isShown()) {
                button.performClick();
                settle(activity);
            }
        }
        return started;
    }

    private void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        texts.clear();
        collect(root);
        System.out.println("== " + activity.getClass().getSimpleName() + " -> " + file.getPath());
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private void collect(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
