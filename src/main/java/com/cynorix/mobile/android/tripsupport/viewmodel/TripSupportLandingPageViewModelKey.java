package com.cynorix.mobile.android.tripsupport.viewmodel;

import dagger.internal.b_2;

import wn.a_2;

public final class TripSupportLandingPageViewModelKey implements a_2 {
    /**
     * Derived from className(), so changing that string changes this key.
     */
    public static String key() {
        return b_2.e(TripSupportLandingPageViewModelClass.className());
    }
}
