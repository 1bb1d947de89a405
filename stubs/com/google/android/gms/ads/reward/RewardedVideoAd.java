package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Stand-in for AdMob's rewarded video ad (see MobileAds).
 */
public class RewardedVideoAd {

    private static final String TAG = "AdMob";

    private RewardedVideoAdListener listener;
    private String adUnitId;

    public void setRewardedVideoAdListener(RewardedVideoAdListener adListener) {
        listener = adListener;
    }

    public void loadAd(final String unitId, AdRequest request) {
        // Always succeeds a second later; AdMob may call onRewardedVideoAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adUnitId = unitId;
                Log.i(TAG, "rewarded video " + unitId + " loaded");
                listener.onRewardedVideoAdLoaded();
            }
        }, 1000);
    }

    public void show() {
        if (adUnitId == null) {
            Log.i(TAG, "rewarded video not loaded");
            return;
        }
        Log.i(TAG, "app " + MobileAds.appId + ": rewarded video " + adUnitId + " shown");
        adUnitId = null;
        // Fires every callback at once; AdMob fires them as the video plays.
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoAdClosed();
    }

    public void resume(Context context) {
        Log.i(TAG, "rewarded video resumed");
    }

    public void pause(Context context) {
        Log.i(TAG, "rewarded video paused");
    }

    public void destroy(Context context) {
        Log.i(TAG, "rewarded video destroyed");
    }
}
