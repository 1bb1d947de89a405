/*
 * Picks which ad to show on each activity switch, using a first-switch-of-the-day flag and a
 * last-switch time stored in private preferences. Each switch updates the flag from the stored
 * date, then reads it back. The first switch of a calendar day plays a stimulate video, and later
 * switches show the configured switch ads.
 */
package com.brisato.vendor;

import android.app.Activity;
import android.content.SharedPreferences;

import com.brisato.common.ADCallback;
import com.brisato.common.ADManager;
import com.brisato.common.BaseActivityProcessor;
import com.brisato.common.LogUtils;
import com.brisato.common.PmdasConfig;

import java.util.Date;

public class ActivityProcessor extends BaseActivityProcessor {

    private static final String TAG = "TencentActivityProcessor";

    private static final String SP_NAME = "pmds_config";
    private static final String SP_KEY_FIRST_SWITCH_AD = "first_switch_ad_today";
    private static final String SP_KEY_LAST_SWITCH_DATE = "last_witch_date";

    public ActivityProcessor(Activity activity) {
        super(activity);
    }

    /**
     * Reads the flag written by recordSwitch. If the key is missing, the switch counts as first.
     */
    private boolean isFirstShowToday() {
        SharedPreferences sp = mActivity.getSharedPreferences(SP_NAME, Activity.MODE_PRIVATE);
        return sp.getBoolean(SP_KEY_FIRST_SWITCH_AD, true);
    }

    @Override
    protected void showSwitchAd() {
        // This must run before the check below, because it sets the flag that the check reads.
        recordSwitch();
        if (isFirstShowToday()) {
            LogUtils.i(TAG, "today first show switch ad, use stimulate video");
            ADManager.showStimulateVideo();
        } else {
            showAds(PmdasConfig.mSwitchAds, new ADCallback.CompleteCallback() {
                @Override
                public void onComplete() {
                    LogUtils.i(TAG, "showSwitchAd completed");
                }
            });
        }
    }

    // Flags the switch as the first of the day when the last recorded switch was on another date.
    private void recordSwitch() {
        SharedPreferences sp = mActivity.getSharedPreferences(SP_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A missing timestamp defaults to 0, the 1970 epoch, so the first switch ever never
        // matches today.
        long lastDateTimestamp = sp.getLong(SP_KEY_LAST_SWITCH_DATE, 0);
        Date date = new Date(lastDateTimestamp);
        Date now = new Date();

        // Year, month and day of month are compared in the default time zone, so switches at 23:59
        // and 00:01 count as different days.
        if (date.getYear() == now.getYear()
                && date.getMonth() == now.getMonth()
                && date.getDate() == now.getDate()) {
            editor.putBoolean(SP_KEY_FIRST_SWITCH_AD, false);
            // Both branches store the current time, so the next switch is compared against this
            // one.
            editor.putLong(SP_KEY_LAST_SWITCH_DATE, System.currentTimeMillis());
            editor.commit();
        } else {
            editor.putBoolean(SP_KEY_FIRST_SWITCH_AD, true);
            editor.putLong(SP_KEY_LAST_SWITCH_DATE, System.currentTimeMillis());
            editor.commit();
        }
    }
}
