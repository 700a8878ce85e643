/*
 * Hosts MyTripsDetailsFragment and passes PNR refresh callbacks and back navigation through to it.
 * The fragment is added once under its tag, and later calls look it up by that tag. Each
 * delegating call does nothing, or reports no refresh, when the fragment is not found.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage

import android.os.Bundle
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.SourceScreen
import com.cynorix.mobile.android.mydelta.MyDeltaTabs
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import dagger.hilt.android.AndroidEntryPoint
import flightmap.ItineraryFlightFilter

@AndroidEntryPoint
class MyTripsDetailsActivity : Hilt_MyTripsDetailsActivity() {

    override fun onPNRRefreshComplete(isSuccessful: Boolean, errorMessage: String?) {
        getTripsDetailsFragment()?.onPNRRefreshComplete(isSuccessful)
    }

    /**
     * Returns false while no fragment is attached under the tag.
     */
    override fun shouldRefreshPNR() = getTripsDetailsFragment()?.tripDetailsDataViewModel?.isRefreshRequired() ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_trips_details)

        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a duplicate. The intent extras become the
        // fragment's arguments.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                MyTripsDetailsFragment::class.java,
                intent.extras,
                MyTripsDetailsFragment.fragmentTag()
            )
            .commit()
    }

    override fun onBackPressed() {
        getTripsDetailsFragment()?.let { fragment ->
            val previousScreen = fragment.tripDetailsDataViewModel.sourceScreen(intent.extras)

            // Booking and enrollment flows go to the My Trips tab. Other sources set result code
            // 2345 for the caller instead.
            if (previousScreen == SourceScreen.BookingToTripOverview || previousScreen == SourceScreen.EnrollmentToTripOverview) {
                DeltaAndroidUIUtils.navigateToMyDeltaTab(this, MyDeltaTabs.MY_TRIPS_TAB)
            } else {
                setResult(2345)
            }
        }
        // Runs whether or not the fragment was found.
        super.onBackPressed()
    }

    private fun getTripsDetailsFragment(): MyTripsDetailsFragment? {
        return supportFragmentManager.findFragmentByTag(MyTripsDetailsFragment.fragmentTag()) as? MyTripsDetailsFragment
    }

    /**
     * Builds a new filter on each call from the application's itinerary manager.
     */
    fun getUpcomingItineraryManager(): ItineraryFlightFilter {
        return ItineraryFlightFilter(DeltaApplication.getInstance().getItineraryManager())
    }
}
