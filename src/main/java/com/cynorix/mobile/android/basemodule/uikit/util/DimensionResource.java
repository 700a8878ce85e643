package com.cynorix.mobile.android.basemodule.uikit.util;

import androidx.annotation.DimenRes;

/** A dimension resource id handed from a view model to a renderer or binding adapter, which resolves it. */
public class DimensionResource {

    private final int resId;

    public DimensionResource(@DimenRes int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
