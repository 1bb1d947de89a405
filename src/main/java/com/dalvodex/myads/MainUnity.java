/*
 * Game activity that hosts the Unity player and answers ad requests relayed by SDK. onCreate
 * registers this activity with SDK.init and builds a MyAds, so SDK.onShowPop and SDK.onShowVideo
 * reach onShowPop and onShowVideo here, which choose an ad and hand it to MyAds. The activity's
 * pause, resume and destroy callbacks are passed on to MyAds. startActivity intercepts one URL and
 * opens the app's own store page instead.
 */
package com.dalvodex.myads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brisato.vendor.ActivityProcessor;
import com.unity3d.player.UnityPlayerActivity;

public class MainUnity extends UnityPlayerActivity implements AbsSDK {


    /**
     * Stays null if SDK.init or the MyAds constructor throws in onCreate; the lifecycle methods
     * check for that.
     */
    private MyAds ads;
    private ActivityProcessor processor;
    /**
     * Position in the three-step rotation of onShowPop: it runs 1, 2, 3 and then restarts from 0.
     */
    int countads = 0;
    private String twitter = "twitter://user?user_id=1000000000000000000";
    private String instagram = "instagram://user?username=example_game";
    private String fb = "fb://page/100000000000000";
    private String discord = "https://discord.gg/example";
    private String youtube = "https://www.youtube.com/channel/UCexamplechannel/videos";
    private String dev = "https://play.google.com/store/apps/dev?id=1000000000000000000";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            SDK.init(this);
            ads = new MyAds(this);
        } catch (Exception e) {
        }
        processor = new ActivityProcessor(this);
    }

    // Each return to the game after it was stopped is a switch, which may show a switch ad.
    @Override
    protected void onRestart() {
        super.onRestart();
        processor.onRestart();
    }

    // A request to open the developer page is redirected to this app's store listing.
    @Override
    public void startActivity(Intent intent) {
        if (intent != null) {
            try {
                // getDataString returns null for an intent without data; the exception that equals
                // then throws is caught, and the intent starts normally below.
                String name = intent.getDataString();
                if (name.equals(dev)) {
                    openUrl();
                    return;
                }
            } catch (Exception e) {
            }
        }
        super.startActivity(intent);
    }


    private void openUrl() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack, and MULTIPLE_TASK with
                // NEW_DOCUMENT opens it in a task of its own.
                int flag = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
                goToMarket.addFlags(flag);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException anfe) {
                    // Without an app for market: links, the same listing opens over http; this
                    // call passes through the override above unchanged because its URL is not the
                    // developer page.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }

        });
    }

    @Override
    public void onShowPop() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Counter values run through the rotation in order: four calls give
                    // interstitial, Unity video, rewarded video, then interstitial again, since
                    // the third call resets the counter to 0.
                    countads++;
                    if (countads == 1) {
                        ads.showInterstitial();
                    }
                    if (countads == 2) {
                        ads.showVideoUnity();
                    }
                    if (countads == 3) {
                        countads = 0;
                        ads.showVideo();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Requests a rewarded video directly, outside the rotation, so countads is left unchanged.
     */
    @Override
    public void onShowVideo() {
        ads.showVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ads != null) {
            ads.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ads != null) {
            ads.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity again on every resume, so it becomes the SDK receiver once more
        // after SDK.release or after another receiver was registered.
        SDK.init(this);
        if (ads != null) {
            ads.onResume();
        }
    }
}
