package com.cynorix.mobile.android.concierge;

import com.cynorix.mobile.android.R;

/**
 * Drawable resources of the Concierge screens.
 */
public final class ConciergeIcons {

    public static int brandLogo = R.drawable.assist_concierge_logo;
    public static int closeIcon = R.drawable.ic_close;
    public static int conciergeIcon = R.drawable.concierge_icon;
    public static int landingIcon = R.drawable.concierge_avatar;
    public static int onboardingImage = R.drawable.concierge_onboarding;

    private ConciergeIcons() {
    }
}
