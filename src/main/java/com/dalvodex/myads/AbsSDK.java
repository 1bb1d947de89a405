/*
 * SDK keeps one receiver at a time: init replaces it, release clears it.
 */
package com.dalvodex.myads;

/**
 * The receiver of the game's ad requests that SDK forwards.
 */
public interface AbsSDK {

    void onShowPop();

    void onShowVideo();
}
