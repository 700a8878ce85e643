/*
 * Runs the booking shop flow in one activity that swaps fragments inside a single container.
 * onCreate reads a navigation router and one of three request extras from the intent, then picks a
 * ShopBookFlow. That flow either opens the flight-change selection screen or starts a search
 * through the router, whose launchSearchResults callback leads back into displaySearchResults.
 * Methods that receive a response store it in the shared view model before committing the
 * fragment. Each display method returns early once fragment state is saved.
 */
package com.cynorix.mobile.android.booking.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.cynorix.mobile.android.AppResourceIds
import com.cynorix.mobile.android.ResourceIds2
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.navigationrouter.BookingNavigationRouter
import com.cynorix.mobile.android.booking.navigationrouter.network.BookingApiHelper
import com.cynorix.mobile.android.booking.payment.PaymentCardPickerFragment
import com.cynorix.mobile.android.booking.viewmodel.ShopBookActivitySharedViewModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeOrderRetrieveResponse
import w2.StringIds

class ShopBookActivity : BaseActivity() {

    /**
     * Obtained through viewModels(), so it is scoped to this activity and survives configuration
     * changes. It carries the router, the responses, the trip type and the business-agreements
     * flag that the screens share.
     */
    private val shopBookActivitySharedViewModel: ShopBookActivitySharedViewModel by viewModels()

    /**
     * Records which start path onCreate chose from the intent extras; the when block at the end of
     * onCreate dispatches on it.
     */
    sealed class ShopBookFlow {
        data class SearchForAFlight(val request: ShopRequest) : ShopBookFlow()

        data class SearchForNativeAFlight(val request: ShopRequest) : ShopBookFlow()

        data class SelectFlightToChange(val response: FlightChangeOrderRetrieveResponse) :
            ShopBookFlow()
    }

    private fun displaySelectFlightToChange(
        flightChangeOrderRetrieveResponse: FlightChangeOrderRetrieveResponse
    ) {
        // Calling commit() after the state is saved throws IllegalStateException. Returning here
        // drops the navigation without showing anything.
        if (supportFragmentManager.isStateSaved) return
        // Stored before the transaction so the value is already in the shared view model when the
        // new fragment attaches.
        shopBookActivitySharedViewModel.flightChangeOrderRetrieveResponse = flightChangeOrderRetrieveResponse
        shopBookActivitySharedViewModel.bookingNavigationRouter
        // Re-inflates the activity layout, which supplies fragment_container for the replace
        // below.
        setContentView(AppResourceIds.activity_shop_book)
        // No addToBackStack here, so this screen is the root and back leaves the activity.
        supportFragmentManager.beginTransaction()
            .replace(
                ResourceIds2.fragment_container,
                SelectFlightsToChangeFragment::class.java,
                null
            )
            .commit()
    }

    fun displayCheckoutView() {
        if (supportFragmentManager.isStateSaved) return
        setContentView(AppResourceIds.activity_shop_book)
        // Each check pops one back-stack entry while that fragment is attached. Example: with a
        // card picker shown over a checkout, two pops run, and then a fresh checkout is pushed, so
        // only one checkout entry remains.
        if (supportFragmentManager.fragments
                .filterIsInstance<PaymentCardPickerFragment>().isNotEmpty()
        ) {
            supportFragmentManager.popBackStack()
        }
        if (supportFragmentManager.fragments
                .filterIsInstance<CheckoutFragment>().isNotEmpty()
        ) {
            supportFragmentManager.popBackStack()
        }
        supportFragmentManager.beginTransaction().apply {
            // Pushing an entry lets back return to the screen that was shown before checkout.
            addToBackStack(null)
            replace(
                ResourceIds2.fragment_container,
                CheckoutFragment::class.java,
                null
            )
            commit()
        }
    }

    fun displayCompareTripModal() {
        if (supportFragmentManager.isStateSaved) return
        setContentView(AppResourceIds.activity_shop_book)
        // Pops an existing compare screen first, so repeated calls do not stack several copies.
        if (supportFragmentManager.fragments
                .filterIsInstance<CompareTripFragment>().isNotEmpty()
        ) {
            supportFragmentManager.popBackStack()
        }

        supportFragmentManager.beginTransaction().apply {
            addToBackStack(null)
            replace(
                ResourceIds2.fragment_container,
                CompareTripFragment::class.java,
                null
            )
            commit()
        }
    }

