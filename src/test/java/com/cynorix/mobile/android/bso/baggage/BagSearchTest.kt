package com.cynorix.mobile.android.bso.baggage

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import server.Journey
import server.StandIn

/**
 * A bag tracked by its tag number from the app's start, and its delayed-bag report; a trip's checked bags tracked from
 * its details; against the stand-in services.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class BagSearchTest {

    /** Each test starts the services afresh, so that a report filed by one is not there for another. */
    @get:Rule val standIn = StandIn()

    @Test
    fun aTripThatHasLeftTracksItsCheckedBagFromItsDetails() {
        // Mary Jackson's trip of yesterday, on her Trips tab, opens its details.
        val home = Journey.signIn("9900224455", "Tunnel1958", BottomNavigationBarActivity::class.java)
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.until("her trip") { Journey.settle(home); Journey.shown(home).takeIf { shown -> shown.any { "RB6J4T" in it } } }
        assertTrue(Journey.click(home, "RB6J4T"))
        // Her flight has left: the trip's bags are looked up, and her flight links to them.
        val track = home.getString(R.string.track_baggage)
        Journey.until("the link to her bags") { Journey.settle(home); Journey.shown(home).takeIf { track in it } }
        assertTrue(Journey.click(home, track))
        // Her bag, by its tag: not loaded on her flight, it is delayed.
        val shown = Journey.until("her bag's status") {
            Journey.settle(home)
            Journey.shown(home).takeIf { shown -> shown.any { "Not loaded on flight DL1204" in it } }
        }
        assertTrue(shown.toString(), shown.any { "0006204871" in it } && home.getString(StringResources.trackerDelayed) in shown)
    }

    /** Text that the screen shows, once it shows. */
    private fun page(home: Activity, text: String) = Journey.until(text, 30) {
        Journey.settle(home)
        Journey.shown(home).takeIf { shown -> shown.any { text in it } }
    }

    /** A guest finds Mary Jackson's delayed bag by its tag and reports it up to where it is to be delivered. */
    private fun toTheDeliveryAddress(): Activity {
        // A guest with no trip on the device: the bag tracker link opens the bag search.
        Journey.guest()
        val home = Journey.openLink("flyapp://bag-tracker")
        val search = home.getString(StringResources.searchButton)
        Journey.until("the bag search") { Journey.settle(home); Journey.shown(home).takeIf { search in it } }
        // Mary Jackson's bag, by its tag and her last name: it was not loaded on her flight to New York yesterday.
        Journey.type(home, "0006204871", "Jackson")
        assertTrue(Journey.click(home, search))
        val shown = Journey.until("the bag's status") {
            Journey.settle(home)
            Journey.shown(home).takeIf { shown -> shown.any { "Not loaded on flight DL1204" in it } }
        }
        // Delayed: she may report it, and the report opens on what befell her bag.
        assertTrue(shown.toString(), home.getString(StringResources.trackerDelayed) in shown)
        assertTrue(Journey.click(home, home.getString(StringResources.fileDelayedBagReport)))
        fun page(text: String) = page(home, text)
        page("Your bag 0006204871 did not arrive with you")
        // Her bag, to be delivered to her home in New York.
        assertTrue(Journey.click(home, "Continue"))
        page("Choose Bags")
        assertTrue(Journey.click(home, "MARY JACKSON"))
        assertTrue(Journey.click(home, "Continue"))
        page("Deliver my bags")
        assertTrue(Journey.click(home, "Deliver my bags"))
        assertTrue(Journey.click(home, "Continue"))
        page("Delivery Address")
        return home
    }

    @Test
    fun aBagFoundByItsTagIsDelayedAndItsReportIsFiled() {
        val home = toTheDeliveryAddress()
        fun page(text: String) = page(home, text)
        Journey.pick(home, home.getString(StringResources.countryLabel) + "*", "United States")
        val state = home.getString(StringResources.stateLabel, "*")
        page(state)
        Journey.pick(home, state, "New York")
        Journey.type(home, "15 Orbit Lane", "", "New York", "10001")
        assertTrue(Journey.click(home, "Continue"))
        // How to reach her.
        page("Contact Information")
        Journey.pick(home, home.getString(StringResources.countryRegionHint, "*"), "United States (+1)")
        Journey.type(home, "mary.jackson@example.com", "", "2125550148")
        assertTrue(Journey.click(home, "Continue"))
        // What her bag looks like: a blue upright suitcase of no brand.
        page("Bag 1 Description")
        Journey.pick(home, "Color*", "Blue")
        assertTrue(Journey.click(home, "Bag type*"))
        page("BAG TYPE")
        Journey.pick(home, "BAG TYPE", "Suitcase")
        assertTrue(Journey.click(home, "Upright"))
        assertTrue(Journey.click(home, "Continue"))
        page("Bag 1 Description")
        Journey.pick(home, "Brand*", "No brand")
        assertTrue(Journey.click(home, "Continue"))
        // She reviews it and submits it; the services file it at New York (JFK).
        page("Review Your Report")
        // Each line of the report reads on its own: none of the review's texts lies over another.
        val texts = Journey.nodes(home.window.decorView).filter { SemanticsProperties.Text in it.config }
        texts.forEach { a -> texts.forEach { b ->
            assertTrue("${a.config[SemanticsProperties.Text]} lies over ${b.config[SemanticsProperties.Text]}", a === b || !a.boundsInWindow.overlaps(b.boundsInWindow))
        } }
        assertTrue(Journey.click(home, home.getString(StringResources.submitButtonLabel)))
        page(home.getString(StringResources.reportConfirmationFileReference, "JFKDL00001"))
        val address = standIn.server.data.bags.single { it.has("fileReference") }.getAsJsonObject("deliverTo")
        assertEquals(listOf("15 Orbit Lane", "New York", "NY", "10001", "US"),
            listOf("firstLine", "city", "state", "postalCode", "country").map { address.get(it).asString })
    }

    @Test
    fun theDeliveryAddressAsksWhatItsTypeAndCountryNeed() {
        val home = toTheDeliveryAddress()
        // A temporary address asks where she is staying; her home is her permanent one.
        Journey.pick(home, "Address type", "Temporary Address")
        page(home, home.getString(StringResources.locationTypeLabel, "*"))
        Journey.pick(home, "Address type", "Permanent Address")
        // The United States asks for a state; the United Kingdom, picked after, asks for none.
        val country = home.getString(StringResources.countryLabel) + "*"
        Journey.pick(home, country, "United States")
        page(home, home.getString(StringResources.stateLabel, "*"))
        Journey.pick(home, country, "United Kingdom")
        Journey.type(home, "10 Abbey Road", "", "London", "NW8 9AY")
        assertTrue(Journey.click(home, "Continue"))
        page(home, "Contact Information")
    }
}
