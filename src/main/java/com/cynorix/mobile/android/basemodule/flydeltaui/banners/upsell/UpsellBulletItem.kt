package com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem

/**
 * Upsell banner bullet item.
 */
class UpsellBulletItem(
    val text: String,
    val imageModel: IconItem? = null
) : ViewModel()
