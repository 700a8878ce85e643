/*
 * Pairs a string resource id with format arguments, so text can be described without a Context and
 * resolved later by ResourceResolver.resolveString.
 */
package com.cynorix.mobile.android.basemodule.uikit.util;

import androidx.annotation.StringRes;

public class StringResource {

    private int resId;
    private Object[] args;

    public StringResource(@StringRes int resId, Object... args) {
        this.resId = resId;
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }

    public int getResId() {
        return resId;
    }
}
