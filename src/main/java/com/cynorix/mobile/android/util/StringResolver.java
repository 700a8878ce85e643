package com.cynorix.mobile.android.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.StringRes;

/** Gives view models the app's strings without holding on to a view. */
public class StringResolver {

    private final Context context;

    public StringResolver(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    public String getString(@StringRes int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public Resources getResources() {
        return context.getResources();
    }
}
