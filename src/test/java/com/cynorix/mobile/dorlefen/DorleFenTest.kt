package com.cynorix.mobile.dorlefen

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.CacheBehavior
import com.cynorix.mobile.dorlefen.models.CacheDuration
import com.cynorix.mobile.dorlefen.models.CacheKeyType
import com.cynorix.mobile.dorlefen.models.CachePolicy2
import com.cynorix.mobile.dorlefen.models.CacheWrapper
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant

/** How DorleFen turns answers into results, and when it refuses to send (backoff, brownout). */
@RunWith(RobolectricTestRunner::class)
class DorleFenTest {

    /** Answers every call itself with the given status and body, so nothing leaves the machine. */
    private class CannedRequest(
        var status: Int,
        var answer: String,
        override val enableBackoff: Boolean = false,
        override val enableAPIBrownout: Boolean = false,
    ) : AirlineRequest {
        var calls = 0
        override val endpoint: String get() = "http://127.0.0.1:9/trips"
        override val method: HttpMethod get() = HttpMethod.GET
        override val requestInterceptors: ArrayList<Interceptor>
            get() = arrayListOf(Interceptor { chain ->
                calls++
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("canned")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            })
    }

    @Test
    fun backoffStartsAtTheThirdFailureAndLasts() {
        assertEquals(0, DorleFen.getBackoffSeconds(2))
        assertEquals(120, DorleFen.getBackoffSeconds(3))
        assertEquals(900, DorleFen.getBackoffSeconds(9))
        assertTrue(DorleFen.isInRetryBackoff(BackoffState(4, Instant.now().minusSeconds(200))))
        assertFalse(DorleFen.isInRetryBackoff(BackoffState(4, Instant.now().minusSeconds(301))))
        assertFalse(DorleFen.isInRetryBackoff(BackoffState(2, Instant.now())))
    }

    @Test
    fun errorStatusGivesTheParsedErrorBodyAndSuccessClearsTheFailureCount() = runBlocking {
        val request = CannedRequest(500, """{"errorCode":"E42","errorMessage":"No trip"}""", enableBackoff = true)
        val key = DorleFen.getCacheKey(null, request)
        DorleFen.failures.remove(key)

        val failed = DorleFen.makeRequest<String, NetworkError>(request)
        assertEquals("E42", (failed as ErrorResult).error?.errorCode)
        assertEquals(1, DorleFen.failures[key]?.failureCount)

        request.status = 200
        request.answer = "\"on time\""
        val succeeded = DorleFen.makeRequest<String, NetworkError>(request)
        assertEquals("on time", (succeeded as SuccessResult).data)
        assertNull(DorleFen.failures[key])
    }

    @Test
    fun backedOffOrBrownedOutRequestIsNotSentAndGetsThe503Body() = runBlocking {
        val backedOff = CannedRequest(200, "\"on time\"", enableBackoff = true)
        DorleFen.failures[DorleFen.getCacheKey(null, backedOff)] = BackoffState(3, Instant.now())
        val refused = DorleFen.makeRequest<String, NetworkError>(backedOff)
        assertEquals("503", (refused as ErrorResult).error?.errorCode)
        assertEquals(0, backedOff.calls)

        val brownedOut = CannedRequest(200, "\"on time\"", enableAPIBrownout = true)
        val browned = DorleFen.makeRequest<String, NetworkError>(brownedOut)
        assertEquals("503", (browned as ErrorResult).error?.errorCode)
        assertEquals(0, brownedOut.calls)
    }

    /** A request whose answers are kept on disk for the given time, under a fixed key. */
    private class CachedRequest(seconds: Int, override val cacheBehavior: CacheBehavior = CacheBehavior.CacheBehaviorDefault) : AirlineRequest {
        override val endpoint: String get() = "http://127.0.0.1:9/fleet"
        override val cacheKeyType: CacheKeyType get() = CacheKeyType.RawCacheKeyType("fleet")
        override val cachePolicy: CachePolicy2 = CachePolicy2.Fixed(CacheDuration.Seconds(seconds))
    }

    @Test
    fun cachedAnswerIsReadBackUntilItExpiresOrIsBusted() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val kept = CachedRequest(60)
        DorleFen.writeCache(CacheWrapper.CachedWrapper(kept, listOf("A320"), context), kept, listOf("A320"), context, "fleet")
        assertEquals("[\"A320\"]", DorleFen.readCache(context, kept, "fleet"))
        assertNull(DorleFen.readCache(context, CachedRequest(60, CacheBehavior.CacheBehaviorBust), "fleet"))

        DorleFen.clearCache(context, "fleet")
        assertNull(DorleFen.readCache(context, kept, "fleet"))
        val expired = CachedRequest(0)
        DorleFen.writeCache(CacheWrapper.CachedWrapper(expired, listOf("A320"), context), expired, listOf("A320"), context, "fleet")
        assertNull(DorleFen.readCache(context, expired, "fleet"))
    }
}
