/*
 * The app's Application: onCreate stores this object in a static field so screens can reach it,
 * and every screen adds itself to the activity list. getInstance returns null until onCreate has
 * run.
 */
package com.lordelin.fruitpaipaipai.myApplication;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

/**
 * The app's Application; every screen adds itself to its list of activities.
 */
public class FPPApplication extends Application {

    private static FPPApplication instance;

    /**
     * No method of this class removes entries, so the list only grows.
     */
    private List<Activity> activityList = new LinkedList<>();

    public static FPPApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }
}
