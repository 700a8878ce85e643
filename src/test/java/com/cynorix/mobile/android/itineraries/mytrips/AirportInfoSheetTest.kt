package com.cynorix.mobile.android.itineraries.mytrips

import android.os.Looper
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.citydetail.ArrivalCityDetailsFragment
import com.cynorix.mobile.android.oauth.view.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A terminal tap on the trip page (trips tab, no sheet open yet) opens the sheet on the today graph and then the
 * airport's city details in it, with the airport it was opened for.
 */
@RunWith(RobolectricTestRunner::class)
class AirportInfoSheetTest {

    @Test
    fun airportInfoOpensTheCityDetailsSheet() {
        // The city details load on the main thread's coroutines: a failure there would only be reported.
        val failures = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, failure -> failures += failure }
        val from = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        MyTripsNavigationHelper.openAirportInfo(from, "ATL", "Atlanta")
        val sheet = Robolectric.buildActivity(BottomSheetContainerActivity::class.java,
            shadowOf(from).nextStartedActivity).setup().get()
        // Compose keeps posting frames: run the looper for a bounded time.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val routes = sheet.appStateViewModel.navController.currentBackStack.value.map { it.destination.route }
        assertEquals(routes.toString(), "destinationCityDetails", routes.last())
        val shown = sheet.supportFragmentManager.fragments.filter { it.tag == "destinationCityDetails" }.map { it.javaClass }
        assertEquals(listOf(ArrivalCityDetailsFragment::class.java), shown)
        assertEquals(emptyList<Throwable>(), failures)
    }
}
