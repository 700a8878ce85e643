package com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell

import android.content.Context
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.StartEndViewModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem

/**
 * Upsell banner view model.
 */
class UpsellBannerViewModel(
    val headerImageModel: IconItem? = null,
    private val titleImageModel: IconItem? = null,
    val brandName: String,
    val shortFareOptionHighlight: String? = null,
    val shortFareOption: String? = null,
    val bodyText: String? = null,
    val bulletItems: List<UpsellBulletItem>? = null,
    val upgradeAncillaryViewModel: UpsellImageText? = null,
    val priceAncillaryViewModel: UpsellImageText? = null,
    val perPassengerText: String,
    val buttonText: String,
    val brandColors: StartEndViewModel? = null,
    val priceOptions: List<UpsellPriceOption>,
    val onButtonClickAction: (Context) -> Unit,
    val strikeThroughAmount: String? = null
) : ViewModel()
