package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for the AdMob ad service, whose ads come only from Google's ad servers, out of reach
 * here. A load answers a second later on the main thread; show logs the ad and reports it as
 * watched and closed.
 */
public class MobileAds {

    private static final String TAG = "AdMob";

    public static String appId;

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
        Log.i(TAG, "initialised for app " + applicationCode);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Returns a new object each call; AdMob returns one shared instance.
        return new RewardedVideoAd();
    }
}
