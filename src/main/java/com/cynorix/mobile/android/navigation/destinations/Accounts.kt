/*
 * Registers the account area's destinations in a Compose navigation graph, and most of them host a
 * fragment inside a composable. Each destination passes FragmentContainerComposable the result of
 * getFragmentReplace, built from a fragment class, its route and sometimes an argument bundle
 * taken from the NavController. The account screen itself also builds a top app bar. That bar has
 * notification and concierge actions, and its title and hosted fragment both depend on whether a
 * user session exists. Five routes render top-level composable lambdas declared at the end, which
 * host fragments without arguments. parseLaunchExtras flattens two launch-intent extras into a
 * map.
 */
package com.cynorix.mobile.android.navigation.destinations

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.uikit.view.startBottomSheetActivity
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel
import com.cynorix.mobile.android.basemodule.commons.util.getMenuItems
import com.cynorix.mobile.android.basemodule.viewmodel.buildNavOptions
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToGraph
import com.cynorix.mobile.android.chat.appbar.getTopBarConciergeAction
import com.cynorix.mobile.android.choicebenefits.ChoiceBenefitsLandingPageFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getDestinationBundle
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints
import com.cynorix.mobile.android.mydelta.MyDeltaFragment
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityFragment
import com.cynorix.mobile.android.mydelta.accountsignedout.view.MyAccountSignedOutStateFragment
import com.cynorix.mobile.android.mydelta.wallet.AddEditPaymentFragment
import com.cynorix.mobile.android.mydelta.wallet.Delta360MembershipCardFragment
import com.cynorix.mobile.android.mydelta.wallet.SkymilesCardFragment
import com.cynorix.mobile.android.profile.AddEditEmailFragment
import com.cynorix.mobile.android.receipts.views.BaggageReceiptDetailsFragment
import com.cynorix.mobile.android.receipts.views.CarReceiptDetailsFragment
import com.cynorix.mobile.android.receipts.views.FlightReceiptDetailsFragment
import com.cynorix.mobile.android.receipts.views.HotelReceiptDetailsFragment
import com.cynorix.mobile.android.receipts.views.InsuranceReceiptDetailsFragment
import com.cynorix.mobile.android.receipts.views.MultiCouponsReceiptDetailsFragment
import com.cynorix.mobile.android.receipts.views.MultiProductReceiptDetailsFragment
import com.cynorix.mobile.android.receipts.views.SeatReceiptDetailsFragment
import com.cynorix.mobile.android.receipts.views.ServiceFeeReceiptDetailsFragment
import com.cynorix.mobile.android.receipts.views.PeltaNiaReceiptDetailsFragment
import com.cynorix.mobile.android.receipts.views.SkyMilesReceiptDetailsFragment
import com.cynorix.mobile.android.receipts.views.UpgradeSeatReceiptDetailsFragment
import com.cynorix.mobile.android.receipts.views.WifiReceiptDetailsFragment
import com.cynorix.mobile.library.compose.composables.elements.topappbar.PrimaryTopAppBar
import dagger.hilt.android.internal.managers.FragmentComponentManager
import drawables.DrawableIds
import entrypoint.EntryPointAccessor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState
import androidx.navigation.NavBackStackEntry
import com.cynorix.mobile.android.mydelta.accountactivity.ActivityDetailsFragment
import com.cynorix.mobile.android.mydelta.wallet.StoredPaymentMethodsFragment
import com.cynorix.mobile.android.profile.EmailFragment
import com.cynorix.mobile.android.receipts.views.ReceiptsListFragment

/**
 * Hosts AccountActivityFragment at its route. The arguments come from
 * navController.getDestinationBundle() inside the composable body, so they are read each time the
 * destination composes rather than once when the graph is built.
 */
