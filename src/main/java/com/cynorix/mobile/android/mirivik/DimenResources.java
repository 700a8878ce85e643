/*
 * Declares seven public static int fields, A to G, holding fixed numbers. None is final, so any
 * code may overwrite them at runtime.
 */
package com.cynorix.mobile.android.mirivik;

public final class DimenResources {
    public static int dimenBoardingStatusSpacingA = 2131165355;
    
    public static int dimenBoardingStatusSpacingB = 2131165356;
    
    public static int dimenBoardingStatusSpacingC = 2131165357;
    
    public static int dimenBoardingStatusSpacingD = 2131165562;
    
    public static int dimenBoardingStatusSpacingE = 2131165563;
    
    public static int dimenBoardingStatusSpacingF = 2131165564;
    
    public static int dimenBoardingStatusSpacingG = 2131165566;
}
