package app.itinerary.upsell

import app.trips.view.UpgradeView
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A flight card's upgrade line on the trip details (FlightDetailsPolaris): shown for a requested or eligible upgrade
 * (requested wins) until first/business is confirmed; a Comfort+ request shows only while first/business is not
 * confirmed; the request can be edited only while nobody on that leg has checked in.
 */
class UpgradeOptionsTest {

    private fun flight(vararg fields: String, checkedInOn: String = "") = Gson().fromJson(
        """{"legId":"L1","segmentId":"S1",${fields.joinToString(",") { "\"$it\":true" }.ifEmpty { "\"upgradeEligible\":false" }},
           "passengers":[{"flightSeats":[{"legId":"L0","segmentId":"S1","checkedIn":true}$checkedInOn]}]}""",
        Flight::class.java,
    )

    private fun line(options: UpgradeOptions) = options.upgradeRequestedState().let { listOf(it.isVisible, it.messageRes) }

    @Test
    fun upgradeLineFollowsRequestEligibilityAndConfirmation() {
        assertEquals(listOf(true, StringResources.upgradeEligibleLabel), line(UpgradeOptions(flight("upgradeEligible"))))
        assertEquals(listOf(true, StringResources.upgradeRequestedLabel), line(UpgradeOptions(flight("upgradeEligible", "upgradeRequested"))))
        assertEquals(false, line(UpgradeOptions(flight("upgradeRequested", "firstBusinessConfirmed")))[0])
        assertEquals(false, line(UpgradeOptions(flight()))[0])

        val comfortPlus = Gson().fromJson("""{"upgradeToComfortPlusStatus":"medallion upgrade requested"}""", Flight::class.java)
        assertEquals(listOf(true, StringResources.upgradeRequestedStatus),
            UpgradeOptions(comfortPlus).let { listOf(it.comfortPlusUpgradeState().isVisible, it.upgradeState.messageRes) })
        val confirmed = Gson().fromJson("""{"upgradeToComfortPlusStatus":"Medallion Upgrade Requested","firstBusinessConfirmed":true}""", Flight::class.java)
        assertEquals(listOf(false, StringResources.upgradeStatusDefault),
            UpgradeOptions(confirmed).let { listOf(it.comfortPlusUpgradeState().isVisible, it.upgradeState.messageRes) })

        // Editing: a seat checked in on another leg does not block it, one on this leg does.
        val taps = mutableListOf<String>()
        val view = object : UpgradeView {
            override fun showPassengerCheckedInError() { taps += "checked in" }
            override fun editUpgradeRequest(flight: Flight) { taps += "edit ${flight.legId}" }
        }
        UpgradeOptions(flight("upgradeRequested")).createAction(view).execute()
        UpgradeOptions(flight("upgradeRequested", checkedInOn = """,{"legId":"L1","segmentId":"S1","checkedIn":true}""")).createAction(view).execute()
        assertEquals(listOf("edit L1", "checked in"), taps)
    }
}
