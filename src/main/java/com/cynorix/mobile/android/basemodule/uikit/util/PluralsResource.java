/*
 * Holds a plurals resource id, the quantity that picks the plural form, and format arguments, so
 * ResourceResolver.resolveQuantityString can turn them into text against a Context later.
 */
package com.cynorix.mobile.android.basemodule.uikit.util;

import androidx.annotation.PluralsRes;

public class PluralsResource {

    private int resId;
    private int quantity;
    private Object[] args;

    public PluralsResource(@PluralsRes int resId, int quantity, Object... args) {
        this.resId = resId;
        this.quantity = quantity;
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getResId() {
        return resId;
    }
}
