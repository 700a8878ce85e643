package com.cynorix.mobile.android.profile.viewmodel;

public final class AirLoyaltyViewModelName
{
    /**
     * Returns the class name as a fixed string, which must change if that class moves.
     */
    public static String getClassName()
    {
        return "com.cynorix.mobile.android.profile.viewmodel.AirLoyaltyViewModel";
    }
}
