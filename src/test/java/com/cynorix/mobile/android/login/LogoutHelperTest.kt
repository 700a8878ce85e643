package com.cynorix.mobile.android.login

import com.cynorix.mobile.android.SplashScreenActivity
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.core.database.models.UserEntity
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Signing out from home: the sign-in service is told, the member's session is gone and the app starts again from the splash screen. */
@RunWith(RobolectricTestRunner::class)
class LogoutHelperTest {

    private val paths = mutableListOf<String>()

    init {
        // The sign-in domain points at this machine.
        DorleFen.domains["v3_sign_in"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                paths += chain.request().url.encodedPath
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("answer")
                    .body("{}".toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("v3_sign_in")
    }

    @Test
    fun signingOutEndsTheSessionAndRestartsTheApp() {
        val sessions = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), DomainEntryPoints::class.java).userSessionManager()
        runBlocking {
            sessions.setKeyLoginId(sessions.addUserToDatabase(UserEntity().apply {
                username = "9900112233"; firstName = "Ada"; smNumber = "9900112233"; password = "sealed"; keepLoggedIn = true
            }))
            sessions.initializeUserSession(false)
        }
        assertEquals("9900112233", sessions.userSession?.smNumber)

        val home = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        while (shadowOf(home).nextStartedActivity != null) Unit
        LogoutHelper.restartAppAfterLogout(home)
        var next = shadowOf(home).nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
            next = shadowOf(home).nextStartedActivity
        }
        // Home refreshes the session when it opens (/user/login); signing out ends with the logout call.
        assertEquals("/user/logout", paths.last())
        assertNull(sessions.userSession)
        assertEquals(SplashScreenActivity::class.java.name, next?.component?.className)
    }
}
