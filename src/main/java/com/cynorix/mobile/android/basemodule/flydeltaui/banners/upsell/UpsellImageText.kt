package com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem

/**
 * Upsell text with an optional image.
 */
class UpsellImageText(
    val imageModel: IconItem? = null,
    val text: String
) : ViewModel()
