package com.cynorix.mobile.android.oauth.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.oauth.view.LoginActivity
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The sign-in form: a malformed SkyMiles number, a short password or a missing last name is marked and nothing is sent; email sign-in takes an email address. */
@RunWith(RobolectricTestRunner::class)
class LoginFormValidationTest {

    private val logins = mutableListOf<String>()

    init {
        DorleFen.domains["v3_sign_in"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                logins += Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(401).message("answer")
                    .body("""{"errorCode":"AUTH01","errorMessage":"No."}""".toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("v3_sign_in")
    }

    private fun submit(viewModel: LoginViewModel, username: String, password: String, lastName: String = ""): List<ControlState> {
        viewModel.formHolder.username.value = username
        viewModel.formHolder.password.value = password
        viewModel.formHolder.lastname.value = lastName
        ShadowLooper.idleMainLooper()
        viewModel.onLoginClick()
        val deadline = System.currentTimeMillis() + 5_000
        while (logins.isEmpty() && System.currentTimeMillis() < deadline && viewModel.formState.value.let {
                it.userNameValidationState == ControlState.NORMAL && it.passwordValidationState == ControlState.NORMAL &&
                    it.lastNameValidationState == ControlState.NORMAL }) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        return viewModel.formState.value.let { listOf(it.userNameValidationState, it.passwordValidationState, it.lastNameValidationState) }
    }

    @Test
    fun badFieldsAreMarkedAndNothingIsSent() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
        val (normal, error) = ControlState.NORMAL to ControlState.ERROR

        assertEquals(listOf(error, error, normal), submit(viewModel, "12345678", "123"))
        // A four-digit PIN asks for the last name too.
        assertEquals(listOf(normal, normal, error), submit(viewModel, "9900112233", "1234"))
        // A name that is not a SkyMiles number asks for the last name too; without email sign-in it must be a username.
        assertEquals(listOf(error, normal, normal), submit(viewModel, "pat.lee@example.com", "secret1", "Lee"))
        assertTrue(logins.isEmpty())

        DeltaApplication.getEnvironmentsManager().setToggle("email_login", true)
        assertEquals(listOf(normal, normal, normal), submit(viewModel, "pat.lee@example.com", "secret1", "Lee"))
        assertEquals(1, logins.size)
        assertTrue(logins.single().contains("pat.lee@example.com"))
    }
}
