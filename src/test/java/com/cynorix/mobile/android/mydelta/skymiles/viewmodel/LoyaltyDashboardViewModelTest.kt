package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.startup.OmnitureTracker
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.core.domain.nextgenskymiles.request.LoyaltyDashboardRequest
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The SkyMiles MQD summary: this year's dashboard categories with their balances, and the US member's MQD Boost card second. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyDashboardViewModelTest {

    private val paths = mutableListOf<String>()

    init {
        // The loyalty domain points at this machine: this year the member has 4,200 MQDs from flights and 1,500 from a card.
        DorleFen.domains["loyaltyApi"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                paths += chain.request().url.encodedPath
                val answer = """{"loyaltyMemberId":"9900112233","currentYearDashboard":[
                    {"categoryCode":"FLT","categoryDescription":"Flights","categorySummarizedBalances":[{"balanceTypeCode":"MQD","balanceAmount":4200}]},
                    {"categoryCode":"CC","categoryDescription":"Card Spend","cardTypeCode":"RES","categorySummarizedBalances":[{"balanceTypeCode":"MQD","balanceAmount":1500}]}],
                    "previousYearDashboard":[{"categoryCode":"FLT","categoryDescription":"Flights","categorySummarizedBalances":[{"balanceTypeCode":"MQD","balanceAmount":9}]}]}"""
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("loyaltyApi")
    }

    @Test
    fun thisYearsCategoriesAreListedWithTheUsBoostCardSecond() {
        // As NextGenSkyMilesComposeFragment loads it (Hilt-built view model, its page tracker), then as the MQD summary lists it.
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[LoyaltyDashboardViewModel::class.java]
        viewModel.fetchLoyaltyDashboard(LoyaltyDashboardRequest(), activity, "9900112233", OmnitureTracker(TrackingContext(activity), "skymiles"))
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf("/loyaltyActivity/v2/accountActivity/dashboard"), paths)
        viewModel.addCountryDashboard("US")
        val shown = viewModel.dashboards.value!!.map { it.categoryCode to viewModel.lastSummarizedBalance(it.categorySummarizedBalances)?.balanceAmount }
        assertEquals(listOf("FLT" to 4200, "AXS" to null, "CC" to 1500), shown)
    }

    @Test
    fun theObservedListCarriesTheUsBoostCard() {
        // The MQD summary observes the list: the last list it is handed must hold the US card second.
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[LoyaltyDashboardViewModel::class.java]
        val seen = mutableListOf<List<String?>>()
        viewModel.dashboards.observeForever { list -> seen += list.map { it.categoryCode } }
        viewModel.fetchLoyaltyDashboard(LoyaltyDashboardRequest(), activity, "9900112233", OmnitureTracker(TrackingContext(activity), "skymiles"))
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        viewModel.addCountryDashboard("US")
        assertEquals(listOf("FLT", "AXS", "CC"), seen.last())
    }
}
