/*
 * Renders the Plan It upsell line in checkout price info. GetPriceInfoContent checks eligibility,
 * then UpsellPlanItTextIcon shows the upsell text in a row, with an optional info button before
 * it. A button click first records tracking. It then compares the banner's button label with the
 * localized remove string to choose between relaunching Plan It selection and running the banner's
 * own click action.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellBannerViewModel
import com.cynorix.mobile.android.booking.legacy.checkout.PlanItScreenHandler
import com.cynorix.mobile.android.booking.legacy.checkout.PreviousSelectedFareIdListener
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PlanItHandler
import com.cynorix.mobile.library.compose.composables.elements.buttons.InfoButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun GetPriceInfoContent(
    isPlanItEligible: Boolean,
    planItUpsellText: String?,
    upsellBannerViewModel: UpsellBannerViewModel,
    context: Context,
    previousSelectedFareIdListener: PreviousSelectedFareIdListener,
    planItScreenHandler: PlanItScreenHandler,
    planItHandler: PlanItHandler
) {
    // Ineligible bookings emit nothing, and the upsell text is only checked once inside
    // UpsellPlanItTextIcon.
    if (isPlanItEligible) {
        UpsellPlanItTextIcon(
            planItUpsellText,
            upsellBannerViewModel,
            context,
            previousSelectedFareIdListener,
            planItScreenHandler,
            planItHandler
        )
    }
}

@Composable
private fun UpsellPlanItTextIcon(
    planItUpsellText: String?,
    upsellBannerViewModel: UpsellBannerViewModel,
    context: Context,
    previousSelectedFareIdListener: PreviousSelectedFareIdListener,
    planItScreenHandler: PlanItScreenHandler,
    planItHandler: PlanItHandler,
    showPlanItInfoIcon: Boolean = false
) {
    // Null or empty text hides the whole row, info button included, so an eligible booking without
    // text still shows nothing.
    if (!planItUpsellText.isNullOrEmpty()) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize)
        ) {
            // Resolved during composition because stringResource is composable and cannot be
            // called inside the onClick lambda.
            val checkoutRemove = stringResource(ResourceIds3.checkout_remove)
            if (showPlanItInfoIcon) {
                InfoButton(onClick = {
                    planItHandler.trackUpsellBannerInfoIconClick()
                    // When the banner offers removal, reopen Plan It selection; otherwise apply the upsell
                    if (upsellBannerViewModel.buttonText.equals(checkoutRemove, true)) {
                        planItHandler.launchPlanItSelectionWithUpsell()
                    } else {
                        // The previous fare lookup runs before the banner action, and the
                        // upsell-changed flag is set only after that action returns.
                        previousSelectedFareIdListener.findPreviousSelectedFareId()
                        upsellBannerViewModel.onButtonClickAction.invoke(context)
                        planItScreenHandler.setUpsellChanged(true)
                    }
                })
            }
            // Placed after the optional button, and the row spaces the two by smallIconSize.
            Text(text = planItUpsellText, style = AirlineDimens.fonts.bodyText)
        }
    }
}