    fun displayConfirmationView() {
        if (supportFragmentManager.isStateSaved) return
        // Clears the title and hides the up arrow; onBackPressed also ignores back while this
        // fragment is attached.
        supportActionBar?.apply {
            title = ""
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }
        setContentView(AppResourceIds.activity_shop_book)
        if (supportFragmentManager.fragments
                .filterIsInstance<ConfirmationFragment>().isNotEmpty()
        ) {
            supportFragmentManager.popBackStack()
        }

        supportFragmentManager.beginTransaction().apply {
            addToBackStack(null)
            replace(
                ResourceIds2.fragment_container,
                ConfirmationFragment::class.java,
                null
            )
            commit()
        }
    }

    fun displaySearchResults(searchResultsResponse: FlightSearchResultsResponse) {
        if (supportFragmentManager.isStateSaved) return
        setContentView(AppResourceIds.activity_shop_book)
        shopBookActivitySharedViewModel.searchResultsResponse = searchResultsResponse
        supportFragmentManager.beginTransaction().apply {
            // Only the RESHOP flow gets a back-stack entry. In every other flow the results
            // replace the container content with no entry, so back does not return to an earlier
            // fragment.
            if (shopBookActivitySharedViewModel.bookingNavigationRouter.bookingFlow ==
                BookingFlow.RESHOP
            ) {
                addToBackStack(null)
            }
            replace(
                ResourceIds2.fragment_container,
                FlightSearchResultsFragment::class.java,
                null
            )
            commit()
        }
    }

