package com.cynorix.mobile.android.triprequirement.viewmodel;

import dagger.internal.b_2;

import wn.a_2;

public final class TripRequirementsBannerViewModelKey implements a_2 {
    /**
     * Derived from className(), so changing that string changes this key.
     */
    public static String key() {
        return b_2.e(TripRequirementsBannerViewModelClass.className());
    }
}
