package com.cynorix.mobile.android.assist;

import com.cynorix.mobile.android.R;

/**
 * Drawable resources of the Assist screens.
 */
public final class AssistDrawables {

    public static int assistIcon = R.drawable.assist_concierge_logo;
    public static int onboarding = R.drawable.assist_onboarding;

    private AssistDrawables() {
    }
}
