package com.cynorix.mobile.android.authentication.viewmodel

import androidx.compose.runtime.mutableStateOf
import com.cynorix.mobile.android.authentication.stateholder.EnrollmentState
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.basemodule.commons.cdp.DefaultCdpManager
import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.core.commons.util.CountryData
import com.cynorix.mobile.android.core.data.injection.CoreDataModule
import com.cynorix.mobile.android.core.database.di.DaoModule
import com.cynorix.mobile.android.core.database.di.DatabaseModule
import com.cynorix.mobile.android.core.domain.authentication.PingAuthenticationApiDataSource
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManagerImpl
import com.cynorix.mobile.android.core.domain.oauth.datasource.LoginDataSource
import com.cynorix.mobile.android.core.domain.oauth.repository.LoginRepositoryImpl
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import pairing.state.PairingUiState
import toggles.FeatureFlagChecker

/** MFA: who is asked to set it up, and the code step (signing in checks the code, enrolment activates the email or SMS device; only a passed step moves on). */
@RunWith(RobolectricTestRunner::class)
class MfaBranchesTest {

    private val steps = mutableListOf<String>()

    init {
        // The sign-in (PingFederate) domain points at this machine; code 246810 is the right one.
        DorleFen.domains["signin"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                val body = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
                steps += "${chain.request().url.encodedPath} ${chain.request().url.queryParameter("action")}"
                val (code, answer) = when {
                    "246810" in body -> 200 to """{"id":"flow-1","status":"COMPLETED"}"""
                    "135790" in body -> 200 to """{"id":"flow-1","status":"MFA_FAILED"}"""
                    else -> 400 to """{"code":"INVALID_OTP","message":"The code is not right."}"""
                }
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("signin")
    }

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = CoreDataModule.getLoginSharedPrefManager(context)
    private val userDao = DaoModule.provideUserDao(DatabaseModule.provideUserDatabase(context))
    private val sessionManager = UserSessionManagerImpl(prefs, DefaultCdpManager(), userDao, context)
    private val toggles = FeatureFlagChecker(ToggleManager(context,
        ConfigStore.Builder().withJson("""{"environments":[{"stg":{"host":"127.0.0.1:9","toggles":{}}}]}""").withEnvironment("stg").build()))
    private val viewModel = MfaViewModel(PingAuthenticationApiDataSource(), sessionManager, CountryData(context),
        LoginRepositoryImpl(LoginDataSource(toggles), prefs, userDao, sessionManager, toggles))
        .apply { authenticationId = "flow-1" }

    /** Submits the code; returns whether the screen moved on, and the state it left. */
    private fun submit(target: OTPTargets, signingIn: Boolean, code: String): Pair<Boolean, PairingUiState> {
        var movedOn = false
        val before = steps.size
        viewModel.otpSubmit(target, signingIn, code, mutableStateOf<EnrollmentState>(EnrollmentState.IdleState), mutableStateOf(3)) { movedOn = true }
        val deadline = System.currentTimeMillis() + 10_000
        while ((steps.size == before || viewModel.pairingUiState.value is PairingUiState.Initial) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        Thread.sleep(50)
        ShadowLooper.idleMainLooper()
        return movedOn to viewModel.pairingUiState.value
    }

    @Test
    fun eachCodeStepGoesToItsActionAndOnlyAPassedOneMovesOn() {
        assertEquals(true, submit(OTPTargets.Email, true, "246810").first)
        assertEquals(true, submit(OTPTargets.Email, false, "246810").first)
        assertEquals(true, submit(OTPTargets.Phone, false, "246810").first)
        assertEquals(
            listOf("checkOtp", "activateEmailDevice", "activateSmsDevice").map { "/pf-ws/authn/flows/flow-1 $it" },
            steps)

        // A step answered as passed but with status MFA_FAILED, and a refused code, both fail and stay.
        val (movedOnFailedStatus, failedStatus) = submit(OTPTargets.Email, true, "135790")
        assertEquals(false, movedOnFailedStatus)
        assertEquals("MFA_FAILED", (failedStatus as PairingUiState.Failed).error.code)
        val (movedOnRefused, refused) = submit(OTPTargets.Email, true, "000000")
        assertEquals(false, movedOnRefused)
        assertEquals("INVALID_OTP", (refused as PairingUiState.Failed).error.code)
    }

    @Test
    fun aRefusedAppPairingChoiceStopsAndKeepsItsFailureEvenWithAnEarlierPairingKey() {
        viewModel.pairingToken = "earlier-key"
        var pairedOk: Boolean? = null
        viewModel.selectDevicePairingMethodMobile(context) { pairedOk = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (pairedOk == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(false, pairedOk)
        assertEquals("INVALID_OTP", (viewModel.pairingUiState.value as PairingUiState.Failed).error.code)
    }

    private fun token(claims: String) = "e30." + java.util.Base64.getUrlEncoder().withoutPadding()
        .encodeToString(claims.toByteArray()) + ".c2ln"

    @Test
    fun setupIsPromptedOnlyForAnUnprotectedMemberWhoseEmailIsNotOnHold() {
        val exp = System.currentTimeMillis() / 1000 + 3600
        assertEquals(true, MFAEnrollmentViewModel.shouldPromptMfa(token("""{"mdc":0,"exp":$exp}"""), false))
        assertEquals(false, MFAEnrollmentViewModel.shouldPromptMfa(token("""{"mdc":0,"exp":$exp}"""), true))
        assertEquals(false, MFAEnrollmentViewModel.shouldPromptMfa(token("""{"mdc":1,"exp":$exp}"""), false))
        assertEquals(false, MFAEnrollmentViewModel.shouldPromptMfa(token("""{"exp":$exp}"""), false))
        assertEquals(false, MFAEnrollmentViewModel.shouldPromptMfa("unreadable", false))
    }
}
