package com.norrolio.arad.utils;

import android.app.Activity;

import com.norrolio.l4_clean.R;

public class AnimUtil {

    /**
     * Call right after startActivity: the new screen slides in from the right over the old one.
     */
    public static void intentSlidIn(Activity activity) {
        activity.overridePendingTransition(R.anim.arad_slide_in_right, R.anim.arad_slide_out_left);
    }
}
