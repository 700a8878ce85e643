package com.cynorix.mobile.android.traveling.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.loadstate.LoadState
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Lounges near me: the lounge list is fetched and stored once, and the lounges within 50 miles of the traveller are listed. */
@RunWith(RobolectricTestRunner::class)
class PeltaNiaViewModelTest {

    private val paths = mutableListOf<String>()

    init {
        // The private mobile domain points at this machine: the airline has clubs at ATL (two) and LAX.
        DorleFen.domains["aws_mobile_private"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                paths += chain.request().url.encodedPath
                val answer = """{"accessValues":[],"terms":[],"guestPermissions":"","peltaNiaRules":"","skyclubs":[
                    ${club("ATL", "Atlanta", "Concourse B", 33.6407, -84.4277)},${club("ATL", "Atlanta", "Concourse F", 33.6410, -84.4200)},
                    ${club("LAX", "Los Angeles", "Terminal 3", 33.9416, -118.4085)}]}"""
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    private fun club(code: String, city: String, name: String, lat: Double, long: Double) =
        """{"airportCode":"$code","city":"$city","stationName":"$name","lat":$lat,"long":$long}"""

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_private")
    }

    @Test
    fun theLoungesNearTheTravellerAreListed() {
        // The lounge screen's view model from the Hilt factory fetches the list when it is due.
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[PeltaNiaViewModel::class.java]
        // It keeps the list in the app's files (sky_clubs.json), where the lounge data store reads it.
        val stored = activity.getFileStreamPath("sky_clubs.json")
        val deadline = System.currentTimeMillis() + 10_000
        while ((viewModel.uiState.value != LoadState.Loading(false) || stored.length() == 0L) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf("/shim/peltania"), paths)

        // A traveller at Hartsfield-Jackson: one entry per airport, and LAX is too far.
        viewModel.loadNearbySkyClubs(33.6367, -84.4281)
        assertEquals(listOf(Triple("Atlanta", "ATL", "Concourse B")), viewModel.nearbyClubs.map { Triple(it.city, it.airportCode, it.name) })
    }

    @Test
    fun aLaterLocationUpdateListsEachLoungeOnce() {
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[PeltaNiaViewModel::class.java]
        val stored = activity.getFileStreamPath("sky_clubs.json")
        val deadline = System.currentTimeMillis() + 10_000
        while ((viewModel.uiState.value != LoadState.Loading(false) || stored.length() == 0L) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }

        // The traveller moves a little within Hartsfield-Jackson: the list is the lounges near the new place, not both lists.
        viewModel.loadNearbySkyClubs(33.6367, -84.4281)
        viewModel.loadNearbySkyClubs(33.6400, -84.4250)
        assertEquals(listOf("ATL"), viewModel.nearbyClubs.map { it.airportCode })
    }
}
