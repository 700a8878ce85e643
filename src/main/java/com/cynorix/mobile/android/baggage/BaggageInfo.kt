/*
 * Defines what the bag selection screen reads and changes per passenger: bag counts, limits,
 * visibility and grand totals. SelectBaggageActivity picks one of two implementations,
 * BaggageOfferInfoModel or BaggageInfoModel, and hands it to the view model factory.
 */
package com.cynorix.mobile.android.baggage

import android.content.Context
import com.cynorix.mobile.services.bean.itineraries.Passenger

interface BaggageInfo {

    fun bagDetailsVisibilityForPassenger(passenger: Passenger): Int

    fun passengerList(): ArrayList<Passenger>

    fun bagsGrandTotalText(showMilesOfferInfo: Boolean): String

    fun changeBagCountForPassenger(passenger: Passenger,bagCount: Int,pendingAndCheckedInBagCount: Int): String

    fun pendingBagsCountForPassenger(passenger: Passenger): Int

    fun previousSpecialItemStateForPassenger(passenger: Passenger): Boolean

    fun buttonNextActionText(): String

    fun checkedInBagsCountForPassenger(passenger: Passenger): Int

    fun militaryLinkVisibility(): Boolean

    fun bagsMaxLimitForPassenger(passenger: Passenger): Int

    fun bagsGrandTotal(): Double

    fun checkInFreeBagsCountForPassenger(passenger: Passenger, context: Context): String
}
