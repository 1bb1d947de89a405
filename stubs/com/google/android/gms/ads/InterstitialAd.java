package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for AdMob's interstitial ad (see MobileAds).
 */
public class InterstitialAd {

    private static final String TAG = "AdMob";

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Always loads a second later whatever the request; AdMob fetches from its servers and may
        // call onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                Log.i(TAG, "interstitial " + adUnitId + " loaded");
                listener.onAdLoaded();
            }
        }, 1000);
    }

    public void show() {
        if (!loaded) {
            Log.i(TAG, "interstitial " + adUnitId + " not loaded");
            return;
        }
        loaded = false;
        Log.i(TAG, "app " + MobileAds.appId + ": interstitial " + adUnitId + " shown");
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
