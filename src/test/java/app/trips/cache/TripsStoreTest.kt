package app.trips.cache

import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager.RefreshInterval
import com.cynorix.mobile.services.bean.PNRSerializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The stored trips that My Trips lists: in order of first departure whatever order they were fetched in; a deep sync
 * (a refresh of a known trip) writes no new trip, a profile fetch no stored one; a trip is refreshed again only
 * once the pull-to-refresh interval the trips service sets has passed since its last refresh.
 */
@RunWith(RobolectricTestRunner::class)
class TripsStoreTest {

    private fun trip(pnr: String, departs: String) = PNRSerializer.deSerializePNRListResponse(
        """{"getPnrResponse":[{"tripsResponse":[{"id":"b$pnr","pnr":{"confirmationNumber":"$pnr","pnrType":"REVENUE",
           "itineraries":[{"departureDateTime":"$departs","arrivalDateTime":"$departs","origin":{"code":"ATL"},"destination":{"code":"JFK"}}]}}]}]}""",
    ).single()

    @After
    fun tearDown() {
        // The trip cache lives as long as the process: these trips leave it (and the database) again.
        val store = TripsStore.create(RuntimeEnvironment.getApplication())
        listOf("GX7Q2K", "AB1C2D", "HJ3K4L", "NEW123", "QR5S6T").forEach { store.deleteTrip(it); store.hideTrip(it) }
    }

    @Test
    fun tripsAreListedByDepartureAndRefreshedWhenDue() {
        val context = RuntimeEnvironment.getApplication()
        val store = TripsStore.create(context)
        store.saveResponse(trip("GX7Q2K", "2026-12-24T08:00:00"), false)
        store.saveResponse(trip("AB1C2D", "2027-01-05T06:30:00"), false)
        store.saveResponse(trip("HJ3K4L", "2026-12-20T17:45:00"), false)
        val mine = listOf("GX7Q2K", "AB1C2D", "HJ3K4L")
        assertEquals(listOf("HJ3K4L", "GX7Q2K", "AB1C2D"), store.allCached.map { it.tripsResponse?.pnrDTO?.confirmationNumber }.filter { it in mine })

        // Deep sync of a trip that is not stored writes no row; a profile fetch (insert only) leaves a stored trip be.
        store.saveResponse(trip("NEW123", "2026-12-22T08:00:00"), true)
        assertEquals(listOf(false, true), listOf(store.hasPnr("NEW123"), store.hasPnr("GX7Q2K")))
        assertEquals(listOf(false, true), listOf(store.updateTrip(trip("GX7Q2K", "2026-12-24T09:00:00"), true),
            store.updateTrip(trip("QR5S6T", "2026-12-28T09:00:00"), true)))
        assertEquals(true, store.hasPnr("QR5S6T"))

        // Pull to refresh: with no interval set every refresh is due; with 5 minutes, a trip refreshed just now is not,
        // while another trip still is.
        val prefs = SharedPreferenceManager(context)
        assertEquals(true, prefs.shouldRefreshPnr(RefreshInterval.MANUAL_TRIP_REFRESH, "GX7Q2K"))
        prefs.setPnrManualRefreshInterval(5)
        prefs.updatePnrRefreshStamp("GX7Q2K")
        prefs.commit2()
        assertEquals(listOf(false, true), listOf("GX7Q2K", "AB1C2D").map { prefs.shouldRefreshPnr(RefreshInterval.MANUAL_TRIP_REFRESH, it) })
    }
}
