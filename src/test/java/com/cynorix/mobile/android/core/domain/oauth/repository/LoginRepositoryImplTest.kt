package com.cynorix.mobile.android.core.domain.oauth.repository

import app.secrets.EncryptingSecretValue
import com.cynorix.mobile.android.basemodule.commons.cdp.DefaultCdpManager
import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.core.data.injection.CoreDataModule
import com.cynorix.mobile.android.core.database.di.DaoModule
import com.cynorix.mobile.android.core.database.di.DatabaseModule
import com.cynorix.mobile.android.core.domain.oauth.LoginResult
import com.cynorix.mobile.android.core.domain.oauth.RequestType
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManagerImpl
import com.cynorix.mobile.android.core.domain.oauth.datasource.LoginDataSource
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toggles.FeatureFlagChecker

/**
 * A session's refresh (signing in and its refusal run from the app's start in AppStartTest): a forced refresh of a
 * member who stays signed in signs in again as the stored member.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryImplTest {

    private val logins = mutableListOf<String>()

    init {
        // The sign-in domain points at this machine; it knows one member.
        DorleFen.domains["v3_sign_in"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                val body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                logins += body
                assertEquals("/user/login", chain.request().url.encodedPath)
                val (code, answer) = if ("\"secret1\"" in body)
                    200 to """{"firstName":"Ada","lastName":"Lovelace","smNbr":"9900112233","isLoggedIn":true}"""
                else 401 to """{"errorCode":"AUTH01","errorMessage":"Check your SkyMiles number and password."}"""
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
    private val userDao = DaoModule.provideUserDao(DatabaseModule.provideUserDatabase(context))
    private val sessionManager = UserSessionManagerImpl(prefs, DefaultCdpManager(), userDao, context)
    private val toggles = FeatureFlagChecker(
        ToggleManager(context, ConfigStore.Builder().withJson("""{"environments":[{"stg":{"host":"127.0.0.1:9","toggles":{}}}]}""").withEnvironment("stg").build())
    )
    private val repository = LoginRepositoryImpl(LoginDataSource(toggles), prefs, userDao, sessionManager, toggles)

    @Test
    fun aForcedRefreshSignsInAgainAsTheStoredMember() = runBlocking {
        assertEquals(LoginResult.Success(), repository.login("9900112233", "Lovelace", EncryptingSecretValue("secret1", null), true, false))
        // The password is sealed by the Android keystore, which this machine lacks, so only the request is checked.
        repository.refresh(RequestType.AWS, false, true, false)
        assertEquals(2, logins.size)
        assertTrue(logins.last().contains("\"userName\":\"9900112233\",\"lastName\":\"Lovelace\""))
    }
}
