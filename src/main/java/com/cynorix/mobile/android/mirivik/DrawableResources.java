/*
 * Declares public static int drawable fields. Twenty-three of them hold literal numbers, with
 * suffixes A to W, and sixteen copy their values from R.drawable when the class is first
 * initialized. No field is final, so any code can reassign any value. The copied fields keep
 * whatever R.drawable held at initialization, unless they are reassigned.
 */
package com.cynorix.mobile.android.mirivik;

public final class DrawableResources {
    public static int drawableBoardingStatusIconA = 2131230919;
    
    public static int drawableBoardingStatusIconB = 2131231054;
    
    public static int drawableBoardingStatusIconC = 2131231135;
    
    public static int drawableBoardingStatusIconD = 2131231136;
    
    public static int drawableBoardingStatusIconE = 2131231137;
    
    public static int drawableBoardingStatusIconF = 2131231167;
    
    public static int drawableBoardingStatusIconG = 2131231281;
    
    public static int drawableBoardingStatusIconH = 2131231282;
    
    public static int drawableBoardingStatusIconI = 2131231284;
    
    public static int drawableBoardingStatusIconJ = 2131231329;
    
    public static int drawableBoardingStatusIconK = 2131231361;
    
    public static int drawableBoardingStatusIconL = 2131231509;
    
    public static int drawableBoardingStatusIconM = 2131231523;
    
    public static int drawableBoardingStatusIconN = 2131231527;
    
    public static int drawableBoardingStatusIconO = 2131231528;
    
    public static int drawableBoardingStatusIconP = 2131231853;
    
    public static int drawableBoardingStatusIconQ = 2131231870;
    
    public static int drawableBoardingStatusIconR = 2131231871;
    
    public static int drawableBoardingStatusIconS = 2131231872;
    
    public static int drawableBoardingStatusIconT = 2131232181;
    
    public static int drawableBoardingStatusIconU = 2131232319;
    
    public static int drawableBoardingStatusIconV = 2131232321;
    
    public static int drawableBoardingStatusIconW = 2131232479;

    /**
     * Each of these sixteen fields reads R.drawable once, during class initialization. After that
     * it changes only if some code assigns it directly.
     */
    public static int connect_to_wifi_icon = R.drawable.connect_to_wifi_icon;
    public static int drawableBoardingStatusIcon = R.drawable.drawable_boarding_status_icon;
    public static int drawableBoardingStatusIconB2 = R.drawable.drawable_boarding_status_icon_b2;
    public static int ic_refresh = R.drawable.ic_refresh;
    public static int presented_by_logo = R.drawable.presented_by_logo;
    public static int statusIconCancelled = R.drawable.status_icon_cancelled;
    public static int statusIconDefault = R.drawable.status_icon_default;
    public static int statusIconYellow = R.drawable.status_icon_yellow;
    /**
     * statusIconCancelled and status_icon_cancelled read the same R.drawable entry, and so do
     * statusIconYellow and status_icon_yellow. Each pair holds one value under two names, and
     * reassigning one name leaves the other unchanged.
     */
    public static int status_icon_cancelled = R.drawable.status_icon_cancelled;
    public static int status_icon_yellow = R.drawable.status_icon_yellow;
    public static int tsa_gray_icon = R.drawable.tsa_gray_icon;
    public static int tsa_green_icon = R.drawable.tsa_green_icon;
    public static int tsa_precheck_icon = R.drawable.tsa_precheck_icon;
    public static int whiteShadowIcon25 = R.drawable.white_shadow_icon25;
    public static int whiteShadowIcon43 = R.drawable.white_shadow_icon43;
    public static int wifi_card_image = R.drawable.wifi_card_image;
}
