package com.cynorix.mobile.android.bso.baggage.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearchDaoAdapter
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearchDatabase
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearchRepository
import com.cynorix.mobile.android.bso.baggage.repository.BaggageRepository
import com.cynorix.mobile.android.core.domain.baggageservice.BaggageDataSource
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * A delayed-bag file with two bags: each bag is looked up by its tag, the bags whose status is DELAYED are counted
 * for the route header, and a delayed bag's tracker shows the delayed text instead of its latest event.
 */
@RunWith(RobolectricTestRunner::class)
class BagStatusMappingTest {

    // The two tag lookups run at the same time on the network threads.
    private val asked = java.util.Collections.synchronizedList(mutableListOf<String>())

    init {
        DorleFen.domains["v2"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                val body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                fun bag(tag: String, status: String, event: String) = """{"status":"SUCCESS","bagTagNumber":"$tag","baggageDO":{"bagTagNumber":"$tag",
                    "bagStatus":"$status","bags":[{"tagNumber":"$tag"}],"bagHistory":[{"statusDate":"Dec 24, 2026 01:27:00 PM","statusDetails":"$event"}]}}"""
                val answer = when {
                    "0006100001" in body -> bag("0006100001", "DELAYED", "Left behind in ATL").also { asked += "0006100001" }
                    "0006100002" in body -> bag("0006100002", "ARRIVED", "On the belt in LHR").also { asked += "0006100002" }
                    else -> """{"status":"SUCCESS","fileRefNumber":"LHRVS12345","baggageDO":{"bags":[{"tagNumber":"0006100001"},{"tagNumber":"0006100002"}]}}"""
                        .also { asked += "file" }
                }
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    private val recents = RecentBagSearchRepository(
        RecentBagSearchDaoAdapter(RecentBagSearchDatabase.getInstance(RuntimeEnvironment.getApplication()).recentBagSearchDao())
    )

    @After
    fun tearDown() {
        DorleFen.domains.remove("v2")
        // The recent-searches database outlives the test; the search this lookup stored goes with it.
        runBlocking { recents.clearAll() }
    }

    @Test
    fun eachBagOfAFileIsLookedUpAndDelayedBagsAreCounted() {
        val viewModel = BaggageTrackingViewModel(
            BaggageRepository(), BaggageDataSource(), recents,
            SavedStateHandle(mapOf("lastName" to "SMITH", "bagId" to "LHRVS12345", "isSearchByTagNumber" to false)),
        )
        viewModel.fetchBagStatus(RequestInfo(), 0, null, false)
        val deadline = System.currentTimeMillis() + 10_000
        while (asked.size < 3 || viewModel.uiState.value !is BaggageTrackingViewModel.Companion.BaggageTrackingViewState.Success) {
            if (System.currentTimeMillis() > deadline) break
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        // Both tag answers are recorded before they are counted.
        repeat(30) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
        assertEquals(listOf("file", "0006100001", "0006100002"), asked.take(1) + asked.drop(1).sorted())
        assertEquals(1, viewModel.countDelayedBags())

        assertEquals("Your bag is delayed", viewModel.selectStatusText("Left behind in ATL", "DELAYED", "Your bag is delayed"))
        assertEquals("On the belt in LHR", viewModel.selectStatusText("On the belt in LHR", "ARRIVED", "Your bag is delayed"))
    }
}
