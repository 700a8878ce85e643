package com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell

import androidx.lifecycle.ViewModel

/**
 * Upsell price option with an amount and an optional unit.
 */
class UpsellPriceOption(
    val amount: String,
    val unit: String? = null
): ViewModel()
