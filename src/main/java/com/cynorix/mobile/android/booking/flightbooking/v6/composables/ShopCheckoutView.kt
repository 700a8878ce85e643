/*
 * Renders the checkout screen and wires its user actions to CheckoutViewModel. ShopCheckoutView
 * collects the view model's state, builds the top app bar and back handling, and passes the state
 * to CheckoutViewContent once the cart is loaded. CheckoutViewContent stacks one section for each
 * populated part of the state, each followed by a divider, and always ends with the purchase
 * button. The system back gesture and the top bar's navigation icon both open the same
 * confirmation dialog from backNavigationDialog, whose button closes it and pops the shared
 * navigation back stack.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel
import com.cynorix.mobile.android.basemodule.viewmodel.createTopAppBarState
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModel
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewState
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import dagger.hilt.android.internal.managers.FragmentComponentManager
import ColorResources.StringIds

@Composable
fun CheckoutViewContent(
    checkoutViewState: CheckoutViewState,
    checkoutViewModel: CheckoutViewModel,
    checkoutOmniture: CheckoutOmniture,
) {
    // Children are separated by the large padding and the group is centred vertically, so omitted
    // sections leave no empty gaps.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getLargePadding(), Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        PageHeaderView(
            checkoutViewState.isUserEligibleForExpCheckout
        )
        // An empty list skips both the section and its divider, so a divider only ever follows
        // content that was drawn.
        if (checkoutViewState.flightDisplayCardsModel.isNotEmpty()) {
            CheckoutFlightCardsView(
                checkoutViewState.flightDisplayCardsModel,
                checkoutViewState.selectedItineraryModel,
                checkoutViewModel::onFlightDetailClicked,
            )
            PrimaryDivider()
        }
        // Upgrade clicks pass the chosen upsell brand id straight to the view model.
        if (checkoutViewState.seatUpsellBannerModelList.isNotEmpty()) {
            UpsellBannerSectionView(
                seatUpsellBannerModels = checkoutViewState.seatUpsellBannerModelList,
                onUpgradeClick = { upsellBrandId -> checkoutViewModel.onUpgradeClick(upsellBrandId) }
            )
            PrimaryDivider()
        }
        if (checkoutViewState.passengers.isNotEmpty()) {
            PassengerView(
                passengers = checkoutViewState.passengers,
                populatePassengerResponse = checkoutViewState.populatePassengerResponse,
                appliedDralaVik = checkoutViewState.appliedDralaVik,
                onPassengerInfoClicked = checkoutViewModel::onPassengerInfoClicked
            )
            PrimaryDivider()
        }
        // The optional models below follow one rule: a null model hides its section and its
        // divider.
        checkoutViewState.earningEstimatorModel?.let {
            EarningEstimatorSectionView(it)
            PrimaryDivider()
        }
        checkoutViewState.upgradeRequestModel?.let {
            UpgradeRequestSection(it)
            PrimaryDivider()
        }
        checkoutViewState.cabinUpgradeRequestModel?.let {
            CertificateUpgradeRequestView(
                cabinUpgradeRequestModel = it,
                checkoutOmniture = checkoutOmniture,
                onRequestOrEditClick = checkoutViewModel::onRequestOrEditCertUpgradeClicked
            )
            PrimaryDivider()
        }
        checkoutViewState.internalReferenceNumberModel?.let {
            InternalReferenceNumberSectionView(
                internalReferenceNumberModel = it,
                onAddOrEditClick = {
                    checkoutViewModel.navigateToInternalReferenceNumberActivity(it)
                }
            )
            PrimaryDivider()
        }
        // This section needs two conditions: a non-null model and its additionalPaymentOption flag
        // set to true. Either a null model or a false flag hides the section.
        checkoutViewState.additionalPaymentOptionModel?.let {
            if (it.additionalPaymentOption) {
                AdditionalPaymentOptionSectionView(it)
                PrimaryDivider()
            }
        }
        // The purchase button has no state condition and shows whenever the content renders. The
        // view model handles the confirmation step.
        PrimaryButton(
            text = stringResource(id = ResourceIds3.purchaseConfirmation_new),
            onClick = {
                checkoutViewModel.purchaseConfirmationClicked()
            }
        )
    }
}

@Composable
private fun PageHeaderView(
    isUserEligibleForExpCheckout: Boolean,
) {
    // Eligibility for the quicker checkout changes only the page title, to the review string
    // instead of the main checkout string.
    val title = if (isUserEligibleForExpCheckout) {
        stringResource(id = ResourceIds3.review)
    } else {
        stringResource(id = ResourceIds3.main_checkout)
    }
    Text(
        text = title,
        style = AirlineDimens.getFonts().pageHeader
    )
}

@Composable
fun ShopCheckoutView(
    checkoutViewModel: CheckoutViewModel,
    checkoutOmniture: CheckoutOmniture
) {
    // Each new value from the view model's state flow recomposes this screen with the latest
    // CheckoutViewState.
    val checkoutViewState by checkoutViewModel.checkoutViewState.collectAsState()
    // Unwraps the composition context to the hosting activity
    val context = FragmentComponentManager.findActivity(LocalContext.current)
    // The dialog model is built once here and shared by the back handler and the navigation icon,
    // so both paths show the same dialog.
    val backNavigationAlertDialog = backNavigationDialog()
    // The system back action is intercepted, so leaving checkout always goes through the
    // confirmation dialog.
    BackHandler { backNavigationAlertDialog.show() }
    // The bar shows a back button built for the hosting activity. Tapping its navigation icon
    // opens the same dialog as the system back action.
    val topBarConfig =
        context.createTopAppBarState(
            actionServiceBarItem = TopBarActionUtils.buildBackButton(context = context),
            onNavigationIconClick = {
                backNavigationAlertDialog.show()
            }
        )

    // The business header renders whatever the load state. The body stays empty until isCartLoaded
    // is true.
    PageView(
        model = TopAppBarConfig(topAppBarState = topBarConfig),
        headerContent = {
            BusinessHeaderSection(
                businessHeaderModel = checkoutViewState.businessHeaderModel,
                onViewPolicyDetailsClicked = checkoutViewModel::onViewPolicyDetailsClicked
            )
        },
        content = {
            if (checkoutViewState.isCartLoaded) {
                CheckoutViewContent(
                    checkoutViewState = checkoutViewState,
                    checkoutViewModel = checkoutViewModel,
                    checkoutOmniture = checkoutOmniture
                )
            }
        }
    )
}

@Composable
private fun backNavigationDialog(): AlertDialogModel {
    // A ComponentActivity is needed as the ViewModelStoreOwner, so the shared view model is scoped
    // to the activity and not to this composable. The cast fails if the hosting activity is of
    // another type.
    val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
    val appStateViewModel: SharedScreenViewModel = viewModel(activity)

    // The model starts closed. Callers open it through the returned model's show().
    val backButtomnAlertDialog = AlertDialogModel(
        isOpen = false,
        dialogCloseLabel = stringResource(id = StringIds.backNavigationCloseLabel),
    )

    AlertDialog(alertDialogModel = backButtomnAlertDialog, content = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = StringIds.backNavigationMessage)
            )
            buttonSection {
                // The dialog is dismissed first, and then the activity-scoped nav controller pops
                // the back stack to leave checkout.
                PrimaryButton(
                    text = stringResource(id = StringIds.backNavigationCloseLabel),
                    onClick = {
                        backButtomnAlertDialog.dismiss()
                        appStateViewModel.navController.popBackStack()
                    }
                )
            }
        }
    })

    // The model is returned so the caller can open this dialog from any trigger.
    return backButtomnAlertDialog
}
