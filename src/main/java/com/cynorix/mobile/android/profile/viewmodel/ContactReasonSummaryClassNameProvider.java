package com.cynorix.mobile.android.profile.viewmodel;

/**
 * Exposes a class name, built from AirLoyaltyViewModelName.
 */
public final class ContactReasonSummaryClassNameProvider implements wn.a_2 {
    public static String getClassName() {
        return dagger.internal.b_2.e(AirLoyaltyViewModelName.getClassName());
    }
}
