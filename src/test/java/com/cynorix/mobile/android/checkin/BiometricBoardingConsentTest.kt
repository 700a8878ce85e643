package com.cynorix.mobile.android.checkin

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.baggage.HazmatLongFormDisclaimerActivity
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

/** Consent to board by face (TSA's touchless ID) at check-in, from the app's start against the stand-in services. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class BiometricBoardingConsentTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun sheConsentsAndHerBoardingPassShowsTheDigitalId() {
        // Christine's flight leaves Atlanta within the day, and her passport is on her profile.
        val offers = Journey.checkIn(Journey.findTrip("DX3C8N", "Christine", "Darden"))
        Journey.until("the upgrade offers") { Journey.shown(offers).takeIf { "Comfort+" in it } }
        assertTrue(Journey.click(offers, offers.getString(ResourceIds3.continueToCheckInText)))
        val checkIn = Journey.result(offers)
        val bags = Journey.follow(Journey.until("the bags") { shadowOf(checkIn).nextStartedActivity })
        assertEquals(SelectBaggageActivity::class.java, bags.javaClass)
        assertTrue(Journey.click(bags, bags.getString(R.string.continue_text)))
        Journey.result(bags)
        val disclaimer = Journey.follow(Journey.until("the baggage disclaimer") {
            Journey.services()
            Journey.settle(checkIn)
            shadowOf(checkIn).nextStartedActivity
        })
        assertEquals(HazmatLongFormDisclaimerActivity::class.java, disclaimer.javaClass)
        assertTrue(Journey.click(disclaimer, disclaimer.getString(R.string.acknowledge)))
        Journey.result(disclaimer)
        // The audit offers her to board by face: she consents, and check-in sends it with her.
        val consent = Journey.follow(Journey.until("the biometric consent") { Journey.settle(checkIn); shadowOf(checkIn).nextStartedActivity })
        assertEquals(BiometryConsentActivity::class.java, consent.javaClass)
        assertTrue(Journey.click(consent, consent.getString(R.string.success_callout_continue_BP)))
        Journey.result(consent)
        // Checked in, Today shows her boarding pass with the TSA Digital ID badge.
        val today = Journey.follow(Journey.until("Today") { Journey.settle(checkIn); shadowOf(checkIn).nextStartedActivity })
        Journey.until("her boarding pass with the digital ID") {
            Journey.settle(today)
            Journey.nodes(today.window.decorView).firstOrNull {
                "TSA Digital ID" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            }
        }
        assertTrue(standIn.server.data.checkIns.single { it.get("confirmation").asString == "DX3C8N" }.get("touchless").asBoolean)
    }
}
