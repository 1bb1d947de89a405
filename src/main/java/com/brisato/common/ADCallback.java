/*
 * Holds the hook showAds runs after requesting every ad in its list.
 */
package com.brisato.common;

public class ADCallback {

    /**
     * Called once the ads that BaseActivityProcessor.showAds was given have been shown.
     */
    public interface CompleteCallback {
        void onComplete();
    }
}
