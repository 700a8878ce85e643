package com.cynorix.mobile.android.booking.v6.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.SearchSharedViewModel
import com.cynorix.mobile.android.booking.flightdetails.model.CabinFareFlightModel
import com.cynorix.mobile.android.booking.v6.FlightDetailsPagerFragment
import com.cynorix.mobile.android.booking.v6.interfaces.OnFlightDetailsListener

/**
 * One flight details page per cabin fare model, in list order (the v6 flight details screen's tabs).
 */
class FareDetailsViewPagerAdapter(
    activity: FragmentActivity,
    private val searchSharedViewModel: SearchSharedViewModel,
    private val cabinFareFlightModels: List<CabinFareFlightModel>,
    private val onFlightDetailsListener: OnFlightDetailsListener
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = cabinFareFlightModels.size

    override fun createFragment(position: Int): Fragment =
        FlightDetailsPagerFragment.newInstance(
            cabinFareFlightModels[position],
            searchSharedViewModel.flightDetailsData?.isReshop == true,
            onFlightDetailsListener
        )
}
