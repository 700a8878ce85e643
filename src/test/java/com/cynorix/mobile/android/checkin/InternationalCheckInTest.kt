package com.cynorix.mobile.android.checkin

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.baggage.SelectBaggageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn

/** Check-in of a trip abroad from the app's start against the stand-in services. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class InternationalCheckInTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aTripAbroadAsksForThePassportBeforeTheBags() {
        // Dorothy's flight to London leaves within the day; her passport is on her profile.
        val details = Journey.findTrip("PX5W3D", "Dorothy", "Vaughan")
        val offers = Journey.checkIn(details)
        Journey.until("the upgrade offers") { Journey.shown(offers).takeIf { "Comfort+" in it } }
        assertTrue(Journey.click(offers, offers.getString(ResourceIds3.continueToCheckInText)))
        // Declined: check-in of a trip abroad goes on to her passport, unverified, before her bags.
        val checkIn = Journey.result(offers)
        val passport = Journey.follow(Journey.until("the passport form") { Journey.settle(checkIn); shadowOf(checkIn).nextStartedActivity })
        assertEquals(CheckInPassportActivity::class.java, passport.javaClass)
        assertTrue(Journey.shown(passport).containsAll(listOf("Dorothy Vaughan", passport.getString(R.string.passport_unverified))))
        // Her passport on file is right: she sends it, and the services check it against her booking and keep it.
        assertTrue(Journey.click(passport, passport.getString(R.string.passportPrimaryButtonText)))
        val passengers = Journey.result(Journey.until("the passport accepted") { Journey.settle(passport); passport.takeIf { it.isFinishing } })
        Journey.result(Journey.until("her documents complete") { Journey.settle(passengers); passengers.takeIf { it.isFinishing } })
        val trip = standIn.server.data.bookings.single { it.get("confirmation").asString == "PX5W3D" }
        assertTrue(trip.getAsJsonArray("passengers")[0].asJsonObject.has("passport"))
        // Her documents complete, check-in goes on to her bags.
        val bags = Journey.follow(Journey.until("check-in after her passport") { Journey.settle(checkIn); shadowOf(checkIn).nextStartedActivity })
        assertEquals(SelectBaggageActivity::class.java, bags.javaClass)
        assertTrue("Dorothy Vaughan" in Journey.shown(bags))
    }
}
