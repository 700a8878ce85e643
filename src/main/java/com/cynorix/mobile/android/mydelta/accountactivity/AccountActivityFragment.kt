/*
 * Shows the member's account activity list in Compose and connects its callbacks to loading
 * dialogs, error dialogs, navigation and Omniture tracking. CreateHiltViewModel obtains the view
 * model, and RootViewComposable then hands it to AccountActivityView together with this fragment's
 * callbacks. Filter selections arrive as a comma-separated string through FilterCodesHolder live
 * data, which is observed once the view model exists; each new string updates the visible filter
 * count and triggers a fresh activity request. The filter button opens a bottom-sheet activity
 * that carries the current codes, and the top-bar back action clears the filter state.
 */
package com.cynorix.mobile.android.mydelta.accountactivity

import app.miles.ActivityItem
import app.startup.OmnitureTracker
import android.content.Context
import android.content.Intent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.viewmodel.navigateTo
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mydelta.accountactivity.composables.AccountActivityView
import com.cynorix.mobile.android.mydelta.accountactivity.model.LinkTypeCode
import com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import app.navigation.graphs.GraphDestination
import javax.inject.Inject
import app.navigation2.HomeActivityLauncher

/**
 * Reads accountActivityViewModel in several callbacks, so CreateHiltViewModel must have run before
 * any of them; reading the lateinit property earlier throws UninitializedPropertyAccessException.
 */
class AccountActivityFragment : Hilt_AccountActivityFragment() {
    /**
     * Lazy because requireContext only succeeds once the fragment is attached, so the tracker is
     * built on first use rather than at construction.
     */
    private val omniture by lazy { OmnitureTracker(TrackingContext(requireContext()), "skymiles") }
    /**
     * Holds the last filter string sent to the view model, starting empty, so a repeated emission
     * of the same codes does not trigger another request.
     */
    private var filterCodes = ""
    /**
     * Maps a medallion code to its display label; it stays empty until addTrackerForOmniture fills
     * it, and getMedallionStatus reads from it.
     */
    private val statusMap = mutableMapOf<String, String>()
    private lateinit var accountActivityViewModel: AccountActivityViewModel

    @Inject
    lateinit var sessionManager:UserSessionManager

    @Composable
    override fun CreateHiltViewModel() {
        // Fails fast with the given message when no owner is in composition, instead of creating a
        // view model with the wrong scope.
        val viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        accountActivityViewModel = hiltViewModel<AccountActivityViewModel>(viewModelStoreOwner)
    }

