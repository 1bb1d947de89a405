/*
 * Drives MainUnity through Robolectric lifecycle steps and counts log lines with MainUnityTest's
 * helpers. A day's first return logs FIRST and plays the rewarded video; later returns play
 * PmdasConfig.mSwitchAds and log COMPLETED. The pmds_config preferences carry the day state.
 */
package com.brisato.vendor;

import static com.dalvodex.myads.MainUnityTest.INTERSTITIAL;
import static com.dalvodex.myads.MainUnityTest.REWARDED;
import static com.dalvodex.myads.MainUnityTest.count;
import static com.dalvodex.myads.MainUnityTest.idle;
import static com.dalvodex.myads.MainUnityTest.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brisato.common.PmdasConfig;
import com.dalvodex.myads.MainUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityProcessorTest {

    private static final String FIRST = "today first show switch ad, use stimulate video";
    private static final String COMPLETED = "showSwitchAd completed";

    /**
     * Leaving and returning fires onRestart; the 2000 ms idle lets the delayed ad show run.
     */
    private static void switchBack(ActivityController<MainUnity> controller) {
        controller.pause().stop().restart().resume();
        idle(2000);
    }

    @Test
    public void firstSwitchOfTheDayPlaysTheRewardedVideoAndLaterOnesTheSwitchAds() {
        ActivityController<MainUnity> controller = start();
        // Setup runs at 2000 ms and the AdMob loads answer at 3000, so the ads are ready.
        idle(3000);
        assertEquals(0, count(FIRST));
        switchBack(controller);
        assertEquals(1, count(FIRST));
        assertEquals(1, count(REWARDED));
        assertEquals(0, count(INTERSTITIAL));
        assertEquals(0, count(COMPLETED));

        switchBack(controller);
        assertEquals(1, count(FIRST));
        assertEquals(1, count(COMPLETED));
        // The default list holds only pop, whose rotation begins with the interstitial.
        assertEquals(1, count(INTERSTITIAL));
    }

    @Test
    public void switchAfterAStoredEarlierDayIsTheFirstAgain() {
        ActivityController<MainUnity> controller = start();
        idle(3000);
        // Marks the first switch done but dates it 86400000 ms, one day, back, so the next return
        // is a day's first again.
        controller.get().getSharedPreferences("pmds_config", Activity.MODE_PRIVATE).edit()
                .putBoolean("first_switch_ad_today", false)
                .putLong("last_witch_date", System.currentTimeMillis() - 86400000L)
                .commit();
        switchBack(controller);
        assertEquals(1, count(FIRST));
        assertEquals(0, count(COMPLETED));
    }

    @Test
    public void switchAdsPlayEachKnownKindAndSkipTheOthers() {
        // The field is static; finally restores it so later tests see the default.
        String[] kept = PmdasConfig.mSwitchAds;
        PmdasConfig.mSwitchAds = new String[] {"banner", "video"};
        try {
            ActivityController<MainUnity> controller = start();
            idle(3000);
            switchBack(controller);
            switchBack(controller);
            assertEquals(1, count("unknown ad: banner"));
            // One from the day's first return, one from the list's video entry; with no pop in the
            // list there is no interstitial.
            assertEquals(2, count(REWARDED));
            assertEquals(0, count(INTERSTITIAL));
            assertEquals(1, count(COMPLETED));
        } finally {
            PmdasConfig.mSwitchAds = kept;
        }
    }
}
