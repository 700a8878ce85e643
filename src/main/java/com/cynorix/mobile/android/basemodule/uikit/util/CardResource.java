package com.cynorix.mobile.android.basemodule.uikit.util;

import androidx.annotation.DrawableRes;

/** A resource id handed from a view model to a binding adapter, which resolves it. */
public class CardResource {

    private final int resId;

    public CardResource(@DrawableRes int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
