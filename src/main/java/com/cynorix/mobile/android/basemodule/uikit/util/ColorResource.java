package com.cynorix.mobile.android.basemodule.uikit.util;

import androidx.annotation.ColorRes;

/** A resource id handed from a view model to a binding adapter, which resolves it. */
public class ColorResource {

    private final int resId;

    public ColorResource(@ColorRes int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
