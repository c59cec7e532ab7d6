package com.pandora;

import android.util.Log;

/**
 * Stand-in for the Pandora ad SDK, which is not available here: it shows no ads and only logs
 * what the real SDK would display.
 */
public class Pandora {
    private static final String TAG = "Pandora";
    private static final Pandora instance = new Pandora();

    public static Pandora get() {
        return instance;
    }

    public void displayEndSplash() {
        Log.i(TAG, "end splash");
    }

    public void displayAppList() {
        Log.i(TAG, "app list");
    }
}
