/*
 * Narrows a booking's passengers to those the shared CheckInManager marks as eligible. A confirmed
 * selection is written back to that manager before it goes to the bag-selection callback, so later
 * getSelectedPassengers calls filter against it.
 */
package com.cynorix.mobile.android.checkin.viewmodel

import app.checkin.callbacks.BagSelectionCallback
import com.cynorix.mobile.android.checkin.CheckInManager
import com.cynorix.mobile.services.bean.itineraries.Passenger

class BaggageSelection(
    val confirmationNumber: String,
    val passengersList: List<Passenger>,
    private val militaryBaggageInterface: BagSelectionCallback
) {

    fun getSelectedPassengers(): java.util.ArrayList<Passenger> {

        // A single passenger is returned as is, without checking eligibility.
        if (passengersList.size == 1) {
            return passengersList as java.util.ArrayList<Passenger>
        }

        val filteredPassengers = ArrayList<Passenger>()
        // A null eligible list leaves the result empty. The order follows the eligible list, and a
        // passenger number listed twice there is added twice.
        val eligiblePassengers = CheckInManager.getInstance().getEligiblePassengers()
        eligiblePassengers?.forEach { eligiblePassenger ->
            passengersList.forEach { passenger ->
                if (eligiblePassenger.passengerNumber.equals(passenger.passengerNumber, ignoreCase = false)) {
                    filteredPassengers.add(passenger)
                }
            }
        }
        return filteredPassengers
    }

    fun confirmSelectedBags(passengerList: java.util.ArrayList<Passenger>) {
        CheckInManager.getInstance().setEligiblePassengers(passengerList)
        militaryBaggageInterface.backToSelectBags(passengerList)
    }
}
