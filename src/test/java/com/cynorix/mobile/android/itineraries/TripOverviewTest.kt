package com.cynorix.mobile.android.itineraries

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.navigation2.HomeActivityLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trip overview of a trip that the trips store does not hold sends the user home and closes. */
@RunWith(RobolectricTestRunner::class)
class TripOverviewTest {

    @Test
    fun aTripNotStoredGoesHome() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TripOverview::class.java)
            .putExtra("com.cynorix.mobile.android.pnr", "NOTRIP")
        val overview = Robolectric.buildActivity(TripOverview::class.java, intent).create().get()

        assertTrue(overview.isFinishing)
        assertEquals(HomeActivityLauncher.getHomeActivityClass().name, shadowOf(overview).nextStartedActivity.component!!.className)
    }
}
