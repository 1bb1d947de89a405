package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity Ads service, which no registry here serves. Once initialised every
 * placement is ready; show logs the ad and reports it as watched to the end.
 */
public class UnityAds {

    private static final String TAG = "UnityAds";

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static String gameId;
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String id, IUnityAdsListener adsListener, boolean testMode) {
        gameId = id;
        listener = adsListener;
        Log.i(TAG, "initialised for game " + id);
    }

    public static boolean isReady(String placementId) {
        // True for any placement once initialised; Unity Ads is ready only after that placement's
        // ad has loaded.
        return gameId != null;
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            Log.i(TAG, "placement " + placementId + " not ready");
            return;
        }
        Log.i(TAG, "game " + gameId + ": placement " + placementId + " shown");
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
