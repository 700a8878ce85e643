package com.cynorix.mobile.android.mydelta.accountactivity

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.oauth.view.LoginActivity
import com.cynorix.mobile.services.bean.daldara.AccountActivityResponse
import com.google.gson.Gson
import login.StringIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.TimeUnit
import com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityFragment as LegacyAccountActivityFragment
import server.Journey

/** The account activity list shows each activity with its miles; a tapped activity opens its details. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AccountActivityDetailsTest {

    @Test
    fun aFlightActivityOpensItsDetails() {
        Class.forName("org.mozilla.javascript.Context")
        val signIn = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(Journey.click(signIn, signIn.getString(StringIds.continueAsGuest)))
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val home = Robolectric.buildActivity(BottomNavigationBarActivity::class.java, shadowOf(signIn).nextStartedActivity).setup().get()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        home.navController().navigate(AppDestination.AccountActivityLegacyDestination.route())
        settle()
        val list = home.supportFragmentManager.fragments.filterIsInstance<LegacyAccountActivityFragment>().single()

        // The activity service's answer, as the list's request hands it on.
        list.setAccountActivityResponse(Gson().fromJson("""{"getAccountActivityResponse":{"accountActivityInfoDO":{"accountActivities":[
            {"type":"ns2:FlightActivityDO","activityDate":"2026-11-02","fullTextSummary":"Atlanta to New York","ticketNum":"0061234567890",
             "totalBaseMiles":"760","totalBonusMiles":"100","totalMqmEarned":"760","totalMqsEarned":"1","totalMqdEarned":"250",
             "flightActivitySegments":[{"origAirportCode":"ATL","destAirportCode":"JFK","airlineCode":"VS","flightNum":"1234",
               "travelDate":"2026-11-02","postingDate":"2026-11-03","classPaidFlown":"Y/Y","baseMiles":"760","bonusMiles":"100"}]}]}}}""",
            AccountActivityResponse::class.java))
        list.handleAccountActivityResults()
        val row = list.requireView().requireViewById<View>(R.id.activityRowMain)
        assertEquals("Nov 2, 2026", row.requireViewById<TextView>(R.id.activityDate).text.toString())

        Journey.tap(row)
        settle()
        assertEquals(AppDestination.AccountActivityDetailsDestination.route(), home.navController().currentDestination?.route)
        val details = home.supportFragmentManager.fragments.filterIsInstance<ActivityDetailsFragment>().single().requireView()
        assertEquals("Atlanta to New York", details.requireViewById<TextView>(R.id.flightSuccesLbl).text.toString())
        assertEquals(listOf("ATL", "JFK", "Y/Y"), listOf(R.id.mOriginAirportCode, R.id.mDestinationAirportCode, R.id.mCabinCodeClassPaidFlown)
            .map { details.requireViewById<View>(R.id.flightSegments).requireViewById<TextView>(it).text.toString() })
    }

    private fun settle() = repeat(3000) { shadowOf(Looper.getMainLooper()).runOneTask() }
}