    @OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialApi::class)
    @Composable
    override fun RootViewComposable() {
        // The arguments are positional, so their order must match AccountActivityView's parameter
        // list; the filter toggle and current visible count are read at each recomposition.
        AccountActivityView(
            ::loader,
            { addTrackerForOmniture() },
            {
                // The error is tracked before the dialog is shown, so the event fires even if the
                // user dismisses the dialog at once.
                omniture.trackApiError()
                showApiError()
            },
            ::navigateToBookAFlightScreen,
            ::navigateToMissingMilesScreen,
            ::navigateToLinkTypeScreen,
            omniture,accountActivityViewModel,
            togglesManager.isFeatureEnabled("account_activity_filter"),accountActivityViewModel.visibleCount.value ,::accountActivityFilterClick
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Leaving through the top bar pops this screen and also clears the shared filter codes and
        // count, so the next visit starts unfiltered.
        updateTopAppBarState(ResourceIds.stringAccountActivityTitle) {
            appStateViewModel.navController.popBackStack()
            resetFilterCodes()
        }
    }

    override fun onHiltViewModelCreated() {
        super.onHiltViewModelCreated()
        // Bound to viewLifecycleOwner, so the observer is removed with the view; null or empty
        // emissions are ignored. For example, "A,B,C" sets the count to 3 and requests with
        // "A,B,C" unless that string was the last one sent.
        FilterCodesHolder.filterCodesLiveData.observe(
            this.viewLifecycleOwner
        ) { codes: String? ->
            if (!codes.isNullOrEmpty()) {
                // A code of "1" resets the visible filter count
                if(codes == "1") accountActivityViewModel.visibleCount.value = 0 else accountActivityViewModel.visibleCount.value = codes.split(",").size
                // At this point, filterCodes still refers to the property, because the local is
                // not yet in scope inside its own initializer; a match yields null and skips the
                // request.
                val filterCodes = if (codes == filterCodes) null else codes
                filterCodes?.let {
                    this.filterCodes = it
                    accountActivityViewModel.makeAccountActivitiesRequest(filterCodes = it)
                }
            }
        }
    }

    private fun addTrackerForOmniture() {
        sessionManager.userSession?.let {
            // This return exits addTrackerForOmniture itself, so no labels are stored and no page
            // view is sent for a user without a medallion status.
            if (it.medallionStatus == null) return
            statusMap["FF"] = getString(MiriVikResIds.generalMemberStatus)
            statusMap["GM"] = getString(MiriVikResIds.goldMedallionStatus)
            statusMap["FO"] = getString(MiriVikResIds.silverMedallionStatus)
            statusMap["PM"] = getString(MiriVikResIds.platinumMedallionStatus)
            statusMap["DM"] = getString(MiriVikResIds.diamondMedallionStatus)
            // The page view is sent only when a member number exists; 360-tier users are labelled
            // with the tier-360 string no matter what their medallion code is.
            it.smNumber?.let { skyneticId ->
                omniture.trackPageView(
                    skyneticId,
                    if (it.is360TierUser) getString(ResourceIds.tier360Status) else getMedallionStatus(it.medallionStatus)
                )
            }
        }
    }

    /**
     * Only shows or hides the shared progress dialog; all state about when loading starts or ends
     * comes from the composable.
     */
    private fun loader(isLoading: Boolean) {
        when (isLoading) {
            true -> CustomProgress.showDialog(
                requireContext(),
                getString(ResourceIds.loadingMessage),
                false
            )
            else -> CustomProgress.hideProgressDialog()
        }
    }

    private fun showApiError() {
        // The message depends on connectivity at the moment of failure, and confirming the dialog
        // pops this screen from the back stack.
        val error =
            getString(if (isConnectedToInternet()) ResourceIds.genericApiError else ColorResources.StringIds.internetError)
        DialogHelper.showCancelableDialog(
            requireContext(),
            error,
            getString(ResourceIds.errorDialogTitle),
            ResourceIds.okButtonLabel,
            false
        ) { appStateViewModel.navController.popBackStack() }
    }

    private fun navigateToBookAFlightScreen() {
        omniture.trackBookAFlightClick()
        // Pops this destination before launching the home activity, so returning from home does
        // not land back on account activity.
        appStateViewModel.navController.navigateUp()
        val context = requireContext()
        val intent = HomeActivityLauncher.createIntent(context)
        startActivity(intent)
    }

    private fun navigateToMissingMilesScreen() {
        omniture.trackMissingMilesClick()
        val intent = Intent(requireContext(), DeltaEmbeddedWeb::class.java)
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 201)
        startActivity(intent)
    }

    /**
     * Each link type opens its own target, and only the receipt and partner links record an
     * analytics event first; any link type not listed here does nothing.
     */
    private fun navigateToLinkTypeScreen(
        linkTypeCode: LinkTypeCode,
        activityViewHeaderModel: ActivityItem
    ) {
        when (linkTypeCode) {
            LinkTypeCode.VIEW_RECEIPT -> {
                trackViewReceiptOmniture(
                    activityViewHeaderModel.details?.partnerProductLocationCode,
                    activityViewHeaderModel.activityTypeCode
                )
                appStateViewModel.navController.navigateTo(
                    AppDestination.ReceiptsListDestination.routePath
                )
            }
            LinkTypeCode.VIEW_PARTNER_NETWORK -> {
                partnerActivityLinkOmnitureTrack(activityViewHeaderModel.details?.organizationCode)
                val intent = Intent(requireContext(), DeltaEmbeddedWeb::class.java)
                intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 203)
                startActivity(intent)
            }
            // The URL type is chosen per product: 204 when the view model reports an Amex benefit
            // product, otherwise 216.
            LinkTypeCode.VIEW_AMEX_BENEFITS -> {
                val intent = Intent(requireContext(), DeltaEmbeddedWeb::class.java)
                intent.putExtra(
                    "loadUrl_Type",
                    if (with(accountActivityViewModel) { activityViewHeaderModel.details?.productCode.isAmexBenefitProduct() }) 204 else 216
                )
                startActivity(intent)
            }
            LinkTypeCode.VIEW_CARD_BENEFITS -> {
                val intent = Intent(requireContext(), DeltaEmbeddedWeb::class.java)
                intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 205)
                startActivity(intent)
            }
            else -> {}
        }
    }

    private fun partnerActivityLinkOmnitureTrack(organizationCode: String?) {
        organizationCode?.let {
            // Returning the when result ends the method right after the matching event, so a
            // non-null code fires exactly one event, with SBU and SBX sharing one.
            return when (it) {
                "CZL" -> {
                    omniture.trackPartnerLinkCzl()
                }
                "LYF" -> {
                    omniture.trackPartnerLinkLyf()
                }
                "CAL" -> {
                    omniture.trackPartnerLinkCal()
                }
                "CZN" -> {
                    omniture.trackPartnerLinkCzn()
                }
                "BNB" -> {
                    omniture.trackPartnerLinkBnb()
                }
                "CZR" -> {
                    omniture.trackPartnerLinkCzr()
                }
                "SBU", "SBX" -> {
                    omniture.trackPartnerLinkSb()
                }
                "CZE" -> {
                    omniture.trackPartnerLinkCze()
                }
                "ICN" -> {
                    omniture.trackPartnerLinkIcn()
                }
                "CZT" -> {
                    omniture.trackPartnerLinkCzt()
                }
                else -> {
                    omniture.trackPartnerLinkOther()
                }
            }
        }
        // Reached only when organizationCode is null, so a missing code is still counted as an
        // "other" partner click.
        omniture.trackPartnerLinkOther()
    }

    private fun trackViewReceiptOmniture(partnerProductLocationCode: String?, activityTypeCode: String?) {
        // Checks run in order, so an EBC location wins over the activity type, and a receipt that
        // matches none of the three checks sends no event.
        when {
            with(accountActivityViewModel) { partnerProductLocationCode.isEbcLocation() } -> {
                omniture.trackEbcReceiptClick()
            }
            with(accountActivityViewModel) { activityTypeCode.isNonAirType() } -> {
                omniture.trackNonAirReceiptClick()
            }
            with(accountActivityViewModel) { activityTypeCode.isAirType() } -> {
                omniture.trackAirReceiptClick()
            }
        }
    }

    /**
     * The lookup is interpolated, so a code not in statusMap, or a null status, yields the literal
     * text "null"; for example "GM" gives the gold medallion label.
     */
    fun getMedallionStatus(status: String?): String = "${statusMap[status]}"

    private fun accountActivityFilterClick() {
        omniture.trackFilterClick()
        val detailIntent = Intent(context, BottomSheetContainerActivity::class.java)
        detailIntent.putExtra(
            "DESTINATION",
            GraphDestination.AccountActivityFilterDestination.route
        )
        // Sends the last requested codes, which are empty before any filter is applied, so the
        // filter sheet opens with the current selection.
        detailIntent.putExtra(FILTER_CODE_EXTRA, filterCodes)
        startActivity(
            detailIntent
        )
    }
    /**
     * Clears the count and the shared holder but leaves the filterCodes property as it is.
     */
    private fun resetFilterCodes() {
        accountActivityViewModel.visibleCount.value = 0
        FilterCodesHolder.clearFilterCodes()
    }

    companion object {
        /**
         * Intent extra key that carries the current filter codes to the filter bottom sheet.
         */
        const val FILTER_CODE_EXTRA = "ACCOUNT_ACTIVITY_FILTER_CODE_EXTRA"
    }
}
