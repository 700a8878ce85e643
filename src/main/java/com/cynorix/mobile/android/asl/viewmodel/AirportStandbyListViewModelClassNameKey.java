package com.cynorix.mobile.android.asl.viewmodel;

public final class AirportStandbyListViewModelClassNameKey implements wn.a_2 {
    public static  String getViewModelClassNameKey() {
        // The key is derived from the name returned by AirportStandbyListViewModelClassName.
        return dagger.internal.b_2.e(AirportStandbyListViewModelClassName.getViewModelClassName());
    }
}
