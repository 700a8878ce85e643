package com.cynorix.mobile.android.mirivik.viewmodels

import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import app.mirivik.MiriVikNavigator
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker
import com.cynorix.mobile.android.basemodule.uikit.util.IropType
import com.cynorix.mobile.android.mirivik.MiriVikTracker
import com.cynorix.mobile.android.mirivik.ValdaTorController
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse
import com.cynorix.mobile.android.mirivik.models.MiriVikDependencies
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import providers.Provider
import java.lang.reflect.Proxy

/**
 * Which cards the Today dashboard shows for the trip on show (as MiriVikComposeFragment builds its model): the
 * arrival page once the trip has arrived; the trip support card first while the leg is disrupted and last once
 * the disruption is cleaned; "now boarding" and the Wi-Fi card while boarding (Wi-Fi not after arrival); "where's my
 * plane" with an inbound flight; bag tracking once checked in; the boarding time from the leg's offset.
 */
@RunWith(RobolectricTestRunner::class)
class TodayDashboardViewModelTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val noBagTracker = object : Provider<ValdaTorController> { override fun get() = null }
    private val fragmentModel = MiriVikFragmentViewModel(
        MiriVikDependencies.MiriVikDependenciesBuilder().build(), noBagTracker, activity.supportFragmentManager, {}, AppPermissionChecker(activity),
    )
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MiriVikNavigator::class.java)) { _, _, _ -> null } as MiriVikNavigator

    private fun dashboard(status: String, checkedIn: Boolean, passengers: Int, leg: String): TodayDashboardViewModel {
        val response = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(
            """{"confirmationNumber":"GX7Q2K","originCode":"ATL","destinationCode":"LHR","itineraryStatus":{"status":"$status"},
               "destination":{"airportCode":"LHR","name":"London"},"checkedIn":$checkedIn,
               "passengers":[${(1..passengers).joinToString { """{"customerId":"C$it"}""" }}],"legs":[$leg]}""",
            AirportModeResponse::class.java,
        )
        return TodayDashboardViewModel(response, response.legs.single(), fragmentModel, navigator, MiriVikTracker(activity))
    }

    private fun TodayDashboardViewModel.cards() = listOf(
        dashboardState.value is ArrivalUiState.ArrivalState, isIropDisrupted(), isIropCleaned(), isVirtualQueueEligible(),
        isFreeWiFiAvailable(), hasInboundFlight(), valdaTorState.value, hasMultiplePassengers(),
    )

    @Test
    fun cardsFollowTheTripAndTheLegOnShow() {
        val boarding = dashboard("ON_TIME", false, 2, """{"originCode":"ATL","destinationCode":"LHR","iropType":"DLYD","boarding":true,
            "departureTime":"2026-12-24T08:00:00","boardingTimeOffset":-2400000,
            "inboundFlightStatus":{"departureAirportCode":"MSP","arrivalAirportCode":"ATL"}}""")
        // arrival, irop first, irop last, now boarding, Wi-Fi, where's my plane, track bags, pager dots
        assertEquals(listOf(false, true, false, true, true, true, false, true), boarding.cards())
        assertEquals(IropType.IROP_DELAYED_UNPROTECTED, boarding.currentIropType)
        assertEquals("7:20 AM", boarding.boardingTime)
        assertEquals(listOf("MSP - ATL"), boarding.buildDayOfTravelActionCards(activity, false, true, Color.White).map { it.secondaryText })

        val arrived = dashboard("ARRIVED", true, 1, """{"originCode":"ATL","destinationCode":"LHR","iropType":"DLYD_CLEANED","boarding":true}""")
        assertEquals(listOf(true, false, true, true, false, false, true, false), arrived.cards())
        assertEquals("LHR", (arrived.dashboardState.value as ArrivalUiState.ArrivalState).destination.airportCode)

        // A code the app does not know shows no trip support card.
        val unknown = dashboard("ON_TIME", true, 1, """{"originCode":"ATL","destinationCode":"LHR","iropType":"GATE_CHANGE"}""")
        assertEquals(listOf(false, false, false, false, false, false, true, false), unknown.cards())
    }
}
