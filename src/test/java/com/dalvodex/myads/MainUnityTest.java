/*
 * Tests MainUnity against the ad stubs by reading their log lines, and supplies the start, idle
 * and count helpers that other tests import. Robolectric's main looper runs on a virtual clock, so
 * idle decides which delayed ad work has happened. SDK's receiver is static, and each start
 * registers the new activity in it.
 */
package com.dalvodex.myads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainUnityTest {

    /**
     * Substrings of the stubs' show logs; count ignores the app-id prefix in front of them.
     */
    public static final String INTERSTITIAL = "interstitial " + ConfigAds.ID_POPUP_ADMOB + " shown";
    public static final String REWARDED = "rewarded video " + ConfigAds.ID_VIDEO_ADMOB + " shown";
    public static final String UNITY = "placement defaultVideoAndPictureZone shown";

    /** Starts MainUnity from the manifest's launcher intent, as Android does. */
    public static ActivityController<MainUnity> start() {
        // setup() takes the activity through create, start, post-create, resume and visible.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalvodex.myads");
        return Robolectric.buildActivity(MainUnity.class, launch).setup();
    }

    public static void idle(long millis) {
        // Advances the paused looper's clock by millis and runs every task due by then, so delays
        // take no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Matches text anywhere in a message, so a short string also matches the longer lines that
     * contain it.
     */
    public static int count(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }

    private static boolean dialogShowing() {
        // True if any dialog shown so far is still up, which is how the tests see the loading
        // dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startRegistersWithSdkAndSetsUpAdsAfterTwoSeconds() {
        MainUnity activity = start().get();
        assertSame(activity, SDK.absSDK);
        // Ad setup is posted for 2000 ms after start, so at 1900 nothing has run; its loads answer
        // 1000 ms later, at 3000.
        idle(1900);
        assertEquals(0, count("initialised"));
        idle(1100);
        assertEquals(1, count("initialised for app " + ConfigAds.ID_APP_ADMOB));
        assertEquals(1, count("initialised for game " + ConfigAds.ID_APP_UNITY));
        assertEquals(1, count("interstitial " + ConfigAds.ID_POPUP_ADMOB + " loaded"));
        assertEquals(1, count("rewarded video " + ConfigAds.ID_VIDEO_ADMOB + " loaded"));
    }

    @Test
    public void popupsRotateInterstitialUnityAndRewardedVideo() {
        start();
        idle(3000);
        // At 3000 ms both AdMob ads are loaded, so the first popup shows the loading dialog and
        // the interstitial follows 1000 ms later.
        SDK.onShowPop();
        assertTrue(dialogShowing());
        assertEquals(0, count(INTERSTITIAL));
        idle(1000);
        assertEquals(1, count(INTERSTITIAL));
        assertEquals(0, count(UNITY));
        assertEquals(0, count(REWARDED));
        assertFalse(dialogShowing());
        // The second popup goes to Unity, which shows at once with no dialog.
        SDK.onShowPop();
        assertEquals(1, count(UNITY));
        SDK.onShowPop();
        idle(1000);
        assertEquals(1, count(REWARDED));
        // By 5000 ms the interstitial closed at 4000 has reloaded, so the rotation comes back to
        // it.
        SDK.onShowPop();
        idle(1000);
        assertEquals(2, count(INTERSTITIAL));
        assertEquals(1, count(UNITY));
    }

    @Test
    public void videoShowsTheLoadedRewardedVideoOnly() {
        start();
        idle(3000);
        // A video request goes to the rewarded video only, never to the popup rotation.
        SDK.onShowVideo();
        assertTrue(dialogShowing());
        idle(1000);
        assertEquals(1, count(REWARDED));
        assertEquals(0, count(INTERSTITIAL));
        assertEquals(0, count(UNITY));
    }

    @Test
    public void withNothingLoadedUnityShowsAndAdmobLoadsAgain() {
        start();
        // At 2000 ms setup has run but its loads answer only at 3000, so nothing is loaded yet.
        idle(2000);
        SDK.onShowVideo();
        SDK.onShowPop();
        assertFalse(dialogShowing());
        // one from the video request, one from the popup's interstitial
        assertEquals(2, count(UNITY));
        // Each fallback also asks AdMob to load again, so both kinds log loaded twice by 3000 ms.
        idle(1000);
        assertEquals(2, count("interstitial " + ConfigAds.ID_POPUP_ADMOB + " loaded"));
        assertEquals(2, count("rewarded video " + ConfigAds.ID_VIDEO_ADMOB + " loaded"));
        assertEquals(0, count(INTERSTITIAL));
        assertEquals(0, count(REWARDED));
    }

    @Test
    public void closingAnAdLoadsTheNextAndHidesTheDialog() {
        start();
        idle(3000);
        // Both requests come at 3000 ms and their ads show and close at 4000; the reloads they
        // start answer at 5000.
        SDK.onShowPop();
        SDK.onShowVideo();
        idle(1000);
        assertFalse(dialogShowing());
        idle(1000);
        assertEquals(2, count("interstitial " + ConfigAds.ID_POPUP_ADMOB + " loaded"));
        // The rewarded video reloaded at 5000 shows 1000 ms later.
        SDK.onShowVideo();
        idle(1000);
        assertEquals(2, count(REWARDED));
    }

    @Test
    public void adCallsInTheFirstTwoSecondsShowNoAdmobAd() {
        start();
        // Calls before the 2000 ms setup are dropped without a dialog, an ad or even a not-loaded
        // log.
        SDK.onShowPop();
        SDK.onShowVideo();
        idle(1900);
        assertFalse(dialogShowing());
        assertEquals(0, count(INTERSTITIAL));
        assertEquals(0, count(REWARDED));
        assertEquals(0, count(" not loaded"));
    }

    @Test
    public void sdkCallsReachOnlyTheLatestReceiver() {
        ActivityController<MainUnity> controller = start();
        idle(3000);
        // With no receiver, SDK only logs each call, as the counts below check.
        SDK.release();
        assertNull(SDK.absSDK);
        SDK.onShowPop();
        SDK.onShowVideo();
        assertEquals(1, count("onShowPop...+"));
        assertEquals(1, count("onShowVideo...+"));
        assertFalse(dialogShowing());
        assertEquals(0, count(UNITY));

        // Resuming registers the activity with SDK again.
        controller.pause().resume();
        assertSame(controller.get(), SDK.absSDK);

        // An array lets the anonymous receiver count calls, since captured locals must be
        // effectively final.
        final int[] calls = new int[2];
        SDK.init(new AbsSDK() {
            @Override
            public void onShowPop() {
                calls[0]++;
            }

            @Override
            public void onShowVideo() {
                calls[1]++;
            }
        });
        // Calls now reach only the new receiver, so MainUnity shows no dialog.
        SDK.onShowPop();
        SDK.onShowVideo();
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
        assertFalse(dialogShowing());
    }

    @Test
    public void developerPageOpensTheStoreListing() {
        MainUnity activity = start().get();
        String dev = "https://play.google.com/store/apps/dev?id=1000000000000000000";
        // MainUnity rewrites a developer-page view link into a market link to its own package's
        // details.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dev)));
        assertEquals("market://details?id=com.dalvodex.myads",
                shadowOf(activity).getNextStartedActivity().getDataString());

        Intent discord = new Intent(Intent.ACTION_VIEW, Uri.parse("https://discord.gg/example"));
        activity.startActivity(discord);
        // Other view links and intents without data pass through as the same Intent object.
        assertSame(discord, shadowOf(activity).getNextStartedActivity());
        Intent noData = new Intent(Intent.ACTION_SEND);
        activity.startActivity(noData);
        assertSame(noData, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void developerPageWithoutMarketOpensTheWebListing() {
        MainUnity activity = start().get();
        String web = "http://play.google.com/store/apps/details?id=com.dalvodex.myads";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Gives the web listing a resolving activity, and checkActivities makes starting an
        // unresolved intent throw ActivityNotFoundException, so the market link fails.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/dev?id=1000000000000000000")));
        Intent started;
        String last = null;
        // Drains every recorded start and keeps the last, which must be the http web listing.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            last = started.getDataString();
        }
        assertEquals(web, last);
    }

    @Test
    public void lifecycleReachesTheRewardedVideoOnceItExists() {
        ActivityController<MainUnity> controller = start();
        // Before 2000 ms the rewarded video does not exist, so these lifecycle calls reach
        // nothing.
        controller.pause().resume();
        assertEquals(0, count("rewarded video paused"));
        idle(2000);
        // Two pauses, one resume and one destroy reach the video once it exists.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(2, count("rewarded video paused"));
        assertEquals(1, count("rewarded video resumed"));
        assertEquals(1, count("rewarded video destroyed"));
    }
}
