package com.cynorix.mobile.android.basemodule.commons.util

/** Defaults of flight shopping. */
object ShopDefaults {
    /** Seats left at a fare are shown only when fewer than this many remain. */
    const val DEFAULT_ZULU_SHOP_SEAT_COUNT: Int = 9
}
