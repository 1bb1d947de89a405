/*
 * Subclasses choose in showSwitchAd what a return shows; showAds requests a list of ad kinds in
 * order.
 */
package com.brisato.common;

import android.app.Activity;

import com.dalvodex.myads.SDK;

/**
 * Shows a switch ad each time its activity comes back after it was stopped.
 */
public abstract class BaseActivityProcessor {

    private static final String TAG = "BaseActivityProcessor";

    protected Activity mActivity;

    public BaseActivityProcessor(Activity activity) {
        mActivity = activity;
    }

    protected abstract void showSwitchAd();

    /**
     * Called from the activity's onRestart, so the first start is not a switch.
     */
    public void onRestart() {
        showSwitchAd();
    }

    protected void showAds(String[] ads, ADCallback.CompleteCallback callback) {
        // An empty array requests nothing but still completes; a null array or callback throws.
        for (String ad : ads) {
            if ("pop".equals(ad)) {
                SDK.onShowPop();
            } else if ("video".equals(ad)) {
                ADManager.showStimulateVideo();
            } else {
                LogUtils.i(TAG, "unknown ad: " + ad);
            }
        }
        // Runs right after the requests are made, so an AdMob ad that waits out its loading delay
        // appears after this.
        callback.onComplete();
    }
}
