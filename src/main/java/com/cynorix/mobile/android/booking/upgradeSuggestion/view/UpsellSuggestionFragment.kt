/*
 * Shows a fare upsell screen built from arguments in its Bundle and reports the user's choice back
 * to the hosting activity. onCreate reads the route, currency, fare type, reshop flag and
 * parcelled upsell model, builds the tracker, logs that the modal was shown and installs the top
 * app bar. These fields must be set before RootViewComposable runs. Picking a cabin logs a click,
 * puts the brand ID and selection link into a RESULT_OK intent and finishes the activity. Every
 * tracking call branches on whether fareType contains the basic economy code.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.commons.util.getMenuItems
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.uikit.view.applyEnterTransition
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.FlexFareUpsellModel
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.SelectionLink
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.tracking.UpsellOmniture
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.views.FlexFareUpsellView
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpsellSuggestionFragment : Hilt_UpsellSuggestionFragment() {

    /**
     * Assigned in onCreate, where a missing argument becomes an empty string, so reading these
     * fields after onCreate never throws.
     */
    private lateinit var currency: String
    private lateinit var fareType: String
    private lateinit var origin: String
    private lateinit var destination: String
    /**
     * Stays null when no upsell data argument was given; SetUpView then renders nothing and click
     * tracking is skipped.
     */
    private var flexFareUpsellModel: FlexFareUpsellModel? = null
    private lateinit var upsellOmniture: UpsellOmniture

    @Composable
    override fun RootViewComposable() {
        // The toggle is read on each composition and passed down as FlexFareUpsellView's
        // showAcceptRestrictionForBasicEconomy flag.
        SetUpView(
            togglesManager.isFeatureEnabled("upsell_modal_be_accept_restrictions")
        )
    }

    @Composable
    private fun SetUpView(showAcceptRestrictionForBasicEconomy: Boolean) {
        flexFareUpsellModel?.let { upsellModel ->
            FlexFareUpsellView(
                flexFareUpsellModel = upsellModel,
                onCabinSelected = { brandId: String, link: SelectionLink ->
                    selectCabin(brandId, link)
                },
                trackAcceptRestriction = {
                    trackAcceptRestriction()
                },
                showAcceptRestrictionForBasicEconomy = showAcceptRestrictionForBasicEconomy
            )
        }
    }

    /**
     * Tracking runs first, even when the fragment is detached. The result intent is set only while
     * an activity is attached, and the safe-call finish does nothing otherwise.
     */
    private fun selectCabin(brandId: String, selectionLink: SelectionLink?) {
        trackClickActions(brandId)
        if (activity != null) {
            val returnIntent = Intent().apply {
                putExtra(EXTRA_SELECTED_FARE_TYPE_CODE, brandId)
                putExtra(EXTRA_SELECTED_FARE_LINK, selectionLink)
            }
            // The null check above guards requireActivity, which would otherwise throw when the
            // fragment is detached.
            requireActivity().setResult(Activity.RESULT_OK, returnIntent)
        }
        activity?.finish()
    }

    @ExperimentalAnimationApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currency = arguments?.getString(EXTRA_CURRENCY) ?: ""
        fareType = arguments?.getString(EXTRA_FARE_TYPE) ?: ""
        origin = arguments?.getString(EXTRA_ORIGIN) ?: ""
        destination = arguments?.getString(EXTRA_DESTINATION) ?: ""
        // getBoolean defaults to false, and the elvis operator covers a missing arguments bundle.
        val isReshop = arguments?.getBoolean(KEY_IS_RESHOP, false) ?: false
        upsellOmniture = UpsellOmniture(isReshop, TrackingContext(requireContext()))
        flexFareUpsellModel = arguments?.getParcelable(EXTRA_UPSELL_DATA)

        // Must come after the assignments, because it reads fareType and upsellOmniture.
        trackModalPresented()
        setUpAppBar()
    }

    private fun trackAcceptRestriction() {
        upsellOmniture.trackBasicEconomyAcceptRestrictionsErrorState()
    }

    private fun trackModalPresented() {
        // A substring match: "BE" or "XBEY" take the basic economy path, while an empty fareType
        // takes the flex path.
        if (fareType.contains(TYPE_BASIC_ECONOMY)) {
            upsellOmniture.trackBasicEconomyUpsellModalPresented()
        } else {
            upsellOmniture.trackFlexUpsellModalPresented()
        }
    }

    /**
     * A brand ID equal to fromCabinBrandId counts as keeping the current fare, and one equal to
     * toCabinBrandId counts as upgrading, logged with the currency and price and miles
     * differences. Any other brand ID logs nothing. For example, the target brand with fareType
     * "BE" logs a move-to-main click.
     */
    private fun trackClickActions(brandId: String) {
        flexFareUpsellModel?.let {
            if (brandId == it.upsellModalModel.fromCabinBrandId) {
                if (fareType.contains(TYPE_BASIC_ECONOMY)) {
                    upsellOmniture.trackBasicEconomyAcceptRestrictionsClick()
                } else {
                    upsellOmniture.trackFlexContinueSelectionClick()
                }
            } else if (brandId == it.upsellModalModel.toCabinBrandId) {
                if (fareType.contains(TYPE_BASIC_ECONOMY)) {
                    upsellOmniture.trackBasicEconomyMoveToMainClick(
                        currency = currency,
                        priceDifference = it.upsellModalModel.priceDifference,
                        milesDifference = it.upsellModalModel.milesDifference
                    )
                } else {
                    upsellOmniture.trackFlexSelectRefundableClick(
                        currency = currency,
                        priceDifference = it.upsellModalModel.priceDifference,
                        milesDifference = it.upsellModalModel.milesDifference
                    )
                }
            }
        }
    }

    private fun setUpAppBar() {
        // If the fragment has no context, the title falls back to an empty string.
        val title = context?.getString(StringResources.upsellRouteTitle, origin, destination)
            ?: ""
        val closeButton: IconItem = TopBarActionUtils.buildCloseButton(requireContext())
        val cabinFareTitle = mutableStateOf<String?>(title)
        val menuItems = requireActivity().getMenuItems()
        val upsellScreenTopBarState = TopAppBarState(
            title = cabinFareTitle,
            navigationButton = closeButton,
            onNavigationButtonClicked = {
                requireActivity().run {
                    finish()
                    applyEnterTransition()
                }
            },
            overflowMenuItems = menuItems
        )
        // The bar state is published through the shared appStateViewModel, and the title is held
        // in mutableStateOf so it can be changed later.
        appStateViewModel.setTopAppBarState(upsellScreenTopBarState)
    }

    /**
     * These keys must match those used by the caller that builds the arguments Bundle and reads
     * the result intent.
     */
    companion object {
        const val EXTRA_CURRENCY = "currency"
        const val EXTRA_FARE_TYPE = "fare_type"
        const val EXTRA_ORIGIN = "origin"
        const val EXTRA_DESTINATION = "destination"
        const val EXTRA_UPSELL_DATA = "upsellData"
        const val KEY_IS_RESHOP = "is_reshop"
        const val TYPE_BASIC_ECONOMY = "BE"
        const val EXTRA_SELECTED_FARE_TYPE_CODE = "selectedFareTypeCode"
        const val EXTRA_SELECTED_FARE_LINK = "selectedFareLink"
    }
}
