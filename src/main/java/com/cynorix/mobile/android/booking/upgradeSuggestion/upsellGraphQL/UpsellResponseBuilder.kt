/*
 * Converts a list of ShopUpsellResponse entries, together with cabin links, brand ids,
 * travel-policy statuses and badge info, into a FlexFareUpsellResponseModel. mappingToLegacy is
 * the entry point: it resets and fills the object-level button-text and policy fields, builds one
 * Brand per response through the private property and modal helpers, and then builds the Upgrade
 * section, which reads those fields. Because the fields belong to a singleton object, they hold
 * whatever the latest mappingToLegacy call left in them. Many target fields are filled with empty
 * strings or false rather than response data.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.upsellGraphQL

import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.Brand
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.BrandsAndProducts
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.Bullet
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.Comparison
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.FlexFareUpsellResponseModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.FromCabin
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.MobileFlexUpsellImage
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.ProductModal
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.Property
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.SelectionLink
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.TextWithMarkupFlag
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.ToCabin
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.Upgrade
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.UpsellCompareExpModal
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.UpsellCompareExpModalX
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.UpsellCompareExperienceProperty
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.UpsellPromoBullets
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.Badges
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.Properties
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse

object UpsellResponseBuilder {

    /**
     * Set from the first response entry's ctaLabel by mappingToLegacy. It stays empty when the
     * list is null or empty, and getUpgradeMapping reads it into FromCabin.
     */
    private var fromCabinButtonText = ""
    /**
     * Only assigned when the response list has two or more entries; otherwise it stays empty for
     * that call.
     */
    private var toCabinButtonText = ""
    /**
     * Stored with null turned into "", so FromCabin and ToCabin always get a one-element list, for
     * example listOf("") when no status was passed.
     */
    private var fromTravelPolicyStatus = ""
    private var toTravelPolicyStatus = ""

    /**
     * Builds one compare-experience modal from a response's productmodal; any missing text becomes
     * "". The first two text fields both come from ctaLabel. The property list comes from
     * properties for basic economy and from refundable otherwise.
     */
    private fun getCompareExperienceModel(
        shopUpsellResponse: ShopUpsellResponse,
            isBasicEconomy: Boolean
    ) = UpsellCompareExpModalX(
        TextWithMarkupFlag(
            false,
            shopUpsellResponse.productmodal?.ctaLabel.orEmpty()
        ),
        TextWithMarkupFlag(
            false,
            shopUpsellResponse.productmodal?.ctaLabel.orEmpty()
        ),
        getCompareExperienceModelProperty(
            if (isBasicEconomy) {
                // Basic economy shows the general product properties; any other fare shows the
                // refundable list instead.
                shopUpsellResponse.productmodal?.properties
            } else {
                shopUpsellResponse.productmodal?.refundable
            }
        ),
        TextWithMarkupFlag(
            false,
            shopUpsellResponse.productmodal?.subtitle.orEmpty()
        ),
        TextWithMarkupFlag(
            false,
            shopUpsellResponse.productmodal?.title.orEmpty()
        ),
        TextWithMarkupFlag(
            false,
            shopUpsellResponse.productmodal?.shortFareOption.orEmpty()
        ),
        TextWithMarkupFlag(
            false,
            shopUpsellResponse.productmodal?.shortFareOptionHighlight.orEmpty()
        ),
        shopUpsellResponse.productmodal?.refundUpsellCompExpModal?.dynamicTitle
    )

    /**
     * Maps each Properties entry to a Property, leaving the first and fourth fields blank. footer
     * is passed through as-is and may be null, while icons and text become "" when missing. A null
     * input gives an empty list.
     */
    private fun getCompareExperienceModelProperty(properties: List<Properties>? = ArrayList()): List<Property> {
        val property: MutableList<Property> = ArrayList()
        properties?.forEach {
            property.add(
                Property(
                    "",
                    it.footer,
                    it.icons.orEmpty(),
                    "",
                    it.text.orEmpty()
                )
            )
        }
        return property
    }

    /**
     * Builds the Upgrade section from the shared button-text and policy fields, so mappingToLegacy
     * must fill those first. Each cabin gets its brand id ("" if null) and a SelectionLink whose
     * four values come from the Link, each "" when the link or value is missing. The comparisons
     * list holds one blank entry.
     */
    private fun getUpgradeMapping(
        fromCabinLink: Link?, toCabinLink: Link?,
        fromBrandId: String?, toBrandId: String?,
    ) = Upgrade(
        listOf(Comparison("", "", "")),
        FromCabin(
            fromBrandId.orEmpty(),
            "",
            "",
            "",
            fromCabinButtonText,
            "",
            SelectionLink(
                fromCabinLink?.description.orEmpty(),
                fromCabinLink?.hypertextReference.orEmpty(),
                fromCabinLink?.payload.orEmpty(),
                fromCabinLink?.linkRelation.orEmpty()
            ),
            listOf(fromTravelPolicyStatus)
        ),
        "",
        emptyList(),
        ToCabin(
            toBrandId.orEmpty(),
            "",
            "",
            "",
            toCabinButtonText,
            "",
            SelectionLink(
                toCabinLink?.description.orEmpty(),
                toCabinLink?.hypertextReference.orEmpty(),
                toCabinLink?.payload.orEmpty(),
                toCabinLink?.linkRelation.orEmpty()
            ),
            listOf(toTravelPolicyStatus)
        ), "", ""
    )

    /**
     * Produces the brand-level comparison rows, choosing properties or refundable in the same way
     * as getCompareExperienceModel. Here footer is also turned into "" when null. When
     * productmodal or the chosen list is null, the result is an empty list.
     */
    private fun getUpsellCompareExpProperties(shopUpsellResponse: ShopUpsellResponse, isBasicEconomy: Boolean): List<UpsellCompareExperienceProperty>? {
        val property: MutableList<UpsellCompareExperienceProperty> = ArrayList()
        if (isBasicEconomy) {
            shopUpsellResponse.productmodal?.properties?.forEach {
                property.add(
                    UpsellCompareExperienceProperty(
                    "",
                    "",
                    it.footer.orEmpty(),
                    it.icons.orEmpty(),
                    "",
                    it.text.orEmpty(),
                    )
                )
            }
        } else {
            shopUpsellResponse.productmodal?.refundable?.forEach {
                property.add(
                    UpsellCompareExperienceProperty(
                    "",
                    "",
                    it.footer.orEmpty(),
                    it.icons.orEmpty(),
                    "",
                    it.text.orEmpty()
                )
                )
            }
        }
        return property
    }

    /**
     * Rewrites a label that ends in " +" and a number, with an optional "$" before the number, so
     * the number is prefixed by the given currency symbol. A null label gives "", and a label that
     * does not match is returned unchanged.
     */
    fun getButtonText(ctaLabel: String?, currencySymbol: String) : String {
        // Example: "Upgrade +$25.00" with "€" matches group1 "Upgrade", group2 " +", group3 "$"
        // and group4 "25.00", and becomes "Upgrade + €25.00" (a space is added after the plus).
        // escapeReplacement keeps a "$" inside the symbol from being read as a group reference.
        return ctaLabel?.replace("^(\\w.*)(\\s\\+)(\\$){0,1}(\\d+\\.?\\d*)$".toRegex(), "$1$2 ${Regex.escapeReplacement(currencySymbol)}$4").orEmpty()
    }

    /**
     * The isBasicEconomy parameter selects which property list feeds the comparison rows and
     * modals. Each Brand's own basic-economy flag comes from the response entry instead,
     * defaulting to false.
     */
    fun mappingToLegacy(
        upsellResponseModel: List<ShopUpsellResponse>? = ArrayList(),
        refundable: Boolean,
        fromCabinLink: Link?, toCabinLink: Link?,
        fromBrandId: String?, toBrandId: String?,
        isBasicEconomy: Boolean, currencySymbol: String,
        fromTravelPolicyStatus: String?, toTravelPolicyStatus: String?,
        badgeInfo: Badges?
    ) : FlexFareUpsellResponseModel {
        val brands: MutableList<Brand> = ArrayList()
        // These fields, and the button texts reset just below, must be set before
        // getUpgradeMapping runs at the end of this method, because it reads them.
        this.fromTravelPolicyStatus = fromTravelPolicyStatus ?: ""
        this.toTravelPolicyStatus = toTravelPolicyStatus ?: ""
        // Cleared on every call so texts from an earlier call do not carry over when this call's
        // list is shorter.
        fromCabinButtonText = ""
        toCabinButtonText = ""
        // Index 0 supplies the from-cabin text. Every later index overwrites the to-cabin text, so
        // with three entries the third entry's label wins.
        upsellResponseModel?.forEachIndexed { index, it ->
            if (index == 0) {
                fromCabinButtonText = getButtonText(it.productmodal?.ctaLabel, currencySymbol)
            }else {
                // For refundable upsells the to-cabin text comes from ctaLinkText; otherwise it
                // comes from ctaLabel, as for the from cabin.
                toCabinButtonText = if (refundable) getButtonText(it.productmodal?.ctaLinkText, currencySymbol) else getButtonText(it.productmodal?.ctaLabel, currencySymbol)
            }
        }
        // Adds one Brand per response, in list order. The image uses only the first imageUrls
        // entry and is null when that entry is absent. ProductModal receives two modals built from
        // the same inputs.
        upsellResponseModel?.forEach {
            brands.add(
                Brand(
                    it.brandGradientColorStart,
                    it.brandGradientColorEnd,
                    UpsellPromoBullets(
                        listOf(
                            Bullet(
                                "",
                                "",
                                false
                            )
                        ), ""
                    ),
                    MobileFlexUpsellImage(
                        it.mobileUpsellImage?.alt,
                        it.mobileUpsellImage?.imageUrls?.firstOrNull()?.type,
                        it.mobileUpsellImage?.imageUrls?.firstOrNull()?.url
                    ),
                    it.id,
                    getUpsellCompareExpProperties(it, isBasicEconomy),
                    UpsellCompareExpModal(
                        TextWithMarkupFlag(
                            false,
                            ""
                        ),
                        TextWithMarkupFlag(
                            false,
                            ""
                        ),
                        TextWithMarkupFlag(
                            false,
                            ""
                        )
                    ),
                    ProductModal(
                        getCompareExperienceModel(it, isBasicEconomy),
                        getCompareExperienceModel(it, isBasicEconomy)
                    ),
                    TextWithMarkupFlag(
                        false,
                        it.shortBrandPrimaryName.text.orEmpty()
                    ),
                    it.isBasicEconomy ?: false
                )
            )
        }


        // The Upgrade section is built only after all brands, using the button texts and policy
        // statuses set earlier in this call. badgeInfo is passed through unchanged.
        return FlexFareUpsellResponseModel(
            BrandsAndProducts(
                brands
            ), getUpgradeMapping(fromCabinLink,toCabinLink,fromBrandId,toBrandId), badgeInfo)
    }
}
