package com.cynorix.mobile.android

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints
import com.cynorix.mobile.android.mydelta.MyDeltaFragment
import com.cynorix.mobile.android.whatsnew.WhatsNewActivity
import dagger.hilt.android.EntryPointAccessors
import login.StringIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVideoView
import server.Journey
import server.StandIn
import java.io.File

/**
 * Starts the app as a user does (README, "Starting the app"), against the stand-in services (stubs/server):
 * DeltaApplication, then the launcher activity that the manifest names, then each activity that the current one starts,
 * until one stays. Prints each screen and the text shown on the last one, saves a picture of the sign-in screen to
 * target/start.png, and signs in there with the README's account.
 */
@RunWith(RobolectricTestRunner::class)
// Real drawing, on a phone-sized screen that the whole sign-in screen fits.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStartTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun firstLaunchShowsWhatsNewThenSignInWhichOpensHome() {
        assertEquals("com.cynorix.mobile.android.whatsnew.WhatsNewActivity", Journey.start(whatsNewSeen = false).javaClass.name)
        // What's New is shown once: the next start of a signed-out user goes to sign-in.
        val signIn = Journey.start(whatsNewSeen = false)
        assertEquals("com.cynorix.mobile.android.oauth.view.LoginActivity", signIn.javaClass.name)
        // PixelCopy draws the window with the hardware renderer, as the device's screen shows it.
        val root = signIn.window.decorView
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(signIn.window, picture, {}, Handler(Looper.getMainLooper()))
        ShadowLooper.idleMainLooper()
        File("target").mkdirs()
        File("target/start.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The member signs in on the sign-in screen and reaches home, which opens as theirs.
        val home = Journey.signIn("9900112233", "Analytic1", BottomNavigationBarActivity::class.java, signIn) as FragmentActivity
        assertEquals("com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity", home.javaClass.name)
        // The app keeps the account that the services answered, and the Account tab opens it.
        val member = EntryPointAccessors.fromApplication(home, DomainEntryPoints::class.java).userSessionManager().userSession!!
        assertEquals(listOf("Ada", "Lovelace", "9900112233"), listOf(member.firstName, member.lastName, member.smNumber))
        assertTrue(Journey.click(home.window.decorView, home.getString(R.string.BOTTOM_NAV_ACCOUNT_TAB)))
        Journey.settle(home)
        assertEquals(MyDeltaFragment::class.java, home.supportFragmentManager.fragments.single { it.isVisible }.javaClass)
    }

    @Test
    fun whatsNewTellsTheShownPageItIsSelectedAfterTheScreenIsRecreated() {
        Journey.start(whatsNewSeen = false)
        val controller = Robolectric.buildActivity(WhatsNewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WhatsNewActivity::class.java)).setup()
        // Pages 0 and 1 come back from the saved state; page 2 is made after them.
        controller.recreate()
        val whatsNew = controller.get()
        Journey.settle(whatsNew)
        val pager = whatsNew.findViewById<ViewPager>(R.id.whatsNewViewPager)!!
        pager.setCurrentItem(2, false)
        val page = whatsNew.supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:2")!!
        // A page told it is not selected pauses its video.
        assertNotEquals(ShadowVideoView.PAUSE, shadowOf(page.requireView().findViewById<VideoView>(R.id.whatsNewVideo)!!).currentVideoState)
    }

    @Test
    fun aWrongPasswordShowsTheServicesError() {
        val signIn = Journey.start()
        Journey.type(signIn, "9900112233", "Analytic2")
        assertTrue(Journey.click(signIn.window.decorView, signIn.getString(StringIds.logIn)))
        val alert = Journey.until("the services' answer") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertEquals(null, shadowOf(signIn).nextStartedActivity)
        val error = Journey.shown(alert.window!!.decorView)
        assertTrue(error.toString(), "The username or password you entered does not match our records." in error)
    }

    @Test
    fun aMemberLogsOutFromMoreAndTheStartOpensSignIn() {
        val home = Journey.signIn("9900445566", "Compiler59", BottomNavigationBarActivity::class.java)
        assertEquals("Grace", standIn.server.data.member?.get("firstName")?.asString)
        assertTrue(Journey.click(home.window.decorView, home.getString(R.string.BOTTOM_NAV_MORE_TAB)))
        Journey.settle(home)
        assertTrue(Journey.click(home.window.decorView, home.getString(AppStrings.LOG_OUT)))
        // The services sign the member out, and the app starts again from the splash screen, at sign-in.
        val start = Journey.until("the start again") { shadowOf(home).nextStartedActivity }
        assertEquals("com.cynorix.mobile.android.oauth.view.LoginActivity", Journey.follow(start).javaClass.name)
        assertEquals(null, standIn.server.data.member)
    }
}
