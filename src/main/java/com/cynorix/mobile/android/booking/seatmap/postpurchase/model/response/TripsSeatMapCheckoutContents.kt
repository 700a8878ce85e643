package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.response.AncillaryMessage
import com.google.gson.annotations.Expose

/** Texts of the seat checkout page. */
@Keep
data class TripsSeatMapCheckoutContents(
    @Expose val passengerSection: ContentSection?,
    @Expose val termsAndConditions: List<TermsAndConditionsContent>?
)

@Keep
data class ContentSection(@Expose val body: String?)

@Keep
data class TermsAndConditionsContent(
    @Expose val title: String?,
    @Expose val header: String?,
    @Expose val subHeader: String?,
    @Expose val body: String?
)

/** One block of the price summary: its line items and disclaimers. */
@Keep
data class TotalPriceSection(
    @Expose val sectionName: String?,
    @Expose val infantInArms: Boolean?,
    @Expose val subLabel: String?,
    @Expose val lineItems: List<PriceSectionLineItem>?,
    @Expose val disclaimers: List<PriceSectionLineItem>?,
    @Expose val ancillaryMessages: List<AncillaryMessage?>?
)

@Keep
data class PriceSectionLineItem(
    @Expose val label: String?,
    @Expose val subLabel: String?,
    @Expose val link: PriceSectionLink?,
    @Expose val price: Price?,
    @Expose val isBold: Boolean?,
    @Expose val showAlertIcon: Boolean?,
    @Expose val disclaimers: List<PriceSectionLineItem>?
)

@Keep
data class PriceSectionLink(@Expose val id: String?, @Expose val url: String?)
