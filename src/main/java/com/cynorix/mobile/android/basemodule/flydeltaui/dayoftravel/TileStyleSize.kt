/*
 * Lists the two tile size choices, NORMAL and SMALL.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

enum class TileStyleSize {
    NORMAL,
    SMALL
}
