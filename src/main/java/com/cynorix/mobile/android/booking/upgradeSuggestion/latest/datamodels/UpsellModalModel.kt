package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels

import android.os.Parcelable

import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.FlexFareUpsellResponseModel

import kotlinx.parcelize.Parcelize

/**
 * What the upsell modal shows: index 0 is the card of the cabin to move to, index 1 the card of the
 * cabin already chosen; the terms are the bullets' footers, each once, in order of first appearance.
 */
@Parcelize
class UpsellModalModel(
    val upsellCardViewModels: List<UpsellCardViewModel>,
    val termsAndConditions: List<String>,
    val fromCabinBrandId: String? = null,
    val toCabinBrandId: String? = null,
    val priceDifference: String? = null,
    val milesDifference: String? = null,
    val title: String = ""
) : Parcelable

/**
 * Builds the modal from the legacy-shaped upsell response. isReturnCard is the basic-economy flag
 * of the calling flow: only then does the basic-economy card ask the user to accept restrictions.
 */
fun FlexFareUpsellResponseModel.toUpsellModalModel(isReturnCard: Boolean): UpsellModalModel {
    val brands = brandsAndProducts.brands
    val modals = brands.map {
        if (isReturnCard) it.productModal.basicUpsellCompareExpModal else it.productModal.mainUpsellCompareExpModal
    }
    val terms = modals.flatMap { modal -> modal.properties.mapNotNull { it.footer } }.distinct()
    val cards = brands.mapIndexed { index, brand ->
        val modal = modals[index]
        val isToCabin = brand.id == upgrade.toCabin.brandId
        val colors = listOf(brand.brandGradientColorStart, brand.brandGradientColorEnd)
        UpsellCardViewModel(
            brandId = brand.id,
            shortBrandPrimaryName = brand.shortBrandPrimaryName.value,
            rawColorStrings = colors,
            selectButtonText = if (isToCabin) upgrade.toCabin.buttonText else upgrade.fromCabin.buttonText,
            selectionLink = if (isToCabin) upgrade.toCabin.selectionLink else upgrade.fromCabin.selectionLink,
            properties = modal.properties.map { it.toPropertyBulletViewModel(colors, terms) },
            mobileFlexUpsellImage = brand.mobileFlexUpsellImage,
            subtitle = modal.subtitle.value,
            policyBadges = badges?.badges?.firstOrNull(),
            showAcceptRestriction = isReturnCard && brand.isBasicEconomy,
            shortFareOptionHighlight = modal.shortFareOptionHighlight.value,
            shortFareOptionSubTitle = modal.shortFareOption.value
        )
    }
    // The cabin to move to comes first, the cabin already chosen second.
    val ordered = cards.sortedBy { if (it.brandId == upgrade.toCabin.brandId) 0 else 1 }
    return UpsellModalModel(
        upsellCardViewModels = ordered,
        termsAndConditions = terms,
        fromCabinBrandId = upgrade.fromCabin.brandId,
        toCabinBrandId = upgrade.toCabin.brandId,
        priceDifference = upgrade.priceDifference,
        milesDifference = upgrade.milesDifference,
        title = upgrade.heading
    )
}
