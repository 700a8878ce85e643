/*
 * Builds the SkyMiles page as one composable that takes its data from several view models and lays
 * out its sections in a fixed top-to-bottom order. The header is filled from the header view model
 * and a tier colour pair. The body observes LiveData, so banners, credit cards and the benefits
 * badge recompose when their values change. Feature toggles checked on the status tracker view
 * model decide whether the MQM rollover card, the second visit tracker and the promotions action
 * appear. The file-level flags are plain vars, not Compose state, so changing them alone does not
 * cause a recomposition.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.composables.PeltaNiaTrackerContainerView
import com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.viewmodel.PeltaNiaTrackerViewModelV2
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenSkyMilesStatusTrackerViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenWelcomeBannerViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.PeltaNiaTrackerViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import formatting.CurrencyFormatter
import text.format.formatGrouped
import app.startup.OmnitureTracker

/** When true, the secondary banner is not shown in the action items. */
var nextGenContainerFlag = false

/** False once the account is a secondary (business traveler) SkyMiles account; the page sets it. */
var RTL_STATUS = true

/**
 * Uses the status tracker view model as the main source for toggles, banners and navigation, and
 * the header view model for identity and balance. The order of calls inside PageView is the order
 * of the sections on screen.
 */
@Composable
fun NextGenSkyMilesContainerView(
    skyMilesHeaderViewModel: SkyMilesHeaderViewModel,
    skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel,
    nextGenWelcomeBannerViewModel: NextGenWelcomeBannerViewModel,
    nextGenSkyMilesStatusTrackerViewModel: NextGenSkyMilesStatusTrackerViewModel,
    loyaltyDashboardViewModel: LoyaltyDashboardViewModel,
    peltaNiaTrackerViewModel: PeltaNiaTrackerViewModel,
    peltaNiaTrackerViewModelV2: PeltaNiaTrackerViewModelV2,
    omniture: OmnitureTracker,
    onTermsClick: () -> Unit
) {
    // Captured once during composition and closed over by the click lambdas below, which pass it
    // to the view models for navigation.
    val context = LocalContext.current
    // Only the first element of the returned pair is used, as the medallion colour in the header.
    val tierColors = nextGenSkyMilesStatusTrackerViewModel.getTierColors(
        context,
        skyMilesHeaderViewModel.medallionStatus,
        skyMilesHeaderViewModel.is360Tier
    )

    // The page view is tagged with the status label and the formatted SkyMiles number. When it
    // fires is decided by OmnitureOnCreateLifecycleTracker.
    OmnitureOnCreateLifecycleTracker {
            omniture.trackPageView(
                medallionStatus = skyMilesHeaderViewModel.statusLabel,
                skyneticId = skyMilesHeaderViewModel.getSmNumberText(context),
            )
    }

    PageView(
        headerContent = {
                NextGenSkyMilesHeader(
                    medallionStatusColor = tierColors.first,
                    isMillionMiler = nextGenSkyMilesStatusTrackerViewModel.isMMTierFlag(),
                    is360 = skyMilesHeaderViewModel.is360Tier,
                    millionMilerLink = skyMilesHeaderViewModel.getMillionMilerImageUrl(),
                    userName = skyMilesHeaderViewModel.getFullName(context),
                    isSkyMilesMember = skyMilesHeaderViewModel.isGeneralMember(),
                    medallionStatus = skyMilesHeaderViewModel.statusLabel,
                    skyMilesNumber = skyMilesHeaderViewModel.getSmNumberText(context),
                    totalAvailableMiles = CurrencyFormatter.getFormattedMiles(
                        skyMilesHeaderViewModel.smBalance.ifBlank { "0" }.toDoubleOrNull() ?: 0.0
                    )
                )
        }
    ) {
        val shouldShowNextGenWelcomeBannerView by nextGenWelcomeBannerViewModel.showBannerLive.observeAsState()
        // observeAsState yields null until the LiveData has a value, and comparing with true
        // treats that null as "do not show".
        if (shouldShowNextGenWelcomeBannerView == true) {
            NextGenSkyMilesWelcomeBanner(
                memberName = skyMilesHeaderViewModel.firstName,
                membershipNumber = skyMilesHeaderViewModel.getSmNumberText(context),
                onPrimaryButtonClick = { nextGenWelcomeBannerViewModel.onPrimaryButtonClicked() },
                onSecondaryButtonClick = { nextGenWelcomeBannerViewModel.onSecondaryButtonClicked(context) },
                onMoreInfoClick = { nextGenSkyMilesStatusTrackerViewModel.onBenefitsClick(context) },
                onDismiss = { nextGenWelcomeBannerViewModel.onBannerDismissed(context) }
            )
        }

        val primaryBannerState by
        nextGenSkyMilesStatusTrackerViewModel.primaryBannerLive.observeAsState()

        // Reads cards.value when clicked rather than observing it, so a null list counts as having
        // no Amex card. The same lambda serves the MQD summary and the first action item.
        val recentActivitiesLink = {
                val hasAmexCard = skyMilesCreditCardViewModel.cards.value?.any { it.isAmexCard } ?: false
                nextGenSkyMilesStatusTrackerViewModel.onOverviewBackClick(
                    context,
                    hasAmexCard
                )
        }

        cardView(nextGenSkyMilesStatusTrackerViewModel, skyMilesHeaderViewModel, omniture)

        MQDsSummaryComponent(
            recentActivitiesNavigation = recentActivitiesLink,
            omniture = omniture,
            skyMilesCreditCardViewModel = skyMilesCreditCardViewModel,
            loyaltyDashboardViewModel = loyaltyDashboardViewModel,
            countryCode = nextGenSkyMilesStatusTrackerViewModel.countryCode
        )
        NextGenMillionMilerView(
            mileageValue = nextGenSkyMilesStatusTrackerViewModel.balanceAmount.formatGrouped(),
            isMmTier = nextGenSkyMilesStatusTrackerViewModel.isMMTierFlag(),
            millionMilerImageUrl = skyMilesHeaderViewModel.getMillionMilerImageUrl()
        )

        // The rollover card is drawn only when this toggle is on. Nothing is drawn in its place
        // otherwise.
        if (nextGenSkyMilesStatusTrackerViewModel.isToggleEnabled("airline_ui_next_gen_skymiles_mqm_rollover")) {
            NextGenMQMRolloverCardView(nextGenSkyMilesStatusTrackerViewModel)
        }

        // At most one tracker is shown. The second version wins when its toggle is on and it has
        // cards. Otherwise the first version is shown when it is enabled and has benefits.
        // Otherwise neither appears.
        if (nextGenSkyMilesStatusTrackerViewModel.isToggleEnabled("peltania_visit_tracker_v2") && peltaNiaTrackerViewModelV2.cards.isNotEmpty()) {
            PeltaNiaTrackerContainerView(peltaNiaTrackerViewModelV2)
        } else if (peltaNiaTrackerViewModel.isTrackerEnabled && peltaNiaTrackerViewModel.benefits.isNotEmpty()) {
            // The comparison with true maps a null membership value to false.
            PeltaNiaTrackerView(
                skyMilesCreditCardViewModel.isPeltaNiaMember == true,
                skyMilesCreditCardViewModel.formatPeltaNiaDateTime(skyMilesCreditCardViewModel.peltaNiaDiscontinueDate),
                skyMilesCreditCardViewModel.formatPeltaNiaDate(skyMilesCreditCardViewModel.peltaNiaTrackerExpirationDate),
                peltaNiaTrackerViewModel.benefits,
                onTermsClick,
            )
        }

        // The primary banner sits above the action items, and the secondary banner at the end of
        // the page uses the same composable and the same optimize_sdk toggle.
        SkyMilesTrackerZaltaFenBanner(
            primaryBannerState,
            isOptimizeSdkToggleOn = (nextGenSkyMilesStatusTrackerViewModel.isToggleEnabled("optimize_sdk"))
        )

        // Optional callbacks are passed as null when their feature is off, so ActionItemsView gets
        // no handler for them. The availability indicator is true only for a secondary account
        // while nextGenContainerFlag is false.
        ActionItemsView(
            ActionItemsViewParams(
                ResourceIds3.action_items_header,
                firstOnClick = {
                        recentActivitiesLink()
                },
                secondOnClick = {
                    omniture.trackProgramBenefitsClick()
                    nextGenSkyMilesStatusTrackerViewModel.onBenefitsClick(context)
                },
                lastOnClick = {
                    omniture.trackSkyMilesPartnersClick()
                    nextGenSkyMilesStatusTrackerViewModel.onPartnersClick(context)
                },
                omnitureTracker = omniture,
                optionalOnClick = if (nextGenSkyMilesStatusTrackerViewModel.isToggleEnabled(
                        "next_gen_promotions"
                    )
                ) {
                    {
                        omniture.trackPromotionsClick()
                        nextGenSkyMilesStatusTrackerViewModel.onPromotionClick(context)
                    }

                } else null,
                choiceBenefitsAvailabilityIndicator = nextGenSkyMilesStatusTrackerViewModel.isSecondaryFlag() && !nextGenContainerFlag,
                isChoiceBenefitsEnabled = nextGenSkyMilesStatusTrackerViewModel.shouldShowChoiceBenefits(),
                choiceBenefitsOnClick = if (nextGenSkyMilesStatusTrackerViewModel.shouldShowChoiceBenefits()) {
                    {
                        // shouldShowChoiceBenefits is evaluated twice, once for the enabled flag
                        // and once for this handler. If it returned different results between the
                        // calls, the flag and the handler could disagree.
                        nextGenSkyMilesStatusTrackerViewModel.onResidentTravelToolClick()
                    }
                } else {
                    null
                }
            )
        )

        // Unlike the click lambda above, the card list here is observed, so the co-brand section
        // recomposes when the cards change.
        val skyMilesCreditCardList by skyMilesCreditCardViewModel.cards.observeAsState()
        val benefitsBadge by skyMilesCreditCardViewModel.benefitsBadge.observeAsState()
        // parseBoolean returns true only for "true" in any letter case. A null or missing badge
        // value gives false.
        NextGenCoBrandView(
            skyMilesCreditCardList,
            java.lang.Boolean.parseBoolean(benefitsBadge),
            omniture,
            { index ->
                skyMilesCreditCardViewModel.openCard(
                    context,
                    index
                )
            },
            { nextGenSkyMilesStatusTrackerViewModel.onDismissRequested() },
            { nextGenSkyMilesStatusTrackerViewModel.onComfortPlusUpgradeClick() })

        // The State object is kept and read through .value, which still subscribes this
        // composition to changes in the secondary banner.
        val secondaryBannerState =
            nextGenSkyMilesStatusTrackerViewModel.secondaryBannerLive.observeAsState()

        SkyMilesTrackerZaltaFenBanner(
            secondaryBannerState.value,
            isOptimizeSdkToggleOn = (nextGenSkyMilesStatusTrackerViewModel.isToggleEnabled("optimize_sdk"))
        )
    }
}
