/*
 * Hosts the explore screen as a Compose-based fragment and turns the screen's callbacks into
 * navigation actions. onAttach refreshes the injected account summary, and onCreateView asks the
 * view model to load cards before the base class builds the ComposeView. The composable receives
 * lambdas for accounts, booking from a hero slide, external URLs and login. Booking converts a
 * slide into a saved trip and sends it in a bundle to the flight booking destination. URL handling
 * chooses between a deep-link intent, a store listing with a web fallback, and a plain view
 * intent.
 */
package com.cynorix.mobile.android.explore.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.cynorix.mobile.android.basemodule.commons.inspiration.InspirationSavedTrip
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.basemodule.viewmodel.buildNavOptions
import com.cynorix.mobile.android.basemodule.viewmodel.navigateTo
import com.cynorix.mobile.android.basemodule.viewmodel.navigateWithBundle
import com.cynorix.mobile.android.core.commons.oauth.LoginNavigation
import com.cynorix.mobile.android.explore.model.RecentSearchHeroSlideModel
import com.cynorix.mobile.android.explore.view.composables.ExploreScreen
import com.cynorix.mobile.android.explore.viewmodel.ExploreViewModel
import javax.inject.Inject
import logging.Logger2
import app.profile2.AccountSummary

class ExploreFragment : Hilt_ExploreFragment() {
    /**
     * The simple class name serves as the log tag for both Logger2 and ErrorLogger calls below.
     */
    private var TAG: String = ExploreFragment::class.java.simpleName

    private val exploreViewModel: ExploreViewModel by viewModels()

    @Inject lateinit var exploreSessionInfo: AccountSummary

    @Inject lateinit var loginNavigation: LoginNavigation

    /**
     * Pops back to the given destination while saving its state, keeps a single copy of the target
     * on top, and does not restore any state previously saved for the target.
     */
    private fun getExploreNavOptions (id: Int): NavOptions {
       return navOptions {
            popUpTo(id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = false
        }
    }

    fun navigateToAccounts () {
        // Uses the graph's start destination as the pop target, so the back stack is unwound to
        // the start destination before the account graph is shown.
        navigateTo(
            appStateViewModel.navController,
            "graphAccount",
            getExploreNavOptions(appStateViewModel.navController.graph.findStartDestination().id)
        )
    }

    /**
     * Converts the slide into a saved trip through the view model, then delegates to the
     * bundle-building overload further down.
     */
    private fun navigateToBooking (recentSearchModel: RecentSearchHeroSlideModel, milesSelected: Boolean) {
        navigateToBooking(exploreViewModel.toSavedTrip(recentSearchModel), milesSelected)
    }

    @Composable
    override fun RootViewComposable() {
        ExploreScreen(
            navigateToAccounts = { navigateToAccounts() }, exploreSessionInfo = exploreSessionInfo,
            exploreViewModel = exploreViewModel, navigateToBookingFromHero = { searchModel, isMilesBooking ->
                navigateToBooking(searchModel, isMilesBooking)
            }, navigateToUrl = { url, isDeepLink, isPlayStore ->
                navigateToUrl(url, isDeepLink, isPlayStore)
            }, navigateToLoginPage = {navigateToLoginPage()})
    }

     fun navigateToLoginPage() {
        loginNavigation.navigateToLogin()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // In the fragment lifecycle onAttach comes before onCreateView, so this refresh is
        // requested before the screen is composed.
        exploreSessionInfo.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val context = requireContext()
        // onCreateView runs again whenever the view is recreated, for example on returning from
        // the back stack, so cards are requested on every view creation.
        exploreViewModel.loadCards(context)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun navigateToUrl(url: String, isDeepLink: Boolean = false, navigateToPlayStore: Boolean = false) {
        try {
            if (isDeepLink) {

                // The extra is attached only on the deep-link path. The other two branches send
                // bare view intents.
                val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
                    .putExtra("splash_screen_deeplink_visibility", true)
                // If the fragment is detached, context is null and no intent is sent, with no log
                // entry.
                context?.startActivity(intent)
            } else {
                if (navigateToPlayStore) {
                    try {
                        activity?.let {
                            it.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$url")
                                )
                            )
                        }
                    } catch (anfe: ActivityNotFoundException) {
                        // The store app failure is logged and then the same package id is retried
                        // as a web URL.
                        Logger2.log(TAG, "Google PlayStore App not available")
                        ErrorLogger.logException(TAG, anfe)
                        // Fall back to the Play Store web page when the store app is missing
                        activity?.let {
                            // If no activity handles the web URL either, the exception escapes
                            // this catch and is logged by the outer one.
                            it.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$url")
                                )
                            )
                        }
                    }
                } else {
                    context?.let {
                        it.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                        )
                    }
                }
            }
        } catch (anf: ActivityNotFoundException) {
            // Any branch that finds no handler ends here. The failure is only logged, so the user
            // stays on the explore screen.
            ErrorLogger.logException(TAG, anf)
        }
    }

    private fun navigateToBooking(inspirationSavedTrip: InspirationSavedTrip, milesSelected: Boolean) {
        val bundle = Bundle()
        bundle.apply {
            // putParcelable requires InspirationSavedTrip to be Parcelable, and it is sent
            // together with the miles flag in a single bundle.
            putParcelable("com.cynorix.mobile.android.mirivik.INSPIRATION_TRIP_EXTRA", inspirationSavedTrip)
            putBoolean("FARE_DEAL_MILES_SELECTED", milesSelected)
        }
        // This uses buildNavOptions rather than getExploreNavOptions, so unlike account navigation
        // it does not pop to the start destination.
        appStateViewModel.navController.navigateWithBundle("destinationFlightBooking", bundle,
            appStateViewModel.navController.buildNavOptions())
    }
}
