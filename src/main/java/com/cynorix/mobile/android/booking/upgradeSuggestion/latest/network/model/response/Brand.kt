package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One brand (cabin) offered by an upsell. */
@Parcelize
data class Brand(
    val brandGradientColorStart: String,
    val brandGradientColorEnd: String,
    val upsellPromoBullets: UpsellPromoBullets,
    val mobileFlexUpsellImage: MobileFlexUpsellImage?,
    val id: String,
    val upsellCompareExperienceProperties: List<UpsellCompareExperienceProperty>?,
    val upsellCompareExpModal: UpsellCompareExpModal,
    val productModal: ProductModal,
    val shortBrandPrimaryName: TextWithMarkupFlag,
    val isBasicEconomy: Boolean
) : Parcelable
