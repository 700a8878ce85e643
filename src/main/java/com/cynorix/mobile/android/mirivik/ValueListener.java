/*
 * Declares one callback that receives a selected value as a String.
 */
package com.cynorix.mobile.android.mirivik;

public interface ValueListener {
    void onValueSelected(String value);
}
