package com.cynorix.mobile.android.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The airport look-ups read the bundled airports database that the app copies to airports.db at start. */
@RunWith(RobolectricTestRunner::class)
class AirportCityNamesTest {

    @Test
    fun codesGiveTheirAirportsCityAndName() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Atlanta", AirportCityNames.cityNameForAirportCode(app, "ATL"))
        assertEquals("GA", AirportCityNames.regionName(app, "ATL"))
        assertEquals("London Heathrow Airport", AirportCityNames.getAirportFullName(app, "lhr"))
        // An unknown code comes back as it is.
        assertEquals("XXX", AirportCityNames.cityNameForAirportCode(app, "XXX"))
    }
}