    /**
     * Chooses the recovery after a search error. SHOP, SAME_DAY_TRAVEL and NATIVE_SHOP close the
     * activity. RESHOP pops every back-stack entry, back to the root screen. Any other flow does
     * nothing.
     */
    fun handleErrorNavigation(bookingFlow: BookingFlow) {
        when (bookingFlow) {
            BookingFlow.SHOP, BookingFlow.SAME_DAY_TRAVEL -> finish()
            BookingFlow.RESHOP -> supportFragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)
            BookingFlow.NATIVE_SHOP -> finish()
            else -> {}
        }
    }

    override fun onBackPressed() {
        // In the SHOP and NATIVE_SHOP flows the view model is told about back on the results
        // screen. Default back handling still runs afterwards unless a confirmation screen is
        // attached.
        val isSearchResultsFragmentPresent =
            supportFragmentManager.fragments.filterIsInstance<FlightSearchResultsFragment>()
                .isNotEmpty()
        val bookingFlow = shopBookActivitySharedViewModel.bookingNavigationRouter.bookingFlow
        if (isSearchResultsFragmentPresent &&
            (bookingFlow == BookingFlow.NATIVE_SHOP || bookingFlow == BookingFlow.SHOP)
        ) {
            shopBookActivitySharedViewModel.onIconBackPressed()
        }
        // True when no ConfirmationFragment is attached; only then does the default back handling
        // run.
        val isConfirmationFragmentPresent =
            supportFragmentManager.fragments.filterIsInstance<ConfirmationFragment>()
                .isEmpty()
        if (isConfirmationFragmentPresent) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The router gets a new BookingApiHelper and is shared through the view model. If the
        // extra is missing, the value is null and every router-dependent step below is skipped.
        val bookingNavigationRouter =
            intent.getParcelableExtra<BookingNavigationRouter>("BOOKING NAVIGATION ROUTER")?.apply {
                bookingApiHelper = BookingApiHelper()
                shopBookActivitySharedViewModel.bookingNavigationRouter = this
            }
        // Extras are checked in a fixed order: change response, then shop request, then native
        // shop request, and the first one present wins. For example, with both shop extras set,
        // the result is SearchForAFlight. With none set, the result is null and the else branch
        // runs.
        val shopBookFlow =
            intent.getParcelableExtra<FlightChangeOrderRetrieveResponse>("FLIGHT CHANGE ORDER RETRIEVE RESPONSE")?.let {
                ShopBookFlow.SelectFlightToChange(
                    it
                )
            } ?: intent.getParcelableExtra<ShopRequest>("SHOP REQUEST")?.let {
                shopBookActivitySharedViewModel.tripType = it.tripType
                // Only the shop-request path copies the request onto the router; the native path
                // leaves it unset.
                bookingNavigationRouter?.shopRequest = it
                shopBookActivitySharedViewModel.businessAgreementsAvailable =
                    intent.getBooleanExtra("BUSINESS AGREEMENTS", false)
                ShopBookFlow.SearchForAFlight(it)
            } ?: intent.getParcelableExtra<ShopRequest>("NATIVE SHOP REQUEST")?.let {
                shopBookActivitySharedViewModel.tripType = it.tripType
                shopBookActivitySharedViewModel.businessAgreementsAvailable =
                    intent.getBooleanExtra("BUSINESS AGREEMENTS", false)
                ShopBookFlow.SearchForNativeAFlight(it)
            }

        // Assigned before any launch below, so search results coming from the router are shown
        // through displaySearchResults.
        bookingNavigationRouter?.launchSearchResults =
            { searchResultsResponse ->
                displaySearchResults(searchResultsResponse)
            }
        val value = shopBookActivitySharedViewModel.value
        // The observer is bound to this activity's lifecycle; a true value closes the activity.
        value.observe(this) {
            if (it) {
                finish()
            }
        }
        when (shopBookFlow) {
            is ShopBookFlow.SelectFlightToChange -> {
                displaySelectFlightToChange(shopBookFlow.response)
            }

            is ShopBookFlow.SearchForAFlight -> {
                // The alert's callback sends recovery through handleErrorNavigation, using the
                // router's own booking flow.
                bookingNavigationRouter?.let { router ->
                    bookingNavigationRouter.searchResults.showAlertDialog = { it ->
                        BookingNavigationRouter.showAlertDialog(
                            this,
                            it,
                            getString(StringIds.defaultErrorTitle),
                            getString(StringIds.currentlyUnableToProcess),
                            {
                                handleErrorNavigation(router.bookingFlow)
                            }
                        )
                    }
                    bookingNavigationRouter.searchResults.launch(
                        shopBookFlow.request,
                        this
                    )
                }
            }

            is ShopBookFlow.SearchForNativeAFlight -> {
                bookingNavigationRouter?.let {
                    bookingNavigationRouter.searchResults.showAlertDialog = {
                        BookingNavigationRouter.showAlertDialog(
                            this,
                            it,
                            getString(StringIds.defaultErrorTitle),
                            getString(StringIds.currentlyUnableToProcess),
                            {
                                finish()
                            }
                        )
                    }
                    // The native search launches without the request, passing null in its place.
                    bookingNavigationRouter.searchResults.launch(this, null)
                }
            }

            else -> {
                // Also covers a null flow, when none of the three request extras was present.
                bookingNavigationRouter?.let { router ->
                    bookingNavigationRouter.searchResults.showAlertDialog = {
                        BookingNavigationRouter.showAlertDialog(
                            this,
                            it,
                            getString(StringIds.defaultErrorTitle),
                            getString(StringIds.currentlyUnableToProcess),
                            {
                                handleErrorNavigation(router.bookingFlow)
                            }
                        )
                    }
                    bookingNavigationRouter.searchResults.launch(this, null)
                }
            }
        }
    }

    /**
     * Unlike displaySearchResults, this does not re-inflate the layout. It pops a results screen
     * that is already attached and always pushes a back-stack entry, whatever the booking flow.
     */
    fun replaceWithSearchResults(
        searchResultsResponse: FlightSearchResultsResponse
    ) {
        if (supportFragmentManager.isStateSaved) return
        if (supportFragmentManager.fragments
                .filterIsInstance<FlightSearchResultsFragment>().isNotEmpty()
        ) {
            supportFragmentManager.popBackStack()
        }
        shopBookActivitySharedViewModel.searchResultsResponse = searchResultsResponse
        supportFragmentManager.beginTransaction().apply {
            addToBackStack(null)
            replace(
                ResourceIds2.fragment_container,
                FlightSearchResultsFragment::class.java,
                null
            )
            commit()
        }
    }
}
