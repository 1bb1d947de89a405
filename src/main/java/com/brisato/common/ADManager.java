/*
 * Common-code entry for the rewarded video; it only forwards to SDK.onShowVideo.
 */
package com.brisato.common;

import com.dalvodex.myads.SDK;

public class ADManager {

    /**
     * Plays the app's rewarded ("stimulate") video through the game's ad bridge.
     */
    public static void showStimulateVideo() {
        SDK.onShowVideo();
    }
}