fun NavGraphBuilder.addAccountActivityScreen(navController: NavController) {
    composable(route = AppDestination.AccountActivityDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                AccountActivityFragment::class.java,
                route = AppDestination.AccountActivityDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Binds the account activity details route to activityDetailsDestination, so
 * ActivityDetailsFragment is hosted there with no argument bundle.
 */
fun NavGraphBuilder.addAccountsRoute() {
    composable(
        AppDestination.AccountActivityDetailsDestination.route(),
        content = {
            activityDetailsDestination(it)
        }
    )
}

/**
 * Binds the legacy account activity route to accountActivityDestination, which hosts the
 * AccountActivityFragment from the legacy package, not the one imported at the top.
 */
fun NavGraphBuilder.addSecondaryAccountsRoute() {
    composable(
        AppDestination.AccountActivityLegacyDestination.route(),
        content = {
            accountActivityDestination(it)
        }
    )
}

/**
 * Binds the profile email route to emailDestination, which hosts EmailFragment without arguments.
 */
fun NavGraphBuilder.addAccountsSettingsRoute() {
    composable(
        AppDestination.ProfileEmailDestination.route(),
        content = {
            emailDestination(it)
        }
    )
}

/**
 * Binds the receipts list route to receiptsListDestination, which hosts ReceiptsListFragment
 * without arguments.
 */
fun NavGraphBuilder.addAccountsInfoRoute() {
    composable(
        AppDestination.ReceiptsListDestination.route(),
        content = {
            receiptsListDestination(it)
        }
    )
}

/**
 * Binds the stored payments route to storedPaymentsMethodsDestination, which hosts
 * StoredPaymentMethodsFragment without arguments.
 */
fun NavGraphBuilder.addAccountsHelpRoute() {
    composable(
        AppDestination.StoredPaymentsDestination.route(),
        content = {
            storedPaymentMethodsDestination(it)
        }
    )
}

/**
 * Builds the account landing screen: a back override, a top app bar whose actions and title depend
 * on shared activity state and session state, and a hosted fragment chosen by session state.
 */
fun NavGraphBuilder.addAccountsScreen(navController: NavController) {

    composable(AppDestination.AccountDestination.route()) {

        // Both services are looked up through DomainEntryPoints on the current context on every
        // composition of this destination, ahead of the activity check below.
        val userSessionManager = EntryPointAccessor.get(
            LocalContext.current,
            DomainEntryPoints::class.java
        ).userSessionManager()
        val conciergeService = EntryPointAccessor.get(
            LocalContext.current,
            DomainEntryPoints::class.java
        ).conciergeService()

        // Back on this screen navigates to the "graphExplore" graph with the options from
        // buildNavOptions instead of popping the stack. It is registered before the early return,
        // so it stays active even when the screen shows nothing.
        BackHandler {
            navController.navigateToGraph("graphExplore", navController.buildNavOptions())
        }

        // The view model is scoped to the hosting activity, so nothing is shown without one.
        val activity = FragmentComponentManager.findActivity(LocalContext.current)
        if (activity !is FragmentActivity) {
            return@composable
        }

        // Passing the activity as the store owner returns the same SharedScreenViewModel instance
        // to any other caller using that activity, and this is how the concierge click below
        // reaches the activity.
        val appStateViewModel = viewModel<SharedScreenViewModel>(viewModelStoreOwner = activity)
        // The count only selects the notification icon: 0 gives notificationsIcon, and any other
        // value, such as 3, gives notificationsBadgeIcon.
        val itemCount = appStateViewModel.getItemCountState().value
        // A mutable list, so the notifications action is always first and the optional concierge
        // action can be appended after it. Tapping notifications opens the bottom sheet activity
        // for "graphFeeds".
        val actions = mutableListOf(
            TopBarActionUtils.getTopBarNotificationsAction(
                context = activity,
                onNotificationsClick = {
                    activity.startBottomSheetActivity("graphFeeds")
                },
                notificationIcon = if (itemCount == 0) DrawableIds.notificationsIcon else DrawableIds.notificationsBadgeIcon
            )
        )
        // The concierge action is added only when the service reports support. A click asks the
        // shared view model to refresh, which makes the hosting activity launch the concierge chat.
        if (conciergeService.isConciergeSupported()) {
            // Appended after notifications, so when supported the concierge action is second in
            // the bar.
            actions.add(
                getTopBarConciergeAction(
                    context = activity,
                    onConciergeClick = { appStateViewModel.triggerRefresh() }
                )
            )
        }

        Column {
            // Signed-out users get an empty title, while signed-in users get the accountsTitle
            // string resource.
            val titleString = if (userSessionManager.isUserSessionAvailable()) {
                stringResource(id = ResourceIds3.accountsTitle)
            } else {
                ""
            }
            // The hosting activity's own menu items fill the overflow menu, shown only when there are any.
            val menuItems = activity.getMenuItems()
            // The TopAppBarState and its mutableStateOf holders are created fresh on each
            // composition without remember, so the title and overflow flag are recomputed from the
            // session and menu items every time.
            PrimaryTopAppBar(
                state = TopAppBarState(
                    title = mutableStateOf(titleString),
                    shouldShowOverflowMenu = mutableStateOf(menuItems.isNotEmpty()),
                    overflowMenuItems = menuItems,
                    contextualActionItems = actions
                )
            )
            // The session is checked again here, separately from the title check. Signed-in users
            // get MyDeltaFragment and others get MyAccountSignedOutStateFragment, both under the
            // account route and with no argument bundle.
            FragmentContainerComposable(
                fragmentReplace = getFragmentReplace(
                    if (userSessionManager.isUserSessionAvailable()) MyDeltaFragment::class.java
                        else MyAccountSignedOutStateFragment::class.java,
                    route = AppDestination.AccountDestination.route()
                )
            )
        }
    }
}

/**
 * Like addAccountActivityScreen, this hosts PeltaNiaReceiptDetailsFragment at its own route, with
 * arguments read from the NavController at composition time.
 */
fun NavGraphBuilder.addPeltaNiaReceiptDetails(navController: NavController) {
    composable(route = AppDestination.PeltaNiaReceiptDetailsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                PeltaNiaReceiptDetailsFragment::class.java,
                route = AppDestination.PeltaNiaReceiptDetailsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts the multi-coupon receipt details fragment with the NavController's destination bundle as
 * arguments.
 */
fun NavGraphBuilder.addMultiCouponsReceiptDetails(navController: NavController) {
    composable(route = AppDestination.MultiCouponsReceiptDetailsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                MultiCouponsReceiptDetailsFragment::class.java,
                route = AppDestination.MultiCouponsReceiptDetailsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts the car receipt details fragment in the same way.
 */
fun NavGraphBuilder.addCarReceiptDetails(navController: NavController) {
    composable(route = AppDestination.CarReceiptDetailsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                CarReceiptDetailsFragment::class.java,
                route = AppDestination.CarReceiptDetailsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts the flight receipt details fragment. The route string is used twice, for the composable
 * and for getFragmentReplace, and both come from the same destination.
 */
fun NavGraphBuilder.addFlightReceiptDetails(navController: NavController) {
    composable(route = AppDestination.FlightReceiptDetailsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                FlightReceiptDetailsFragment::class.java,
                route = AppDestination.FlightReceiptDetailsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts the hotel receipt details fragment with arguments from the NavController.
 */
fun NavGraphBuilder.addHotelReceiptDetails(navController: NavController) {
    composable(route = AppDestination.HotelReceiptDetailsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                HotelReceiptDetailsFragment::class.java,
                route = AppDestination.HotelReceiptDetailsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts the insurance receipt details fragment with arguments from the NavController.
 */
fun NavGraphBuilder.addInsuranceReceiptDetails(navController: NavController) {
    composable(route = AppDestination.InsuranceReceiptDetailsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                InsuranceReceiptDetailsFragment::class.java,
                route = AppDestination.InsuranceReceiptDetailsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts the Wi-Fi receipt details fragment with arguments from the NavController.
 */
fun NavGraphBuilder.addWifiReceiptDetails(navController: NavController) {
    composable(route = AppDestination.WifiReceiptDetailsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                WifiReceiptDetailsFragment::class.java,
                route = AppDestination.WifiReceiptDetailsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts the baggage receipt details fragment with arguments from the NavController.
 */
fun NavGraphBuilder.addBaggageReceiptDetails(navController: NavController) {
    composable(route = AppDestination.BaggageReceiptDetailsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                BaggageReceiptDetailsFragment::class.java,
                route = AppDestination.BaggageReceiptDetailsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts the multi-product receipt details fragment with arguments from the NavController.
 */
fun NavGraphBuilder.addMultiProductReceiptDetails(navController: NavController) {
    composable(route = AppDestination.MultiProductReceiptDetailsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                MultiProductReceiptDetailsFragment::class.java,
                route = AppDestination.MultiProductReceiptDetailsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts the SkyMiles receipt details fragment with arguments from the NavController.
 */
fun NavGraphBuilder.addSkyMilesReceiptDetails(navController: NavController) {
    composable(route = AppDestination.SkyMilesReceiptDetailsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                SkyMilesReceiptDetailsFragment::class.java,
                route = AppDestination.SkyMilesReceiptDetailsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts the upgrade seat receipt details fragment, a separate destination and fragment from the
 * seat receipt below.
 */
fun NavGraphBuilder.addUpgradeSeatReceiptDetails(navController: NavController) {
    composable(route = AppDestination.UpgradeSeatReceiptDetailsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                UpgradeSeatReceiptDetailsFragment::class.java,
                route = AppDestination.UpgradeSeatReceiptDetailsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts the seat receipt details fragment with arguments from the NavController.
 */
fun NavGraphBuilder.addSeatReceiptDetails(navController: NavController) {
    composable(route = AppDestination.SeatReceiptDetailsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                SeatReceiptDetailsFragment::class.java,
                route = AppDestination.SeatReceiptDetailsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts the service fee receipt details fragment with arguments from the NavController.
 */
fun NavGraphBuilder.addServiceFeeReceiptDetails(navController: NavController) {
    composable(route = AppDestination.ServiceFeeReceiptDetailsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                ServiceFeeReceiptDetailsFragment::class.java,
                route = AppDestination.ServiceFeeReceiptDetailsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts AddEditEmailFragment at the edit email route with the NavController's bundle. It differs
 * from the email route above, which hosts EmailFragment without arguments.
 */
fun NavGraphBuilder.addProfileEditEmailScreen(navController: NavController) {
    composable(route = AppDestination.ProfileEditEmailDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                AddEditEmailFragment::class.java,
                route = AppDestination.ProfileEditEmailDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts AddEditPaymentFragment with arguments from the NavController.
 */
fun NavGraphBuilder.addEditPaymentsScreen(navController: NavController) {
    composable(route = AppDestination.AddEditPaymentsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                AddEditPaymentFragment::class.java,
                route = AppDestination.AddEditPaymentsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts the SkyMiles card fragment with arguments from the NavController.
 */
fun NavGraphBuilder.addSkymilesCard(navController: NavController) {
    composable(route = AppDestination.SkymilesCardDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                SkymilesCardFragment::class.java,
                route = AppDestination.SkymilesCardDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts Delta360MembershipCardFragment at the Delta360 card route with arguments from the
 * NavController.
 */
fun NavGraphBuilder.addDelta360Card(navController: NavController) {
    composable(route = AppDestination.Delta360CardDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                Delta360MembershipCardFragment::class.java,
                route = AppDestination.Delta360CardDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}

/**
 * Hosts the choice benefits landing page fragment with arguments from the NavController.
 */
fun NavGraphBuilder.addChoiceBenefits(navController: NavController) {
    composable(route = AppDestination.ChoiceBenefitsDestination.route()) {
        FragmentContainerComposable(
            fragmentReplace = getFragmentReplace(
                ChoiceBenefitsLandingPageFragment::class.java,
                route = AppDestination.ChoiceBenefitsDestination.route(),
                args = navController.getDestinationBundle()
            )
        )
    }
}
/**
 * Each value is stored under the same key it was read from, and both keys are always present in
 * the map. If the int extra is absent, getIntExtra yields 1000. If the string extra is absent,
 * getStringExtra yields null. An intent carrying only the int extra 2 gives that key 2 and the
 * other key null.
 */
fun parseLaunchExtras(intent: Intent): Map<String, Any?> {
    return mapOf(
        "com.cynorix.mobile.android.selectTabInMyDelta" to intent.getIntExtra(
            "com.cynorix.mobile.android.selectTabInMyDelta",
            1000
        ),
        "com.cynorix.mobile.android.profile.LaunchActivity" to intent.getStringExtra("com.cynorix.mobile.android.profile.LaunchActivity")
    )
}

/**
 * Hosts EmailFragment at the profile email route. Unlike the route functions above it takes no
 * NavController, so no argument bundle reaches the fragment.
 */
val emailDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(fragmentTransaction = getFragmentReplace(EmailFragment::class.java, route = AppDestination.ProfileEmailDestination.route()))
}

/**
 * The class is fully qualified because its simple name is the same as the imported, non-legacy
 * AccountActivityFragment.
 */
val accountActivityDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityFragment::class.java,
            route = AppDestination.AccountActivityLegacyDestination.route()
        )
    )
}

/**
 * Hosts StoredPaymentMethodsFragment at the stored payments route without arguments. The
 * NavBackStackEntry parameter is not used.
 */
val storedPaymentMethodsDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            StoredPaymentMethodsFragment::class.java,
            route = AppDestination.StoredPaymentsDestination.route()
        )
    )
}

/**
 * Hosts ActivityDetailsFragment at the account activity details route. The back stack entry is
 * ignored, so no arguments are forwarded.
 */
val activityDetailsDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            ActivityDetailsFragment::class.java,
            route = AppDestination.AccountActivityDetailsDestination.route()
        )
    )
}

/**
 * Hosts ReceiptsListFragment at the receipts list route without arguments. The individual receipt
 * detail routes above do receive the NavController's bundle.
 */
val receiptsListDestination: @Composable (NavBackStackEntry) -> Unit = {
    FragmentContainerComposable(
        fragmentTransaction = getFragmentReplace(
            ReceiptsListFragment::class.java,
            route = AppDestination.ReceiptsListDestination.route()
        )
    )
}
