/*
 * Draws the bottom tab bar in Compose and turns tab taps into navigation. BottomNavigationBar
 * reads the back stack as state, takes the last tab route in the stack as the selected one, and
 * builds one PrimaryBottomNavItem for each entry of BottomNavItems.items(). A tap is dropped when
 * that tab is already the current destination or when the hosting activity asks for a pop
 * confirmation. Otherwise the tap is tracked, the callback runs, and the controller navigates with
 * options that depend on whether the tab was selected. Icons pass through two wrapper composables
 * to NavigationIcon, which tints them by selection.
 */
package com.cynorix.mobile.android.bottombar.navigation

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.util.getComponentActivity
import com.cynorix.mobile.android.basemodule.viewmodel.buildNavOptions
import com.cynorix.mobile.android.basemodule.viewmodel.navigateTo
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.bottombar.BottomNavigationTracker
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * Internal, so other files in the module can read the same bar height that is applied to the
 * BottomNavigation container below.
 */
internal val BottomBarHeight = 56.dp
private val NavIconSize = 22.dp
private val BottomBarLabelSize = 8.sp

@Composable
internal fun BottomNavigationBar(
    navController: NavHostController,
    onClickBottomTab: () -> Unit
) {
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // Reading the back stack entry makes the bar recompose when navigation changes
    val selectedDestination = navBackStackEntry.let { getSelectedDestinationRoute(navController) }

    val bottomBarColor = AirlineDimens.colors.bottomBarBackground
    BottomNavigation(
        modifier = Modifier
            .height(BottomBarHeight)
            .testTag(stringResource(id = ResourceIds3.bottomBarTestTag)),
        backgroundColor = bottomBarColor
    ) {
        // Passing this hands the BottomNavigation RowScope to each item, because
        // BottomNavigationItem is a RowScope extension.
        BottomNavItems.items().forEach { bottomNavDestination ->
            PrimaryBottomNavItem(bottomNavDestination, this, navController, selectedDestination, onClickBottomTab)
        }
    }
}

@Composable
private fun PrimaryBottomNavItem(
    bottomNavDestination: BottomNavDestination,
    rowScope: RowScope,
    navController: NavHostController,
    rootDestination: String,
    onClickBottomTab: () -> Unit = {}
) {
    val context = LocalContext.current
    // This is a plain string equality, so an empty selected route (no tab in the back stack)
    // leaves every item unselected.
    val isSelected = isSelectedRoute(bottomNavDestination, rootDestination)
    val modifier = Modifier
        .testTag(stringResource(id = bottomNavDestination.testTagRes))
    val selectedLabelColor = AirlineDimens.colors.selectedLabelColor
    val unselectedLabelColor = AirlineDimens.colors.unselectedLabelColor

    rowScope.BottomNavigationItem(
        selected = isSelected,
        onClick = {
            if(!isCurrentTab(bottomNavDestination, navController) && !isPopConfirmRequired(context)){
                // Tracking and the callback run only after both guards pass, and both run before
                // navigation starts.
                BottomNavigationTracker(context).trackBottomNavDestination(bottomNavDestination = bottomNavDestination)
                onClickBottomTab.invoke()
                navController.navigateTo(
                    route = bottomNavDestination.route,
                    navOptions = getBottomBarNavOptions(isSelected, bottomNavDestination.route, navController)
                )
            }
        },
        icon = { BottomBarNavigationIcon(bottomNavDestination, isSelected) },
        modifier = modifier,
        label = {
            Text(
                text = stringResource(id = bottomNavDestination.labelRes),
                softWrap = false,
                style = AirlineDimens.fonts.bottomLabel.copy(
                    fontSize = BottomBarLabelSize
                )
            )
        },
        selectedContentColor = selectedLabelColor,
        unselectedContentColor = unselectedLabelColor
    )
}

@Composable
private fun BottomBarNavigationIcon(
    bottomNavDestination: BottomNavDestination,
    isSelected: Boolean
) {
    // Forwards unchanged; SimpleNotificationIcon in turn only calls NavigationIcon.
    SimpleNotificationIcon(
        bottomNavDestination,
        isSelected
    )
}

/**
 * Keeps back stack entries whose route matches a tab route and returns the last one. For a stack
 * of tab A, detail, tab B, detail2, the result is tab B's route. If no entry matches, the result
 * is an empty string.
 */
internal fun getSelectedDestinationRoute(navController: NavHostController): String {
    // Filter to only include known tab routes
    return navController.currentBackStack.value
        .filter { BottomNavItems.items().map { navDestination -> navDestination.route }.contains(it.destination.route) }
        .lastOrNull()
        ?.destination
        ?.route
        .orEmpty()
}

private fun isSelectedRoute(bottomNavDestination: BottomNavDestination, backQueueRoute: String) =
    backQueueRoute == bottomNavDestination.route

/**
 * Checks if the hosting bottom bar activity asks for confirmation before navigating away from the current screen.
 */
private fun isPopConfirmRequired(context: Context) : Boolean{
    val activity = context.getComponentActivity()
    // Returns false for any other activity type, so taps then proceed normally.
    return activity is BottomNavigationBarActivity && activity.shouldShowScreenPopConfirmDialog()
}

/**
 * Compares a fixed route string for each destination with the current destination's route, not
 * bottomNavDestination.route. Because the when is used as a value and has no else, it must list
 * every BottomNavDestination. A null current destination gives false.
 */
private fun isCurrentTab(bottomNavDestination: BottomNavDestination, navController: NavHostController) : Boolean{
    return when(bottomNavDestination){
        BottomNavDestination.Explore -> "destinationExplore"
        BottomNavDestination.Account -> "destinationAccount"
        BottomNavDestination.Trips -> "destinationMyTrips"
        BottomNavDestination.Book -> "destinationFlightBooking"
        BottomNavDestination.More -> "destinationMore"
    } == navController.currentDestination?.route
}

private fun getBottomBarNavOptions(
    isSelected: Boolean,
    route: String,
    navController: NavHostController
): NavOptions {
    // Here the tab is the selected one, but isCurrentTab was false, so the user is on a deeper
    // screen within that tab. popUpTo(route) without inclusive clears the screens above the tab
    // route and keeps the route itself, and launchSingleTop stops a second copy of the route from
    // being pushed. The net result is a return to the tab's root.
    return if (isSelected) {
        navOptions {
            launchSingleTop = true
            popUpTo(route)
        }
    } else {
        // Tabs that are not selected use the controller's shared builder from the base module.
        navController.buildNavOptions()
    }
}

@Composable
private fun NavigationIcon(bottomNavDestination: BottomNavDestination, isSelected: Boolean) {
    // The icon tint follows selection on its own, apart from the label colours set on the item.
    val navIconColor = if (isSelected) {
        AirlineDimens.colors.selectedNavTint
    } else {
        AirlineDimens.colors.unselectedNavTint
    }
    PrimaryIcon(
        iconItem = IconItem(
            drawableRes = bottomNavDestination.iconRes,
            contentDescription = stringResource(id = bottomNavDestination.labelRes)
        ),
        modifier = Modifier.size(NavIconSize),
        tint = navIconColor
    )
}

@Composable
private fun SimpleNotificationIcon(
    bottomNavDestination: BottomNavDestination,
    isSelected: Boolean
) {
    NavigationIcon(bottomNavDestination, isSelected)
}

@Composable
private fun AirlineBottomBarPreview() {
    // Both bars share this one controller, so they always show the same selection.
    val navController = rememberNavController()

    AirlineTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            BottomNavigationBar(navController, onClickBottomTab = {})
            BottomNavigationBar(navController, onClickBottomTab = {})
        }
    }
}
