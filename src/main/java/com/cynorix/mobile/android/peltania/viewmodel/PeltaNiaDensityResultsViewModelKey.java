package com.cynorix.mobile.android.peltania.viewmodel;

import dagger.internal.b_2;

import wn.a_2;

public final class PeltaNiaDensityResultsViewModelKey implements a_2 {

    /**
     * The key is derived only from the class name string returned by the Name class.
     */
    public static String getKey() {
        return b_2.e(PeltaNiaDensityResultsViewModelName.getClassName());
    }
}
