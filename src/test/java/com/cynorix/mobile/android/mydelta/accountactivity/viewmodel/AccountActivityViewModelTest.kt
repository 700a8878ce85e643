package com.cynorix.mobile.android.mydelta.accountactivity.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.basemodule.commons.cdp.DefaultCdpManager
import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.core.data.injection.CoreDataModule
import com.cynorix.mobile.android.core.database.di.DaoModule
import com.cynorix.mobile.android.core.database.di.DatabaseModule
import com.cynorix.mobile.android.core.database.models.UserEntity
import com.cynorix.mobile.android.core.domain.accountactivity.AccountActivityDataSource
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManagerImpl
import com.cynorix.mobile.android.mydelta.accountactivity.model.ActivityStatus
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import toggles.FeatureFlagChecker
import viewstate.ScreenState

/** Account activity: the member's flights and partner activity, pending ones first (three shown), posted ones ten at a time. */
@RunWith(RobolectricTestRunner::class)
class AccountActivityViewModelTest {

    private fun flight(type: String, from: String, to: String?) =
        """{"activityTypeCode":"$type","activityLocalDate":"2026-03-01","organizationCategoryCode":"AIR",
           "airActivityRecord":{"originAirportCode":"$from","destinationAirportCode":${to?.let { "\"$it\"" }}}}"""

    init {
        // The loyalty domain points at this machine and answers with the member's activity.
        DorleFen.domains["loyaltyApi"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                assertEquals("A", chain.request().url.queryParameter("preferenceCategoryCode"))
                val pending = List(4) { flight("AA - Air Activity", "ATL", "LAX") } + flight("AA - Air Activity", "ATL", null) +
                    flight("AWR - Air Award Redeposit", "ATL", "JFK")
                val posted = List(12) { flight("AA - Air Activity", "MSP", "SEA") } + flight("AWR - Air Award Redeposit", "DTW", "BOS") +
                    """{"activityTypeCode":"NA - Non-Air Activity","organizationCategoryCode":"CRD","activityRewards":[{"rewardDescription":"Card spend"}]}""" +
                    """{"activityTypeCode":"NA - Non-Air Activity","organizationCategoryCode":"CRD"}"""
                val answer = """{"pendingActivities":$pending,"postedActivities":$posted,"pendingActivityCount":6,"postedActivityCount":15}"""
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
    fun theMembersActivityIsListedAndPagedInTens() {
        val context = RuntimeEnvironment.getApplication()
        val sessionManager = UserSessionManagerImpl(
            CoreDataModule.getLoginSharedPrefManager(context), DefaultCdpManager(),
            DaoModule.provideUserDao(DatabaseModule.provideUserDatabase(context)), context,
        )
        sessionManager.createUserSession(UserEntity().apply { smNumber = "9900112233" })
        val toggles = FeatureFlagChecker(
            ToggleManager(context, ConfigStore.Builder().withJson("""{"environments":[{"stg":{"host":"127.0.0.1:9","toggles":{}}}]}""").withEnvironment("stg").build()).also { it.loadToggles(false) }
        )
        val viewModel = AccountActivityViewModel(AccountActivityDataSource(), toggles, sessionManager, SavedStateHandle())

        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value !is ScreenState.Success && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        val lists = (viewModel.uiState.value as ScreenState.Success).activityViewHeaderList

        // Pending: only flights with both airports; the redeposit and the flight without a destination are left out.
        assertEquals(4, lists.pendingHeader.size)
        assertEquals(3, viewModel.pendingActivities.size)
        assertTrue(viewModel.pendingActivities.all { it.title == "ATL - LAX" && it.activityStatus == ActivityStatus.Pending })
        assertTrue(viewModel.hasMorePendingActivities(lists.pendingHeader))

        // Posted: flights, the redeposit (refunded) and the partner activity that has a description.
        assertEquals(14, lists.postedHeader.size)
        assertEquals(ActivityStatus.Refunded, lists.postedHeader[12].activityStatus)
        assertEquals("Card spend", lists.postedHeader[13].title)
        assertEquals(10, viewModel.postedActivities.size)
        viewModel.updatePostedActivities(lists.postedHeader)
        assertEquals(listOf(10, 14), listOf(viewModel.previousPostedCount, viewModel.postedActivities.size))
    }
}
