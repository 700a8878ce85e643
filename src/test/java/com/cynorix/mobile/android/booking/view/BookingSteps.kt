package com.cynorix.mobile.android.booking.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseFlightViewModel
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.Journey
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

/** The steps of booking that the booking tests share: a guest's Book tab, a search sent from it, its results. */
internal object BookingSteps {

    val app get() = RuntimeEnvironment.getApplication()

    fun day(daysFromNow: Int) = GregorianCalendar().apply { add(Calendar.DAY_OF_MONTH, daysFromNow) }

    /**
     * Sends a search from the Book tab of home (a guest's without one) and opens the results screen that it starts. Typing into the form is
     * BookFormSearchTest's job: here the trip's view model, which the form's fields set, gets the airports and dates
     * (a return date makes a round trip), and the form's Find flights button sends the search.
     */
    fun search(from: String, to: String, outbound: Int, inbound: Int? = null, home: Activity? = null): ShopBookActivity {
        val shop = bookTab(home)
        if (inbound == null) shop.requireView().findViewById<TabLayout>(R.id.trip_type_tab_layout)!!.getTabAt(1)!!.select()
        val trip = field<FlightBookingBaseFlightViewModel>(field(shop, "flightBookingPresenter"),
            if (inbound == null) "oneWayViewModel" else "roundTripViewModel")
        trip.originCode = from
        trip.destinationCode = to
        trip.setOutboundDate(day(outbound))
        inbound?.let { trip.setInboundDate(day(it)) }
        shop.requireView().findViewById<View>(R.id.find_flights_button)!!.performClick()
        return Robolectric.buildActivity(ShopBookActivity::class.java, next(shop.requireActivity())).setup().get()
    }

    /** Home's Book tab; without a home, a guest's: the app's launcher, sign-in, continue as guest, home. */
    fun bookTab(start: Activity? = null): FlightBookingFragment {
        Class.forName("org.mozilla.javascript.Context")
        val home = (start ?: Journey.guest()) as BottomNavigationBarActivity
        node(home.window.decorView, app.getString(R.string.BOTTOM_NAV_BOOK_TAB))!!.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(3) { draw(home) }
        return home.supportFragmentManager.fragments.filterIsInstance<FlightBookingFragment>().single()
    }

    /** The results screen once a search's answer shows: a new one, when [before] showed the last. */
    fun results(shopBook: ShopBookActivity, before: FlightSearchResultsFragment?): FlightSearchResultsFragment {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            shopBook.supportFragmentManager.fragments.filterIsInstance<FlightSearchResultsFragment>()
                .firstOrNull { it !== before && it.isAdded }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no results shown")
    }

    fun next(from: Activity): Intent {
        repeat(100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            shadowOf(from).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing started")
    }

    fun draw(activity: Activity) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> field(owner: Any, name: String): T =
        generateSequence<Class<*>>(owner.javaClass) { it.superclass }.firstNotNullOf { runCatching { it.getDeclaredField(name) }.getOrNull() }
            .apply { isAccessible = true }.get(owner) as T

    fun node(view: View, tag: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> node(view.semanticsOwner.unmergedRootSemanticsNode, tag)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { node(view.getChildAt(it), tag) }
        else -> null
    }

    fun node(node: SemanticsNode, tag: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) node else node.children.firstNotNullOfOrNull { node(it, tag) }
}
