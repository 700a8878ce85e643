package com.cynorix.mobile.android.booking.reshop

import android.app.Activity
import android.content.Intent
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.booking.navigationrouter.BookingNavigationRouter
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel
import com.cynorix.mobile.android.booking.view.SelectFlightsToChangeFragment
import com.cynorix.mobile.android.booking.view.ShopBookActivity
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeOrderRetrieveResponse
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory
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
 * The offers of a flight change, as the reshop search hands them to the bridge's script
 * (delta.startReShopFlightOffersFlow), go on to the native flight change: the trip's change order comes from the
 * stand-in and the change screen (ShopBookActivity) opens on it to pick the flights to change.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeFlightOffersTest {

    @Test
    fun theOffersOpenTheFlightChangeOfTheirTrip() {
        val app = RuntimeEnvironment.getApplication() as DeltaApplication
        val changeFlight = Robolectric.buildActivity(Activity::class.java).setup().get()
        val reshop = GsonFactory.create().fromJson(RESHOP, ReshopModel::class.java)
        ReshopFlightOffersLauncher(app.getRhino(changeFlight), reshop, """{"recordLocator":"KQ7N2B","offers":[]}""")
            .launchReShopOffersFlow()

        val change = startedBy(changeFlight)
        assertEquals(ShopBookActivity::class.java.name, change.component!!.className)
        assertEquals("KQ7N2B", change.getParcelableExtra<BookingNavigationRouter>(BookingNavigationRouter.BOOKING_NAVIGATION_ROUTER)!!.recordLocatorId)
        val order = change.getParcelableExtra<FlightChangeOrderRetrieveResponse>(BookingNavigationRouter.FLIGHT_CHANGE_ORDER_RETRIEVE_RESPONSE)!!
        val screen = Robolectric.buildActivity(ShopBookActivity::class.java, change).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.supportFragmentManager.fragments.any { it is SelectFlightsToChangeFragment })
        // The order's trips are the trip's two flights.
        assertEquals(listOf("ATL", "LAX"), order.trips!!.map { it.originAirportCode })
    }

    // The change screen opens once the stand-in has answered the order.
    private fun startedBy(activity: Activity): Intent {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no screen started")
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val standIn = StandIn()

        // The trip's change eligibility as the reshop screens hold it (one passenger).
        const val RESHOP = """{"eligibility":{"pnrItinerary":{"passengers":[{}]}},
            "contents":{"flights-search":{"additionalData":{}}}}"""
    }
}
