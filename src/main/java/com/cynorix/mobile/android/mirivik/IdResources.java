/*
 * Declares public static int view-id fields. Fourteen of them hold literal numbers, with suffixes
 * A to N, and six copy R.id values at class initialization. None is final, so any code can
 * reassign them.
 */
package com.cynorix.mobile.android.mirivik;

public final class IdResources {
    public static int idBoardingStatusViewA = 2131361927;
    
    public static int idBoardingStatusViewB = 2131362206;
    
    public static int idBoardingStatusViewC = 2131362329;
    
    public static int idBoardingStatusViewD = 2131362330;
    
    public static int idBoardingStatusViewE = 2131362331;
    
    public static int idBoardingStatusViewF = 2131362334;
    
    public static int idBoardingStatusViewG = 2131362335;
    
    public static int idBoardingStatusViewH = 2131362337;
    
    public static int idBoardingStatusViewI = 2131363257;
    
    public static int idBoardingStatusViewJ = 2131363258;
    
    public static int idBoardingStatusViewK = 2131364806;
    
    public static int idBoardingStatusViewL = 2131365198;
    
    public static int idBoardingStatusViewM = 2131367296;
    
    public static int idBoardingStatusViewN = 2131367297;

    /**
     * These six fields read R.id once, when IdResources is first initialized, and keep that value
     * unless some code reassigns them.
     */
    public static int boardingStatusView = R.id.boardingStatusView;
    public static int boardingUnavailableView = R.id.boardingUnavailableView;
    public static int boardingZonesList = R.id.boardingZonesList;
    public static int composeView = R.id.composeView;
    public static int fragmentContainer = R.id.fragmentContainer;
    public static int navBackButton = R.id.navBackButton;
}
