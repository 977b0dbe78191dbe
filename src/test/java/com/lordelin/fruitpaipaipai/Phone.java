package com.lordelin.fruitpaipaipai;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The phone's part of a run: what the device, not the app, provides.
 */
final class Phone {

    /**
     * Every run reports this device id unless refuseDeviceId is called.
     */
    static final String IMEI = "860000000000001";

    private Phone() {
    }

    /** Grants the manifest's permissions, gives the phone a device id and mounts storage. */
    static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The three permissions are granted up front, so checks for them pass.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return app;
    }

    /** Opens the screen that an intent names, as the system does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the layout is attached
        // before it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A current phone gives no device id to an app without privileged phone state. */
    static void refuseDeviceId() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
    }

    /** The launcher opens the splash; returns the intent of the screen it opens after its timer. */
    static Intent runSplash() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lordelin.fruitpaipaipai");
        Activity splash = open(launch);
        waitUntilFinishing(splash);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Waits, up to ten seconds, for a screen's own thread to finish it; then the main looper runs. */
    static void waitUntilFinishing(Activity activity) throws InterruptedException {
        // 200 polls of 50 ms make the ten seconds. On a timeout it returns without failing.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
        }
        // Runs what the thread posted to the main looper, such as the next startActivity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text a screen shows in one of its TextViews. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
