package com.google.android.gms.ads.reward;

/**
 * Stand-in for AdMob's reward of a watched rewarded video (see MobileAds).
 */
public class RewardItem {
}
