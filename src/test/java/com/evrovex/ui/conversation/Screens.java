package com.evrovex.ui.conversation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovex.R;
import com.evrovex.ui.home.HomeActivity;
import com.evrovex.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Steps the chat and notification tests take as a user: home on a tab, log in, wait, read the screen. */
public class Screens {

    /** Home as the splash starts it, on the given tab. */
    public static HomeActivity home(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(tab);
        until(() -> true);
        return home;
    }

    /** The view of the home tab's fragment of the given type. */
    public static View tab(HomeActivity home, Class<?> type) {
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the tab's log-in button and logs in on the login screen it opens. */
    public static void logIn(Activity home, int button, String phone, String password) {
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.fragment_login_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.fragment_login_password)).setText(password);
        login.findViewById(R.id.fragment_login_button_login).performClick();
        until(login::isFinishing);
    }

    /** Runs the main looper (its clock too, so layouts and posted work happen) until the condition holds. */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } while (System.currentTimeMillis() < end);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** The texts shown under the view, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
