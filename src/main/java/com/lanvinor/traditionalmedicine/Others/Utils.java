/*
 * Static helpers for screens: reading the display height, checking for a connected network, and
 * opening the store listing or privacy policy page through a view intent. Both openers go through
 * openUrl.
 */
package com.lanvinor.traditionalmedicine.Others;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.lanvinor.traditionalmedicine.R;

public class Utils {

    /** Height of the activity's display in pixels. */
    public static int getHeightDevice(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Returns false when there is no active network at all, because getActiveNetworkInfo then
     * gives null. It also returns false when a network exists but is not connected.
     */
    public static boolean isNetWorkConected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens this app's store listing, the same address that sharing hands on. */
    public static void openAppRating(Context context) {
        openUrl(context, context.getString(R.string.url_download_app) + context.getPackageName());
    }

    public static void privacyPolicy(Context context) {
        openUrl(context, context.getString(R.string.url_privacy_policy));
    }

    private static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context, such as the application, start the viewer. Without
        // the flag, such a context would throw.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
