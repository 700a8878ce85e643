/*
 * Wraps a Context so callers fetch resources and strings, plain or formatted, through one held
 * object.
 */
package com.cynorix.mobile.android.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.StringRes;

/**
 * Utility class for accessing {@link Resources} via a {@link Context}.
 */
@Deprecated
public class ResourceHelper {
    private final Context context;

    public ResourceHelper(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    /**
     * The varargs go to Context.getString as arguments for the resource's format specifiers.
     */
    public String getFormattedString(@StringRes int resId, Object... args) {
        return context.getString(resId, args);
    }
}
