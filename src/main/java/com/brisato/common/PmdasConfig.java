/*
 * Public and non-final, so tests replace the array at run time and restore it.
 */
package com.brisato.common;

public class PmdasConfig {

    /**
     * The ads a switch after the first of the day shows, in order: "pop" for the popup request,
     * "video" for the rewarded video.
     */
    public static String[] mSwitchAds = {"pop"};
}
