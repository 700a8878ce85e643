package com.cynorix.mobile.android.core.domain.oauth.interceptor

import app.secrets.EncryptingSecretValue
import com.cynorix.mobile.android.basemodule.commons.cdp.DefaultCdpManager
import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.core.data.injection.CoreDataModule
import com.cynorix.mobile.android.core.database.di.DaoModule
import com.cynorix.mobile.android.core.database.di.DatabaseModule
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManagerImpl
import com.cynorix.mobile.android.core.commons.oauth.JwtUtils
import com.cynorix.mobile.android.core.domain.oauth.datasource.LoginDataSource
import com.cynorix.mobile.android.core.domain.oauth.repository.LoginRepositoryImpl
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toggles.FeatureFlagChecker
import java.util.Base64

/** Token expiry: a signed-in member's expired token is refreshed (by signing in again) before a call goes out; a refused refresh answers 403 without calling. */
@RunWith(RobolectricTestRunner::class)
class AWSTokenInterceptorTest {

    private var logins = 0
    private var refuse = false

    init {
        DorleFen.domains["v3_sign_in"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                logins++
                val (code, answer) = if (!refuse) 200 to """{"firstName":"Ada","lastName":"Lovelace","smNbr":"9900112233","isLoggedIn":true}"""
                else 401 to """{"errorCode":"AUTH01","errorMessage":"No."}"""
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("v3_sign_in")
    }

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = CoreDataModule.getLoginSharedPrefManager(context)
    private val storedSession = UserSessionManagerImpl(prefs, DefaultCdpManager(),
        DaoModule.provideUserDao(DatabaseModule.provideUserDatabase(context)), context)

    // The device keystore that seals the stored token is missing here, so the token is held in memory.
    private val sessionManager = object : UserSessionManager by storedSession {
        var token = ""
        override fun setOAuthAccessToken(accessToken: String) { token = accessToken }
        override fun getOAuthAccessToken() = token
        override fun isTokenExpired() = JwtUtils.isTokenExpired(token)
    }
    private val toggles = FeatureFlagChecker(ToggleManager(context,
        ConfigStore.Builder().withJson("""{"environments":[{"stg":{"host":"127.0.0.1:9","toggles":{}}}]}""").withEnvironment("stg").build()).also { it.loadToggles(false) })
    private val repository = LoginRepositoryImpl(LoginDataSource(toggles), prefs,
        DaoModule.provideUserDao(DatabaseModule.provideUserDatabase(context)), sessionManager, toggles)

    private val sent = mutableListOf<Request>()
    private val client = OkHttpClient.Builder()
        .addInterceptor(AWSTokenInterceptor(repository, sessionManager, toggles))
        .addInterceptor { chain ->
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("ok")
                .body("{}".toResponseBody(null)).build()
        }
        .build()

    private fun jwt(secondsFromNow: Long) = "e30." + Base64.getUrlEncoder().withoutPadding()
        .encodeToString("""{"exp":${System.currentTimeMillis() / 1000 + secondsFromNow}}""".toByteArray()) + ".c2ln"

    private fun call(): Int = client.newCall(
        Request.Builder().url("http://127.0.0.1:9/trips").header("Authorization", "Bearer old").build()
    ).execute().use { it.code }

    @Test
    fun anExpiredTokenIsRefreshedFirstAndARefusedRefreshStopsTheCall() = runBlocking {
        // Signed out, an expired token is nobody's to refresh.
        sessionManager.setOAuthAccessToken(jwt(-60))
        assertEquals(200, call())
        assertEquals(0, logins)

        repository.login("9900112233", "Lovelace", EncryptingSecretValue("secret1", null), true, false)
        sessionManager.setOAuthAccessToken(jwt(3600))
        assertFalse(sessionManager.isTokenExpired)
        assertEquals(200, call())
        assertEquals(1, logins)
        assertEquals(listOf("Bearer old"), sent.last().headers("Authorization"))

        // Expired (and the session lapsed): signed in again, then sent with the stored token only.
        val expired = jwt(-60)
        sessionManager.setOAuthAccessToken(expired)
        prefs.setLastLoginTimeRefresh(false)
        assertTrue(sessionManager.isTokenExpired)
        assertEquals(200, call())
        assertEquals(2, logins)
        assertEquals(listOf("Bearer $expired"), sent.last().headers("Authorization"))

        refuse = true
        prefs.setLastLoginTimeRefresh(false)
        val calls = sent.size
        assertEquals(403, call())
        assertEquals(calls, sent.size)

        // A token that cannot be read counts as expired.
        sessionManager.setOAuthAccessToken("not-a-token")
        assertTrue(sessionManager.isTokenExpired)
    }
}
