/*
 * Identifiers for the ad networks, read by MyAds when it initializes the SDKs and loads ads.
 */
package com.dalvodex.myads;

public class ConfigAds {


    public static final String ID_APP_ADMOB = "YOUR_ADMOB_APP_ID";
    public static final String ID_APP_UNITY = "YOUR_UNITY_GAME_ID";
    public static final String ID_POPUP_ADMOB = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String ID_VIDEO_ADMOB = "YOUR_ADMOB_REWARDED_UNIT_ID";
}
