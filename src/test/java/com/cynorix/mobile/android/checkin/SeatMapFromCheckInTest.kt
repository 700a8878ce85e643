package com.cynorix.mobile.android.checkin

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.trips.cache.TripsStore
import com.cynorix.apiclient.DeltaSpiceService
import com.cynorix.bridge.Scripts
import com.cynorix.mobile.android.checkin.viewmodel.UpsellViewModel
import com.cynorix.mobile.android.legacycsm.SeatMapActivity
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatViewModel
import com.cynorix.mobile.services.bean.PNRSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.StandIn

/**
 * Check-in's upgrade offers lead to the flight's seat map through the bridge's script (Launcher.launchSeatMapFlow,
 * delta.startMyTripsSeatMapFlow): the script asks the stand-in for the flight's seat map and opens the seat map page
 * that Launcher routes, which shows the cabins' seats.
 */
@RunWith(RobolectricTestRunner::class)
class SeatMapFromCheckInTest {

    @Test
    fun anUpgradeOfferOpensTheFlightsSeatMap() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric binds no service itself: the app's request service (RoboSpice's), bound as a device binds it.
        val spice = Robolectric.setupService(DeltaSpiceService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DeltaSpiceService::class.java),
            spice.onBind(Intent(app, DeltaSpiceService::class.java)))
        // Ada's trip as check-in keeps it, with the upgrade offer it is eligible for, on the date the stand-in booked it.
        val booked = standIn.server.data.bookings.first { it["confirmation"].asString == "KQ7N2B" }
        val trip = PNRSerializer.deSerializePNR(TRIP.replace("DATE", booked.getAsJsonArray("flights")[0].asJsonObject["date"].asString))
        TripsStore.create(app).saveResponse(trip, false)
        val offers = Robolectric.buildActivity(UpgradeOfferActivity::class.java,
            Intent(app, UpgradeOfferActivity::class.java).putExtra("confirmationNumber", "KQ7N2B")).setup().get()
        val fare = trip.tripsResponse!!.pnrDTO.upsellFaresPerPax.upsellFares[0].get()
        // What tapping the offer calls.
        offers.seatSelectionClicked(UpsellViewModel(fare, 129.0, 129.0, false, offers.sessionManager))

        val seatMapIntent = startedBy(offers)
        assertEquals(SeatMapActivity::class.java.name, seatMapIntent.component!!.className)
        val seatMap = Robolectric.buildActivity(SeatMapActivity::class.java, seatMapIntent).setup().get()
        // The page's render call has run on the script thread once it answers; the page draws on the main thread.
        Scripts.evaluate("''")
        ShadowLooper.idleMainLooper()
        val seats = views(seatMap.window.decorView).mapNotNull { (it.tag as? SeatViewModel)?.seatNumber }
        assertTrue(seats.toString(), seats.contains("1A"))
    }

    // The seat map opens once the script has the stand-in's answer.
    private fun startedBy(activity: Activity): Intent {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no screen started")
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    companion object {
        @get:ClassRule
        @JvmStatic
        val standIn = StandIn()

        val TRIP = """{"getPnrResponse":{"tripsResponse":[{"pnr":{"confirmationNumber":"KQ7N2B",
            "passengers":[{"firstName":"Ada","lastName":"Lovelace","firstNIN":"1","lastNIN":"1"}],
            "itineraries":[{"flights":[{"segmentId":"1","legId":"1","flightNo":"1421","airline":{"code":"DL"},
              "scheduledDepartureDateTime":"DATET09:15:00","origin":{"code":"ATL"},"destination":{"code":"LAX"}}]}],
            "upsellFaresPerPax":{"upsellFares":[{"classOfServiceCode":"F","fareClassDescription":"First","totalFare":"129.00",
              "baseCurrencyCode":"USD","upsoldRoutes":{"upsoldRouteList":[{"origin":"ATL","destination":"LAX","segmentId":"1"}]},
              "brandIds":{"brandId":["F"]}}]}}}]}}"""
    }
}
