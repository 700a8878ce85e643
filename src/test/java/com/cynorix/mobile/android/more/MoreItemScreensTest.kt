package com.cynorix.mobile.android.more

import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cynorix.mobile.android.CustomerParkingFragment
import com.cynorix.mobile.android.CustomerSettingsFragment
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.contactus.view.ContactUsFragment
import com.cynorix.mobile.android.oauth.view.LoginActivity
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import login.StringIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.Journey
import java.util.concurrent.TimeUnit

/**
 * Screens that the More tab opens from its list: the parking reminder keeps a typed note and shows it again when it is
 * opened later; Contact us shows how to reach the airline and opens the further contact options; the settings keep the
 * notifications choice; the rows of the airline's pages open each page in the app's web view.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MoreItemScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun parkingReminderKeepsTheNote() {
        val home = home()
        var parking = open(home, R.string.MORE_ALERTS_ITEM) as CustomerParkingFragment
        Journey.type(parking.requireView().requireViewById<EditText>(R.id.parking_note_edit_text), "Level 3, row F")
        Journey.tap(parking.requireView().requireViewById<View>(R.id.save_reminder_button))
        assertTrue(parking.requireView().requireViewById<View>(R.id.reminder_saved_layout).isShown)

        // Opened again later, the reminder shows the saved note.
        home.onBackPressedDispatcher.onBackPressed()
        parking = open(home, R.string.MORE_ALERTS_ITEM) as CustomerParkingFragment
        assertEquals("Level 3, row F", parking.requireView().requireViewById<TextView>(R.id.parking_saved_note_text).text.toString())
        assertTrue(parking.requireView().requireViewById<View>(R.id.reminder_saved_layout).isShown)
    }

    @Test
    fun contactUsOpensTheFurtherOptions() {
        val home = home()
        val contactUs = open(home, R.string.MORE_CONTACT_ITEM) as ContactUsFragment
        assertEquals(app.getString(R.string.item_body), contactUs.requireView().requireViewById<TextView>(R.id.bodyText).text.toString())
        Journey.tap(contactUs.requireView().requireViewById<View>(R.id.moreContactOptions))
        val web = shadowOf(home).nextStartedActivity
        assertEquals(DeltaEmbeddedWeb::class.java.name, web.component?.className)
        assertEquals("https://help.partner.example/us/en/contact-us.html", web.getStringExtra("com.cynorix.mobile.android.embeddedWebUrl"))
    }

    @Test
    fun settingsKeepTheNotificationsChoice() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val home = home()
        var settings = open(home, R.string.MORE_PROFILE_ITEM) as CustomerSettingsFragment
        val chosen = !settings.requireView().requireViewById<CompoundButton>(R.id.notificationToggle).isChecked
        Journey.tap(settings.requireView().requireViewById<CompoundButton>(R.id.notificationToggle))
        Journey.settle(home)

        // Opened again later, the settings show the choice.
        home.onBackPressedDispatcher.onBackPressed()
        settings = open(home, R.string.MORE_PROFILE_ITEM) as CustomerSettingsFragment
        assertEquals(chosen, settings.requireView().requireViewById<CompoundButton>(R.id.notificationToggle).isChecked)
    }

    @Test
    fun webRowsOpenTheirPagesInTheApp() {
        val home = home()
        val pages = mapOf(
            R.string.MORE_BAG_STATUS_ITEM to "https://help.partner-airline.example/gb/en/travel-advice.html",
            R.string.MORE_BAGGAGE_TRACKING_ITEM to "https://flywith.partner-airline.example/gb/en/flying-club.html",
            R.string.MORE_REFUND_TRACKING_ITEM to "https://www.airline.example/gb/en/upgrades-and-extras.html",
            R.string.MORE_VIEW_ITEM to "http://help.partner-airline.example/gb/en/policies/privacy-policy.html",
        )
        for ((row, address) in pages) {
            open(home, row)
            val web = Journey.follow(shadowOf(home).nextStartedActivity)
            val page = web.requireViewById<WebView>(R.id.embedded_web_view)
            assertEquals(address, Journey.until("the page of ${app.getString(row)}") { shadowOf(page).lastLoadedUrl })
        }
    }

    /** Home as a guest reaches it from sign-in, on its More tab. */
    private fun home(): BottomNavigationBarActivity {
        // Home's Book tab starts the JS bridge, whose thread needs Rhino's Context loaded first under Robolectric.
        Class.forName("org.mozilla.javascript.Context")
        val signIn = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(Journey.click(signIn, signIn.getString(StringIds.continueAsGuest)))
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val home = Robolectric.buildActivity(BottomNavigationBarActivity::class.java, shadowOf(signIn).nextStartedActivity).setup().get()
        tap(home, app.getString(R.string.BOTTOM_NAV_MORE_TAB))
        return home
    }

    /** Taps the More list's row of this test tag; returns the screen it shows. */
    private fun open(home: BottomNavigationBarActivity, item: Int): Fragment {
        tap(home, app.getString(item))
        return home.supportFragmentManager.fragments.single { it.isVisible }
    }

    private fun tap(home: BottomNavigationBarActivity, tag: String) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(Journey.clickTag(home.window.decorView, tag))
        Journey.settle(home)
    }
}
