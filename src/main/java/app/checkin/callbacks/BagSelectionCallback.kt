/*
 * Lets a host return to bag selection with a passenger list.
 */
package app.checkin.callbacks

import com.cynorix.mobile.services.bean.itineraries.Passenger

interface BagSelectionCallback {
    fun backToSelectBags(passengerList: ArrayList<Passenger>)
}
