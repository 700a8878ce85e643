package com.cynorix.mobile.android.bottombar

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.cynorix.apiclient.DeltaSpiceService
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.bso.baggage.BaggageServiceFragment
import com.cynorix.mobile.android.deeplink.DeepLinkData
import com.cynorix.mobile.android.deeplink.DeepLinkType
import com.cynorix.mobile.android.more.MoreFragment
import com.cynorix.mobile.android.oauth.view.LoginActivity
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
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The bag-tracker link handed to home opens the bag screen on the More tab once: with the bag tracker toggle off, the
 * tracker fetches the bags and its results show on BaggageServiceFragment in its place; back from it shows More.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class BagTrackerLinkTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bagTrackerLinkOpensTheBagScreenOnce() {
        // Home's Book tab starts the JS bridge, whose thread needs Rhino's Context loaded first under Robolectric.
        Class.forName("org.mozilla.javascript.Context")
        val service = Robolectric.buildService(DeltaSpiceService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DeltaSpiceService::class.java),
            service.onBind(Intent(app, DeltaSpiceService::class.java)))
        val signIn = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(Journey.click(signIn, signIn.getString(StringIds.continueAsGuest)))
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val link = shadowOf(signIn).nextStartedActivity.apply {
            action = BottomNavigationBarActivity.ACTION_NAVIGATE_TO_BOTTOM_BAR_ITEM
            putExtra(BottomNavigationBarActivity.BOTTOM_BAR_ITEM, BottomNavigationBarActivity.BOTTOM_BAR_ITEM_MORE)
            putExtra("MORE_CHILD_DESTINATION", "destinationTrackMyBags")
        }
        val controller = Robolectric.buildActivity(BottomNavigationBarActivity::class.java, link).setup()
        val home = controller.get()
        // Home's looper never goes idle (Compose keeps posting frames): run it for a bounded time instead.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // Once its navigation is ready, home hands the link to itself again, as a new intent.
        val again = shadowOf(home).nextStartedActivity
        assertEquals(BottomNavigationBarActivity::class.java.name, again.component?.className)
        controller.newIntent(again)
        repeat(3000) { shadowOf(Looper.getMainLooper()).runOneTask() }
        val routes = home.navController().currentBackStack.value.map { it.destination.route }
        assertEquals(routes.toString(), 1, routes.count { it == "destinationTrackMyBags" })
        val shown = home.supportFragmentManager.fragments.filter { it.tag == "destinationTrackMyBags" }.map { it.javaClass }
        assertEquals(listOf(BaggageServiceFragment::class.java), shown)

        // Back shows More, which does not open the linked screen again.
        home.onBackPressedDispatcher.onBackPressed()
        repeat(3000) { shadowOf(Looper.getMainLooper()).runOneTask() }
        assertEquals("destinationMore", home.navController().currentDestination?.route)
        assertEquals(listOf(MoreFragment::class.java), home.supportFragmentManager.fragments.map { it.javaClass })
    }

    @Test
    fun theLinkOpensTheBagScreenAfterMoreWasVisitedAndLeft() {
        Class.forName("org.mozilla.javascript.Context")
        val service = Robolectric.buildService(DeltaSpiceService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DeltaSpiceService::class.java),
            service.onBind(Intent(app, DeltaSpiceService::class.java)))
        val signIn = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(Journey.click(signIn, signIn.getString(StringIds.continueAsGuest)))
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val controller = Robolectric.buildActivity(BottomNavigationBarActivity::class.java, shadowOf(signIn).nextStartedActivity).setup()
        val home = controller.get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // More is visited, then another tab: More's state is saved.
        assertTrue(Journey.click(home.window.decorView, home.getString(R.string.BOTTOM_NAV_MORE_TAB)))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(Journey.click(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB)))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val sessions = com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints::class.java.let {
            dagger.hilt.android.EntryPointAccessors.fromApplication(app, it).userSessionManager()
        }
        controller.newIntent(DeepLinkNavigator.buildDeepLinkIntent(DeepLinkData(deepLinkType = DeepLinkType.BAG_TRACKER), home, sessions))
        repeat(3000) { shadowOf(Looper.getMainLooper()).runOneTask() }
        val routes = home.navController().currentBackStack.value.map { it.destination.route }
        assertEquals(routes.toString(), 1, routes.count { it == "destinationTrackMyBags" })
    }
}
