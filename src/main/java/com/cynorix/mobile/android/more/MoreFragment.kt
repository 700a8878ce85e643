/*
 * Shows the More menu and routes each tapped item to its destination. The list comes from the
 * catalog, with a support entry put first when minimal EBP is enabled and an empty entry added
 * last when a user session exists. Items with a destination launcher first pass an offline check,
 * then either open baggage tracking or navigate through the nav controller. Other launchers start
 * themselves from the activity. A child destination passed in the arguments is opened once on
 * creation, and baggage-tracking subscriptions are tied to the view's lifetime.
 */
package com.cynorix.mobile.android.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.banners.ConnectivityState
import boardingpass.presenter.MinimalEbpChecker
import app.trips.cache.DatabaseHelper
import com.cynorix.mobile.android.baggage.BaggageTrackingManager
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToRoute
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToRouteWithArgs
import com.cynorix.mobile.android.booking.flightbooking.v6.GenericProductModalFragment
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.more.composables.MoreView
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import app.more.MoreItem
import app.more.MoreItemCatalog
import com.cynorix.mobile.android.navigationDrawer.OfflineModeActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.navigation2.NavigationTarget
import startup.StartupNavigator

class MoreFragment : Hilt_MoreFragment() {

    @Inject
    lateinit var sessionManager: UserSessionManager
    private val compositeDisposable by lazy { CompositeDisposable() }

    @Composable
    override fun RootViewComposable() {
        MoreView(menuItems = getMoreItems(), onMoreItemClick = ::onMenuItemClick)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appStateViewModel.setTopAppBarState(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment restored with its activity opens nothing: the nav controller is not the new one yet.
        val childDestination = arguments?.getString("MORE_CHILD_DESTINATION")?.takeIf { savedInstanceState == null }
        childDestination?.run {
            // The entry's arguments are a copy that keeps the child destination, so the entry's
            // saved state records it as opened: back on More it is not opened again.
            val entryState = appStateViewModel.navController.currentBackStackEntry?.savedStateHandle
            // If the key is already in the entry's saved state, the child was opened before, so
            // returning to More does not push it again.
            if (entryState?.contains("MORE_CHILD_DESTINATION") == true) return@run
            entryState?.set("MORE_CHILD_DESTINATION", this)
            appStateViewModel.navController.navigateToRoute(this)
        }
    }

    private fun getMoreItems(): MutableList<MoreItem> {
        // The catalog list is copied into a mutable list so entries can be inserted at the front
        // and appended. For example, catalog [A, B] with EBP enabled and a session gives [Support,
        // A, B, Empty].
        val menuItems = MoreItemCatalog.getItems(requireActivity()).toMutableList()
        if (MinimalEbpChecker(
                context,
                DatabaseHelper(context),
            ).isMinimalEbpEnabled()
        ) {
            menuItems.add(0, MoreItemCatalog.createSupportItem())
        }
        if (sessionManager.isUserSessionAvailable()) {
            menuItems.add(MoreItemCatalog.createEmptyItem())
        }
        return menuItems
    }

    private fun onMenuItemClick(moreItem: MoreItem) {
        // Only destination launchers go through the offline check and route matching. Any other
        // launcher navigates itself from the activity, whatever the connectivity.
        if (moreItem.launcher is NavigationTarget.DestinationAction) {
            handleComposableLauncher(moreItem)
        } else {
            moreItem.launcher.navigate(requireActivity())
        }
    }

    private fun handleComposableLauncher(moreItem: MoreItem) {
        if (isAppOffline(moreItem)) {
            navigateToOfflineMode()
        } else (moreItem.launcher as? NavigationTarget.DestinationAction)?.let {
            // Routes are compared as strings. The Track My Bags route goes to the baggage manager
            // instead of the nav controller.
            when (it.destination.route()) {
                AppDestination.TrackMyBagsDestination.route() -> handleBaggageTracking()
                else -> handleNavigation(it)
            }
        }
    }

    /**
     * Offline blocks only items not marked visible in offline mode. An item flagged visible
     * offline still opens when there is no connection.
     */
    private fun isAppOffline(it: MoreItem) =
        !it.isVisibleInOfflineMode && ConnectivityState.getInstance().isOffline()

    private fun navigateToOfflineMode() {
        Intent(context, OfflineModeActivity::class.java).also { requireContext().startActivity(it) }
    }

    private fun handleNavigation(launcher: NavigationTarget.DestinationAction) {
        // The startup navigator runs only while a context is attached. The nav controller
        // navigation below runs either way and passes the launcher's extras as route arguments.
        context?.let { StartupNavigator(it).navigate(launcher.destination) }
        navigateToRouteWithArgs(appStateViewModel.navController, launcher.destination.route(), launcher.extras)
    }

    private fun handleBaggageTracking() {
        // The fragment's composite disposable is passed in, so the subscriptions this starts are
        // cleared in onDestroyView.
        BaggageTrackingManager.showBaggageTracking(
            this,
            togglesManager,
            compositeDisposable,
            appStateViewModel,
        )
    }

    override fun onResume() {
        super.onResume()
        // Resets the shared static tab position to the first tab each time More resumes.
        GenericProductModalFragment.LAST_TAB_POSITION = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes current subscriptions but leaves the container usable, so a recreated
        // view can add new ones.
        compositeDisposable.clear()
    }
}
