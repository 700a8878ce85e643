package com.cynorix.mobile.android.basemodule.uikit.util;

import androidx.annotation.DrawableRes;

/** A resource id handed from a view model to a binding adapter, which resolves it. */
public class DrawableResource {

    private final int resId;

    public DrawableResource(@DrawableRes int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
