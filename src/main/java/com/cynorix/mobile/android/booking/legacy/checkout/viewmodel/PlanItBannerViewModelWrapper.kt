/*
 * Builds a slim Plan It marketing banner for checkout from the content and the eligible form of
 * payment response. It also wires the banner button to open the Plan It selection flow and then
 * record the tap. The active card, its plan options and its selected option id are worked out
 * once, when the wrapper is created. createBannerModel returns null unless the card has plan
 * options and the response's banner state id matches a configured banner. Banner colors are parsed
 * from hex strings, and the icon scale is parsed from a text value.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerLink
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PlanItHandler
import com.cynorix.mobile.android.booking.checkout.services.model.Fare
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItContent
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOptions
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.payment.AcceptedCardTypes
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser

class PlanItBannerViewModelWrapper(
    private val context: Context,
    private val handler: PlanItHandler,
    private val planItContent: PlanItContent,
    private val retrieveEligibleFormOfPaymentResponse: RetrieveEligibleFormOfPaymentResponse,
    private val selectedFare: Fare?,
) {
    private val acceptedCardTypes = AcceptedCardTypes().cardTypes
    /**
     * Computed once from the response, so later changes to the response's active card are not seen
     * by this wrapper.
     */
    private val activeCard =
        PaymentCard.fromActiveCard(retrieveEligibleFormOfPaymentResponse.activeCard, acceptedCardTypes)
    private var planItOptions: PlanItOptions? = activeCard?.planItOptions
    private var selectedOptionId: String? = activeCard?.selectedPlanItOptionId
    private val banners = planItContent.checkout.banners

    fun createBannerModel(): BannerModel? {
        if (planItOptions == null) return null

        // An empty state id becomes null. find takes the first banner whose id equals it, and no
        // match ends with a null banner model.
        val bannerId = retrieveEligibleFormOfPaymentResponse.planItBannerStateId.orElse(null)
        val banner = banners.find { it.id == bannerId } ?: return null

        return BannerModel(
            title = banner.title,
            body = banner.body,
            link = BannerLink(banner.link, ""),
            image = IconItem(planItContent.checkout.bannerIcon.path,
                contentDescription = context.getString(ResourceIds3.plan_it_marketing_banner)
            ),
            // keep only the numeric part of the configured scale, e.g. "1.5x" -> 1.5
            imageModifier = Modifier
                .scale(planItContent.checkout.bannerIcon.scale.filter { it.isDigit() || it == '.' }.toFloat())
                .padding(AirlineDimens.smallIconSize),
            overrideImageTint = true,
            type = BannerType.SLIM,
            backgroundColor = banner.colorBackground?.let { ColorParser.parseHex(it) },
            borderColor = banner.colorBorder?.let { ColorParser.parseHex(it) },
            buttonOnClick = {
                handler.launchPlanItSelection(
                    planItOptions,
                    planItContent.planItOptions,
                    planItContent.termsAndConditionsTitle,
                    planItContent.modal.title,
                    planItContent.termsAndConditionsBodyFormatted,
                    planItContent.planItOptions.offerTermsLink,
                    planItOptions?.promoOffer?.terms?.summaryFormatted,
                    planItOptions?.promoOffer?.terms?.consent?.url,
                    selectedFare,
                    true,
                    selectedOptionId,
                    activeCard,
                    false,
                    "",
                )
                handler.trackViewPlanOptionsTap()
            }
        )
    }

}
