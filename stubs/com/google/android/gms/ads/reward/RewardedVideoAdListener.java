/*
 * Callbacks for a rewarded video ad's loading, playback, reward and failure.
 */
package com.google.android.gms.ads.reward;

/**
 * Stand-in for AdMob's rewarded video listener (see MobileAds).
 */
public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();
}
