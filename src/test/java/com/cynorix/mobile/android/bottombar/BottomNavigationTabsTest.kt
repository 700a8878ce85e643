package com.cynorix.mobile.android.bottombar

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynorix.apiclient.DeltaSpiceService
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.SplashScreenActivity
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment
import com.cynorix.mobile.android.core.database.models.UserEntity
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints
import com.cynorix.mobile.android.explore.view.ExploreFragment
import com.cynorix.mobile.android.itineraries.mytrips.v6.view.MyTripsFragment
import com.cynorix.mobile.android.more.MoreFragment
import com.cynorix.mobile.android.mydelta.MyDeltaFragment
import com.cynorix.mobile.android.mydelta.accountsignedout.view.MyAccountSignedOutStateFragment
import com.cynorix.mobile.android.oauth.view.LoginActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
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
import preferences.SharedPreferenceStore
import server.Journey
import java.util.concurrent.TimeUnit

/**
 * The home screen as a guest reaches it from sign-in and as a member reaches it from the splash screen: each tab
 * of the bottom bar, tapped, shows its own screen with its content.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class BottomNavigationTabsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachTabShowsItsScreen() {
        // The Book tab starts the JS bridge, whose thread needs Rhino's Context loaded first under Robolectric.
        Class.forName("org.mozilla.javascript.Context")
        // The account screens bind the app's request service.
        val service = Robolectric.buildService(DeltaSpiceService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DeltaSpiceService::class.java),
            service.onBind(Intent(app, DeltaSpiceService::class.java)))

        // A guest continues from the sign-in screen: their account tab invites them to join.
        val signIn = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(Journey.click(signIn, signIn.getString(StringIds.continueAsGuest)))
        val guest = Robolectric.buildActivity(BottomNavigationBarActivity::class.java, home(signIn)).setup()
        tapEachTab(guest.get(), MyAccountSignedOutStateFragment::class.java)
        guest.pause().stop().destroy()

        // A member who stays signed in, past the first launch: the splash screen opens home, with their account tab.
        val sessions = EntryPointAccessors.fromApplication(app, DomainEntryPoints::class.java).userSessionManager()
        runBlocking {
            sessions.setKeyLoginId(sessions.addUserToDatabase(UserEntity().apply {
                username = "9900112233"; firstName = "Ada"; smNumber = "9900112233"; password = "sealed"; keepLoggedIn = true
            }))
            sessions.initializeUserSession(false)
        }
        SharedPreferenceStore.getInstance(app).putBoolean("KEY_FIRST_TIME_LAUNCH", false)
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        tapEachTab(Robolectric.buildActivity(BottomNavigationBarActivity::class.java, home(splash)).setup().get(), MyDeltaFragment::class.java)
    }

    private fun tapEachTab(home: BottomNavigationBarActivity, account: Class<out Fragment>) = mapOf(
        R.string.BOTTOM_NAV_BOOK_TAB to FlightBookingFragment::class.java,
        R.string.BOTTOM_NAV_TRIPS_TAB to MyTripsFragment::class.java,
        R.string.BOTTOM_NAV_ACCOUNT_TAB to account,
        R.string.BOTTOM_NAV_MORE_TAB to MoreFragment::class.java,
        R.string.BOTTOM_NAV_EXPLORE_TAB to ExploreFragment::class.java,
    ).forEach { (tab, screen) -> assertEquals(screen, tap(home, tab).javaClass) }

    /** The screen that this one opens next: home. */
    private fun home(from: Activity): Intent {
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val next = shadowOf(from).nextStartedActivity
        assertEquals(BottomNavigationBarActivity::class.java.name, next.component?.className)
        return next
    }

    /** Taps the tab of the bar that carries this test tag; returns the screen shown, after checking it shows text. */
    private fun tap(activity: BottomNavigationBarActivity, tag: Int): Fragment {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(Journey.clickTag(activity.window.decorView, app.getString(tag)))
        Journey.settle(activity)
        val screen = activity.supportFragmentManager.fragments.single { it.isVisible }
        val text = Journey.shown(screen.requireView())
        println("${app.getString(tag)}: ${screen.javaClass.simpleName} $text")
        assertTrue(text.toString(), text.isNotEmpty())
        return screen
    }
}
