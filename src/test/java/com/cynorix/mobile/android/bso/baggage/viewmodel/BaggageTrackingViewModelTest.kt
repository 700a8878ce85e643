package com.cynorix.mobile.android.bso.baggage.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearch
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearchDaoAdapter
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearchDatabase
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearchRepository
import com.cynorix.mobile.android.core.domain.baggageservice.BaggageDataSource
import com.cynorix.mobile.android.bso.baggage.repository.BaggageRepository
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageTrackingViewModel.Companion.BaggageTrackingViewState
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Tracking a checked bag by its tag: its status and delayed-bag file are shown and the search is kept among the recent ones. */
@RunWith(RobolectricTestRunner::class)
class BaggageTrackingViewModelTest {

    private val sentBodies = mutableListOf<String>()

    init {
        // The v2 domain points at this machine and answers for a delayed bag whose report has been filed.
        DorleFen.domains["v2"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                sentBodies += Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                assertEquals("/getBaggageStatus", chain.request().url.encodedPath)
                val answer = """{"status":"SUCCESS","bagTagNumber":"0006123456","baggageDO":{"bagTagNumber":"0006123456",
                    "bagStatus":"DELAYED","worldTraceNbr":"ATLDL12345","bags":[{"tagNumber":"0006123456"}],
                    "bagHistory":[{"statusDate":"Mar 27, 2016 01:27:00 PM","status":"Mishandled File Created","statusDetails":"Report filed"}]}}"""
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("v2")
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun aDelayedBagShowsItsFileAndIsKeptAsARecentSearch() {
        val recents = RecentBagSearchRepository(
            RecentBagSearchDaoAdapter(RecentBagSearchDatabase.getInstance(RuntimeEnvironment.getApplication()).recentBagSearchDao())
        )
        val viewModel = BaggageTrackingViewModel(
            BaggageRepository(), BaggageDataSource(), recents,
            SavedStateHandle(mapOf("lastName" to "SMITH", "bagId" to "0006123456", "isSearchByTagNumber" to true)),
        )
        var stored: List<RecentBagSearch>? = null
        BaggageSearchViewModel(recents).getRecentSearches().observeForever { stored = it }

        viewModel.fetchBagStatus(RequestInfo(), 0, null, false)
        waitFor { viewModel.uiState.value is BaggageTrackingViewState.Success && stored?.isNotEmpty() == true }

        assertTrue(sentBodies.single().contains("<bagId>0006123456</bagId>"))
        assertEquals("Report filed", (viewModel.uiState.value as BaggageTrackingViewState.Success).response.baggageDO?.bagHistoryList?.single()?.statusDetails)
        assertEquals("ATLDL12345", viewModel.getWorldTraceNumber())
        // The filed report clears the waiting-for-bag flag of the stored search.
        waitFor { stored?.singleOrNull()?.bagTag == "0006123456" && stored?.single()?.isBagWaiting == false }
        assertEquals(listOf("SMITH" to false), stored?.map { it.lastName to it.isBagWaiting })
    }
}
