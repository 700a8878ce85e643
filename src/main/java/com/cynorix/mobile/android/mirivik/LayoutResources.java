/*
 * Declares public, non-final static int layout fields. Four of them key DataBinderMapperImpl's
 * tables, and the last two are copied from the R class of package com.cynorix.mobile.android
 * rather than from this package.
 */
package com.cynorix.mobile.android.mirivik;

public final class LayoutResources {
    public static int layoutActivityBoardingStatus = 2131558435;
    
    public static int layoutBoardingStatusB = 2131558484;
    
    public static int layoutBoardingStatusFragment = 2131558532;
    
    public static int layoutBoardingStatusView = 2131558533;
    
    public static int layoutScheduledTimeLayout = 2131559227;
    
    public static int layoutBoardingStatusC = 2131559303;
    
    public static int layoutBoardingStatusA = 2131559377;
    public static int fragmentMiriVikCompose = com.cynorix.mobile.android.R.layout.fragment_miri_vik_compose;
    public static int layoutBoardingStatus = com.cynorix.mobile.android.R.layout.layout_boarding_status;
}
