/*
 * Has no state or logic beyond its layout; callers show and dismiss it.
 */
package com.dalvodex.myads;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The loading dialog MyAds shows before an AdMob ad: an indeterminate spinner with no title.
 */
public class DialogLoading extends Dialog {

    public DialogLoading(Context context) {
        super(context);
        // Must precede setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
