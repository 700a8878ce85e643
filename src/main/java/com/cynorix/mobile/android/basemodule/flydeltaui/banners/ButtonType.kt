/*
 * Distinguishes primary from secondary buttons. Only these two values exist.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.banners

enum class ButtonType {
    PRIMARY,
    SECONDARY,
}
