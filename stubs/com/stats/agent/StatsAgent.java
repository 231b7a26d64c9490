/*
 * A stand-in for the StatsAgent class of an outside analytics SDK, written for this app with only
 * the two calls the activities make. It only notes which screen is in front (and logs it); it sends
 * nothing over the network and stores nothing.
 */
package com.stats.agent;

import android.content.Context;
import android.util.Log;

/**
 * Page tracking: activities call onResume and onPause with themselves.
 */
public final class StatsAgent {

    private static final String TAG = "StatsAgent";
    /** Class name of the screen last resumed and not yet paused, or null. */
    private static volatile String currentScreen;

    private StatsAgent() {
    }

    public static void onResume(Context context) {
        currentScreen = screenName(context);
        Log.d(TAG, "resume " + currentScreen);
    }

    public static void onPause(Context context) {
        String screen = screenName(context);
        if (screen.equals(currentScreen)) currentScreen = null;
        Log.d(TAG, "pause " + screen);
    }

    private static String screenName(Context context) {
        return context == null ? "" : context.getClass().getName();
    }
}
