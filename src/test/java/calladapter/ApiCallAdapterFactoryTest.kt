package calladapter

import app.daldara.MembershipStatusApi
import app.networkcache.CacheKey
import app.networkcache.NetworkCache
import jsonconverter.JsonConverterFactory
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit

/**
 * A service answer named by a cache key comes from the disk cache while fresh; a forced refresh asks the network again.
 * Answers are handed on on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
class ApiCallAdapterFactoryTest {

    private var calls = 0
    private val cache = NetworkCache.create(RuntimeEnvironment.getApplication())

    private val api: MembershipStatusApi = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:9/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            calls++
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody("application/json".toMediaType())).build()
        }).build())
        .addCallAdapterFactory(ApiCallAdapterFactory(cache))
        .addConverterFactory(JsonConverterFactory.create())
        .build()
        .create(MembershipStatusApi::class.java)

    /** The answer comes on the main thread: its looper runs (bounded) until it is there. */
    private fun cacheHit(key: CacheKey): Boolean {
        val answer = api.requestMembershipStatusInfo(key.toString()).test()
        val deadline = System.currentTimeMillis() + 10_000
        while (answer.valueCount() == 0 && answer.errorCount() == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return answer.values().single().isCacheHit
    }

    @Test
    fun freshAnswerIsServedFromTheCacheUntilRefreshed() {
        val key = CacheKey.create("membership:SM123", 60_000)

        assertEquals(listOf(false, true), listOf(cacheHit(key), cacheHit(key)))
        assertEquals(1, calls)

        assertEquals(false, cacheHit(CacheKey.forceRefresh("membership:SM123")))
        assertEquals(2, calls)
    }

    @Test
    fun anAnswerCachedInAnOlderShapeIsAskedForAgain() {
        cache.put("membership_sm124", listOf("older shape"))

        assertEquals(false, cacheHit(CacheKey.create("membership:SM124", 60_000)))
        assertEquals(1, calls)
    }
}
