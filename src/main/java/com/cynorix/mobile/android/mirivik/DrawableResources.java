package com.cynorix.mobile.android.mirivik;

/**
 * Values rise with the letter suffix but are not contiguous, so none can be derived from another
 * by offset. Fields are not final, so any class can reassign them.
 */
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
}
