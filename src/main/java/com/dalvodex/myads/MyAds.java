/*
 * Loads and shows ads for one activity from two networks: a Mobile Ads interstitial and rewarded
 * video, with Unity Ads as the fallback when those are not loaded. The constructor schedules
 * initialization two seconds later on the UI thread. After that, listener callbacks keep the
 * isLoadPopup and isLoadVideo flags in step with each ad's state and reload an ad once it closes.
 * Showing a loaded ad first puts up a loading dialog that cannot be cancelled. The ad is shown one
 * second later, and the dialog is cleared when the ad closes or after five seconds, whichever
 * comes first. The show and init methods post their work to the UI thread, so they may be called
 * from any thread.
 */
package com.dalvodex.myads;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class MyAds {
    //khởi tạo
    private Activity mActivity;
    /**
     * True only between the interstitial's onAdLoaded and its next open, close, failed load or
     * exit from the app; showInterstitial reads it to choose between the interstitial and Unity.
     */
    private boolean isLoadPopup = false;
    /**
     * Same role for the rewarded video: set by its listener and read by showVideo.
     */
    private boolean isLoadVideo = false;
    /**
     * Set when the loading dialog is shown and cleared when it is hidden, so the close callbacks
     * and the five-second timer can skip hiding once the dialog is gone.
     */
    private boolean isShowDialog = false;
    private DialogLoading loading;
    /**
     * Created in initVideo, so it stays null for the first two seconds, and showVideo does nothing
     * during that time.
     */
    public RewardedVideoAd video = null;
    /**
     * Created once in initPopup; while it is null, showInterstitial does nothing.
     */
    private InterstitialAd popup = null;
    /**
     * Unity Ads placement used for every fallback; showVideoUnity shows nothing unless this
     * placement reports ready.
     */
    private String interstitialPlacementId = "defaultVideoAndPictureZone";

    public MyAds(Activity ac) {
        mActivity = ac;
        initAds();
    }

    private void showDialog() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An interstitial and a rewarded video requested together each show a dialog;
                    // only the newest is kept.
                    if (loading != null) {
                        loading.dismiss();
                    }
                    loading = new DialogLoading(mActivity);
                    // The transparent background and setCancelable(false) keep the dialog up until
                    // hideDialog dismisses it; pressing back cannot close it.
                    loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    loading.setCancelable(false);
                    loading.show();
                    isShowDialog = true;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses the most recent dialog from showDialog; callers check isShowDialog first, which
     * becomes true only after a dialog has been created and shown.
     */
    private void hideDialog() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.dismiss();
                    isShowDialog = false;
                }
            });
        } catch (Exception e) {
        }

    }


    private void initAds() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Everything below runs 2000 ms after construction; MobileAds.initialize is
                    // called before initPopup and initVideo create their ad objects.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MobileAds.initialize(mActivity, ConfigAds.ID_APP_ADMOB);
                            initPopup();
                            initVideo();
                            initUnity();
                        }
                    }, 2000);
                } catch (Exception e) {
                }
            }
        });
    }

    private void initUnity() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The listener ignores every event, so readiness is checked with
                    // UnityAds.isReady each time an ad is shown; the final false turns test mode
                    // off.
                    UnityAds.initialize(mActivity, ConfigAds.ID_APP_UNITY, new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String placementId) {
                        }

                        @Override
                        public void onUnityAdsStart(String placementId) {
                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

                        }
                    }, false);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * When the placement is not ready, the call does nothing and no retry is queued.
     */
    public void showVideoUnity() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (UnityAds.isReady(interstitialPlacementId)) {
                        UnityAds.show(mActivity, interstitialPlacementId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initVideo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // One rewarded video instance is kept for this activity; the load below is the
                    // first request, and later loads come from onRewardedVideoAdClosed and the
                    // fallback in showVideo.
                    video = MobileAds.getRewardedVideoAdInstance(mActivity);
                    video.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        @Override
                        public void onRewardedVideoAdLoaded() {
                            isLoadVideo = true;
                        }

                        @Override
                        public void onRewardedVideoAdOpened() {
                            isLoadVideo = false;
                        }

                        @Override
                        public void onRewardedVideoStarted() {
                            isLoadVideo = false;
                        }

                        @Override
                        public void onRewardedVideoAdClosed() {
                            isLoadVideo = false;
                            // Requests the next rewarded video at once, so a later showVideo can
                            // find isLoadVideo true again, then clears the loading dialog if it is
                            // still up.
                            video.loadAd(ConfigAds.ID_VIDEO_ADMOB, new AdRequest.Builder().build());
                            if (isShowDialog) {
                                hideDialog();
                            }
                        }

                        @Override
                        public void onRewarded(RewardItem rewardItem) {
                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication() {
                            isLoadVideo = false;
                        }

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int errorCode) {
                            isLoadVideo = false;
                        }

                        @Override
                        public void onRewardedVideoCompleted() {
                        }
                    });
                    video.loadAd(ConfigAds.ID_VIDEO_ADMOB, new AdRequest.Builder().build());
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shows the rewarded video if one is loaded; otherwise it falls back to the Unity placement
     * and requests another rewarded load.
     */
    public void showVideo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (video != null) {
                    if (isLoadVideo) {
                        // This already runs on the UI thread, so the nested runOnUiThread runs its
                        // body immediately.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDialog();
                                // Timeline from the call: the dialog appears at 0 ms, the ad at
                                // 1000 ms, and at 5000 ms the dialog is removed if no close
                                // callback has hidden it by then.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        video.show();
                                    }
                                }, 1000);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isShowDialog) {
                                            hideDialog();
                                        }
                                    }
                                }, 5000);
                            }
                        });
                    } else {
                        // Not loaded, whether still loading or after a failed load: Unity plays
                        // instead, and a new rewarded request starts so a later call can use it.
                        showVideoUnity();
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                video.loadAd(ConfigAds.ID_VIDEO_ADMOB, new AdRequest.Builder().build());
                            }
                        });
                    }
                }
            }
        });
    }

    private void initPopup() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The null check keeps a single InterstitialAd and listener across calls; only
                    // the load below repeats.
                    if (popup == null) {
                        popup = new InterstitialAd(mActivity);
                        popup.setAdUnitId(ConfigAds.ID_POPUP_ADMOB);
                        popup.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Clearing the flag and reloading at once keeps a next
                                // interstitial in flight; the flag turns true again only in
                                // onAdLoaded.
                                isLoadPopup = false;
                                loadAdmobPopup();
                                if (isShowDialog) {
                                    hideDialog();
                                }
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                isLoadPopup = false;
                                super.onAdFailedToLoad(errorCode);
                            }

                            @Override
                            public void onAdLeftApplication() {
                                isLoadPopup = false;
                                super.onAdLeftApplication();
                            }

                            @Override
                            public void onAdOpened() {
                                // Clearing the flag on open makes showInterstitial fall back to
                                // Unity until a new load completes.
                                isLoadPopup = false;
                                super.onAdOpened();
                            }

                            @Override
                            public void onAdLoaded() {
                                isLoadPopup = true;
                                super.onAdLoaded();
                            }
                        });
                    }
                    loadAdmobPopup();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Expects popup to be set; every caller runs only after initPopup has created it.
     */
    private void loadAdmobPopup() {
        popup.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (popup != null) {
                    if (isLoadPopup) {
                        // Same timing as showVideo: the dialog at 0 ms, the interstitial at 1000
                        // ms, and the dialog forced away at 5000 ms if it is still shown.
                        showDialog();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popup.show();
                            }
                        }, 1000);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isShowDialog) {
                                    hideDialog();
                                }
                            }
                        }, 5000);
                    } else {
                        // The interstitial is not ready, so Unity plays instead and a new
                        // interstitial request is started.
                        showVideoUnity();
                        loadAdmobPopup();
                    }

                }
            }
        });

    }

    /**
     * Only the rewarded video receives the activity lifecycle here; the interstitial and Unity Ads
     * get no calls.
     */
    public void onResume() {
        if (video != null) {
            video.resume(mActivity);
        }
    }

    public void onPause() {
        if (video != null) {
            video.pause(mActivity);
        }
    }

    public void onDestroy() {
        if (video != null) {
            video.destroy(mActivity);
        }
    }

}
