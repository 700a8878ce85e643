/*
 * Enumerates the seven banner kinds, including alert, card and affiliate variants.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.banners

enum class BannerType {
    SLIM,
    MINIMAL,
    ALERT,
    MINIMAL_ALERT,
    INFO_CARD,
    AFFILIATE,
    IROP_ALERT,
}
