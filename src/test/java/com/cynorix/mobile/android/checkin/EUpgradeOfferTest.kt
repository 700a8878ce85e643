package com.cynorix.mobile.android.checkin

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.travel.UpgradeEligibility
import com.cynorix.mobile.android.AppResourceIds
import com.cynorix.mobile.services.bean.checkin.RetrieveUpgradeEligibilityResponse
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey

/** The e-upgrade offer at check-in: both cabins are listed with their flights, and paying for one returns it to check-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class EUpgradeOfferTest {

    @Test
    fun choosingFirstAndPayingReturnsTheUpgradeToCheckIn() {
        val offers = Gson().fromJson("""{"eligible":true,"upgradeOffers":[
            {"available":true,"upgradeClass":"DELTA_COMFORT_PLUS","flightCode":"USD","amount":49.0,
             "flights":[{"upgradeAvailable":true,"originAirport":{"code":"ATL"},"destAirport":{"code":"LAX"}}]},
            {"available":true,"upgradeClass":"FIRST","flightCode":"USD","amount":129.0,
             "flights":[{"upgradeAvailable":false,"originAirport":{"code":"ATL"},"destAirport":{"code":"LAX"}}]}]}""",
            RetrieveUpgradeEligibilityResponse::class.java)
        val passengers = listOf(Passenger(), Passenger())
        // What CheckInPolaris.showEUpgradeOffer sets before it starts the screen with an empty intent: the offer is
        // priced for the checked passengers.
        val checkIn = CheckInManager.getInstance()
        checkIn.setBoardingGate("TX1")
        checkIn.setCheckedPassengers(passengers)
        checkIn.setTripSession(UpgradeEligibility(offers))
        val screen = Robolectric.buildActivity(EUpgradeActivity::class.java).setup().get()

        val rows = screen.requireViewById<ViewGroup>(AppResourceIds.upgradeRadioGroup)
        assertEquals(2, rows.childCount)
        assertEquals(listOf("ATL", "LAX"), (rows.getChildAt(1).requireViewById<ViewGroup>(AppResourceIds.availabilityContainer).getChildAt(0))
            .let { listOf(it.requireViewById<TextView>(AppResourceIds.flightAvailabilityStatus).text.toString(), it.requireViewById<TextView>(AppResourceIds.flightAvailabilityDetail).text.toString()) })
        Journey.tap(rows.getChildAt(1).requireViewById<RadioButton>(AppResourceIds.upgradeRadioButton))
        assertEquals("258.00", screen.requireViewById<TextView>(AppResourceIds.selectedItemPrice).text.toString())

        assertTrue(Journey.click(screen, screen.getString(com.cynorix.mobile.android.R.string.payNow)))
        assertEquals(20000, shadowOf(screen).resultCode)
        assertEquals(true, shadowOf(screen).resultIntent.getBooleanExtra("payNow", false))
        assertEquals("FIRST", checkIn.seatMap.upgradeClass.name)
    }
}
