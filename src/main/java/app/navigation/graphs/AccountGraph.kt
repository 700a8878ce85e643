/*
 * Builds the account nested navigation graph in one navigation block: account screens, activity,
 * secondary accounts, settings, email editing, help, payment editing, two card screens, account
 * info, a run of receipt-detail screens and choice benefits. Navigating to "graphAccount" opens
 * the start destination first. Twenty builders receive the shared NavController, and five are
 * added without it: secondary accounts, settings, help, accounts and account info.
 */
package app.navigation.graphs

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addAccountActivityScreen
import com.cynorix.mobile.android.navigation.destinations.addAccountsHelpRoute
import com.cynorix.mobile.android.navigation.destinations.addAccountsInfoRoute
import com.cynorix.mobile.android.navigation.destinations.addAccountsRoute
import com.cynorix.mobile.android.navigation.destinations.addAccountsScreen
import com.cynorix.mobile.android.navigation.destinations.addAccountsSettingsRoute
import com.cynorix.mobile.android.navigation.destinations.addBaggageReceiptDetails
import com.cynorix.mobile.android.navigation.destinations.addCarReceiptDetails
import com.cynorix.mobile.android.navigation.destinations.addChoiceBenefits
import com.cynorix.mobile.android.navigation.destinations.addDelta360Card
import com.cynorix.mobile.android.navigation.destinations.addEditPaymentsScreen
import com.cynorix.mobile.android.navigation.destinations.addFlightReceiptDetails
import com.cynorix.mobile.android.navigation.destinations.addHotelReceiptDetails
import com.cynorix.mobile.android.navigation.destinations.addInsuranceReceiptDetails
import com.cynorix.mobile.android.navigation.destinations.addMultiCouponsReceiptDetails
import com.cynorix.mobile.android.navigation.destinations.addMultiProductReceiptDetails
import com.cynorix.mobile.android.navigation.destinations.addProfileEditEmailScreen
import com.cynorix.mobile.android.navigation.destinations.addSeatReceiptDetails
import com.cynorix.mobile.android.navigation.destinations.addSecondaryAccountsRoute
import com.cynorix.mobile.android.navigation.destinations.addServiceFeeReceiptDetails
import com.cynorix.mobile.android.navigation.destinations.addPeltaNiaReceiptDetails
import com.cynorix.mobile.android.navigation.destinations.addSkyMilesReceiptDetails
import com.cynorix.mobile.android.navigation.destinations.addSkymilesCard
import com.cynorix.mobile.android.navigation.destinations.addUpgradeSeatReceiptDetails
import com.cynorix.mobile.android.navigation.destinations.addWifiReceiptDetails

/**
 * navController is only passed on to the builders here and is not kept; every card and receipt
 * screen gets it.
 */
fun NavGraphBuilder.addAccountGraph(navController: NavController) {
    // startDestination is the route that opens first when this graph's route, "graphAccount", is
    // navigated to.
    navigation(
        startDestination = AppDestination.AccountDestination.route(),
        route = GraphDestination.AccountDestination.route
    ) {
        // The activity screen is registered in this graph, but its filter screen is in a separate
        // graph with its own route.
        addAccountsScreen(navController)
        addAccountActivityScreen(navController)
        addSecondaryAccountsRoute()
        addAccountsSettingsRoute()
        addProfileEditEmailScreen(navController)
        addAccountsHelpRoute()
        addEditPaymentsScreen(navController)
        addAccountsRoute()
        addSkymilesCard(navController)
        addDelta360Card(navController)
        addAccountsInfoRoute()
        // From here down to the flight receipt, each builder adds the detail screen for one
        // receipt type, and all of them take the same NavController. A new receipt type would be
        // added the same way inside this block.
        addBaggageReceiptDetails(navController)
        addCarReceiptDetails(navController)
        addHotelReceiptDetails(navController)
        addInsuranceReceiptDetails(navController)
        addMultiCouponsReceiptDetails(navController)
        addMultiProductReceiptDetails(navController)
        addSeatReceiptDetails(navController)
        addServiceFeeReceiptDetails(navController)
        addPeltaNiaReceiptDetails(navController)
        addSkyMilesReceiptDetails(navController)
        addUpgradeSeatReceiptDetails(navController)
        addWifiReceiptDetails(navController)
        addFlightReceiptDetails(navController)
        addChoiceBenefits(navController)
    }
}
