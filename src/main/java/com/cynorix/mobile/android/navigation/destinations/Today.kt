/*
 * Builds three navigation destinations, each hosting a Fragment inside Compose below a top app
 * bar: the Today screen, the boarding status page and the arrival city details page. The Today
 * screen takes its fragment arguments from the hosting activity's intent extras, and its close
 * button ends the whole activity. The other two take their arguments from
 * getDestinationBundle(navController), and their back buttons pop the nav back stack. All three
 * cast the result of FragmentComponentManager.findActivity to ComponentActivity.
 */
package com.cynorix.mobile.android.navigation.destinations

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.R as AppR
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.composables.BoardingStatusFooter
import com.cynorix.mobile.android.mirivik.views.MiriVikComposeFragment
import com.cynorix.mobile.library.compose.composables.elements.topappbar.PrimaryTopAppBar
import dagger.hilt.android.internal.managers.FragmentComponentManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.citydetail.ArrivalCityDetailsFragment
import com.cynorix.mobile.android.core.commons.navigation.getDestinationBundle
import com.cynorix.mobile.android.core.commons.navigation.getStartDestinationArguments
import com.cynorix.mobile.android.navigation.destinations.AppDestination.BoardingStatusDestination
import com.cynorix.mobile.android.navigation.destinations.AppDestination.CityDetailsDestination
import com.cynorix.mobile.android.navigation.destinations.AppDestination.TodayDestination
import com.cynorix.mobile.android.mirivik.views.FlightBoardingStatusFragment
import com.cynorix.mobile.library.compose.composables.elements.PageViewScaffold
import com.cynorix.mobile.library.compose.composables.elements.ThemedTopAppBarState
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState
import resources.R as BaseModuleResources

/**
 * Hosts MiriVikComposeFragment below a top bar titled from MiriVikResIds.todayTitle, with the bar
 * and the fragment stacked top to bottom in a Column.
 */
val todayScreen: @Composable (NavBackStackEntry) -> Unit = {
    val context = LocalContext.current
    val activity =
        FragmentComponentManager.findActivity(context) as ComponentActivity
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The close button finishes the activity rather than popping navigation, so it leaves
        // every destination in that activity. overridePendingTransition runs right after finish so
        // the app's enter and exit animations apply to that closing transition.
        PrimaryTopAppBar(
            state = TopAppBarState(
                    title = mutableStateOf(stringResource(
                        MiriVikResIds.todayTitle
                    )),
                    navigationButton = TopBarActionUtils
                        .buildCloseButton(
                            context
                        ),
                    onNavigationButtonClicked = {
                        activity.finish()
                        activity
                            .overridePendingTransition(
                                AppR.anim.enter_animation,
                                AppR.anim.exit_animation
                            )
                    }
                )
        )
        val routePath = AppDestination.TodayDestination.routePath
        // Forwards the activity's launch extras whole instead of the NavBackStackEntry's
        // arguments. A null intent or missing extras gives null args, so the fragment then starts
        // with no bundle.
        val intent = activity.intent
        val args = intent?.extras
        FragmentContainerComposable(
            fragmentTransaction = getFragmentReplace(
                MiriVikComposeFragment::class.java,
                args = args,
                route = routePath
            )
        )
    }

}
/**
 * Content lambda that shows only BoardingStatusFooter and takes no parameters.
 */
val boardingStatusContent: @Composable () -> Unit = {
    BoardingStatusFooter()
}

/**
 * Registers TodayDestination.navRoute() with getStartDestinationArguments(). Inside the body,
 * todayScreen means the composable property of the same name, not this function, because Kotlin
 * resolves property and function names separately.
 */
fun NavGraphBuilder.todayScreen() {
    composable(
        route = TodayDestination.navRoute(),
        arguments = getStartDestinationArguments()
    ) { todayScreen.invoke(it) }
}

fun NavGraphBuilder.boardingStatusScreen(navController: NavController) {
    composable(
        route = BoardingStatusDestination.navRoute()
    ) {
        // The result of findActivity is cast directly; if it is not a ComponentActivity, this throws
        // ClassCastException.
        val activity = (FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity)
        // remember keeps one TopAppBarState for this entry across recompositions, so the title
        // string and back button are built once. The back action pops navController instead of
        // finishing the activity.
        val pageViewTopBarState = remember {
            mutableStateOf<TopAppBarState?>(
                TopAppBarState(
                    title = mutableStateOf(activity.getString(BaseModuleResources.string.boarding_status)),
                    navigationButton = TopBarActionUtils.buildBackButton(activity),
                    onNavigationButtonClicked = { navController.popBackStack() })
            )
        }
        // Passed positionally: the themed bar state wrapping pageViewTopBarState, a content lambda
        // hosting the fragment, and an empty lambda for the third slot.
        PageViewScaffold(
            ThemedTopAppBarState(false, pageViewTopBarState),
            {
                // The fragment's arguments come from getDestinationBundle(navController). The
                // transaction is named with route(), while the graph entry uses navRoute().
                FragmentContainerComposable(
                    fragment = getFragmentReplace(
                        FlightBoardingStatusFragment::class.java,
                        getDestinationBundle(navController),
                        BoardingStatusDestination.route()
                    )
                )
            },
            {}
        )
    }
}

fun NavGraphBuilder.arrivalCityDetailsScreen(navController: NavController) {
    composable(
        route = CityDetailsDestination.navRoute()
    ) {
        // The same cast as the boarding status screen, so a context that does not lead to a
        // ComponentActivity throws ClassCastException here too.
        val activity = (FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // No title is passed, so the title is whatever TopAppBarState defaults to. Back pops
            // the nav stack.
            PrimaryTopAppBar(
                state = TopAppBarState(
                    navigationButton = TopBarActionUtils.buildBackButton(activity),
                    onNavigationButtonClicked = {
                        navController.popBackStack()
                    },
                )
            )
            // Fragment arguments come from getDestinationBundle(navController), and route() names
            // the transaction.
            FragmentContainerComposable(
                fragment = getFragmentReplace(
                    ArrivalCityDetailsFragment::class.java,
                    getDestinationBundle(navController), CityDetailsDestination.route()
                )
            )
        }
    }
}
