package com.cynorix.mobile.android.mydelta

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.profile.AddEditPhoneNumberActivity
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

/**
 * A member changes her phone number from the profile: the form (its location and country picked already, as the
 * number has them) sends the new number to the services, and the phone list, read again from them, shows it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ProfilePhoneStandInTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aChangedPhoneNumberIsSavedAndShownBack() {
        val home = Journey.signIn(last = BottomNavigationBarActivity::class.java)
        val root = home.window.decorView
        assertTrue(Journey.click(root, home.getString(R.string.BOTTOM_NAV_ACCOUNT_TAB)))
        Journey.settle(home)
        assertTrue(Journey.click(root, home.getString(R.string.myProfileTabTitle)))
        Journey.settle(home)
        assertTrue(Journey.click(root, home.getString(R.string.contactInfoTitle)))
        Journey.settle(home)
        assertTrue(Journey.click(root, home.getString(R.string.secondaryEntryDescription)))
        val phones = Journey.follow(Journey.until("the phone list") { shadowOf(home).nextStartedActivity })
        Journey.until("her number") { Journey.settle(phones); Journey.shown(phones).firstOrNull { "0100" in it } }
        assertTrue(Journey.click(phones, "0100"))
        val form = Journey.follow(Journey.until("the phone form") { shadowOf(phones).nextStartedActivity })
        assertEquals(AddEditPhoneNumberActivity::class.java, form.javaClass)

        Journey.type(form, "4045550199")
        assertTrue(Journey.click(form, form.getString(R.string.save_button_text)))
        Journey.until("the form closed") { form.takeIf { it.isFinishing } }
        val list = Journey.result(form)
        Journey.until("the new number") { Journey.settle(list); Journey.shown(list).firstOrNull { "0199" in it } }
    }
}
