/*
 * Static relay: the receiver passed to init last gets onShowPop and onShowVideo, and with no
 * receiver registered the calls are only logged.
 */
package com.dalvodex.myads;

import android.util.Log;

public class SDK {
    private static final boolean DEBUG = true;
    public static String TAG = "SDK_TEST";
    public static AbsSDK absSDK = null;

    /**
     * Replaces any earlier receiver; MainUnity calls this in onCreate and again in each onResume.
     */
    public static void init(AbsSDK sdk) {
        absSDK = sdk;
    }

    public static void onShowPop() {
        Log.d(TAG, "onShowPop...+");
        if (null != absSDK) {
            absSDK.onShowPop();
        }
    }
    public static void onShowVideo() {
        Log.d(TAG, "onShowVideo...+");
        if (null != absSDK) {
            absSDK.onShowVideo();
        }
    }
    public static void release() {
        absSDK = null;
    }
}
