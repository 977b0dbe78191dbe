/*
 * A Robolectric walk through start-up. After Phone.setUp the splash is opened and the test waits
 * for it to finish. Then every intent that the previous screen started is opened in turn: the main
 * looper is drained and the screen's visible texts are printed. When a screen that has the guide's
 * start button starts nothing by itself, the button is tapped to move on. The loop stops at the
 * first screen that starts no other screen. Nothing is asserted; the printout is the result.
 */
package com.lordelin.fruitpaipaipai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user does: the launcher's intent opens the splash, and each screen the app
 * opens is followed down to the main screen, printing its class and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Phone.setUp();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lordelin.fruitpaipaipai");
        Activity screen = Phone.open(launch);
        print(screen);
        // The splash finishes from its own thread, so asking for the next started screen any
        // earlier would return null.
        Phone.waitUntilFinishing(screen);
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            screen = Phone.open(next);
            // Draining the looper runs posted work, such as fragment commits, before the texts are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            print(screen);
            next = shadowOf(screen).getNextStartedActivity();
            View start = screen.findViewById(R.id.btn_guide_start);
            // The button is tapped only when the screen started nothing on its own, so screens
            // that move on by themselves are followed without a tap.
            if (next == null && start != null) {
                start.performClick();
                next = shadowOf(screen).getNextStartedActivity();
            }
        }
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println(screen.getClass().getName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and each remaining one is appended as " [text]", for example "
        // [V1.0.0]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
