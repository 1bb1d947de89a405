/*
 * Runs the app as a demo with no assertions: it waits for the ads to load, requests a popup and a
 * video as the game would, then leaves and returns to set off a switch ad.
 */
package com.dalvodex.myads;

import static com.dalvodex.myads.MainUnityTest.idle;
import static com.dalvodex.myads.MainUnityTest.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: MainUnity launched from the manifest, with the game's part played. Run with
 * mvn test -Dtest=GameExample; the app's log goes to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        // Prints the app's and the stubs' log lines to the console as they are written.
        ShadowLog.stream = System.out;
        ActivityController<MainUnity> game = start();
        idle(3000);
        SDK.onShowPop();
        idle(6000);
        SDK.onShowVideo();
        idle(6000);
        game.pause().stop();
        game.restart().resume();
        idle(6000);
    }
}
