/*
 * Callback with one onReady method that takes no arguments and returns nothing.
 */
package com.cynorix.mobile.android.mirivik;

public interface MiriVikListener {

    void onReady();
}
