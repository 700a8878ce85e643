package com.cynorix.mobile.android.profile.viewmodel

import com.cynorix.mobile.android.core.domain.profile.AddEditEmailDataSource
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailEnum
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import emailstate.EmailState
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

/** Editing a profile email: a changed address replaces the old one (removed first, then added), a case-only change is saved in place, a failed removal adds nothing; the type codes map to the picker's types. */
@RunWith(RobolectricTestRunner::class)
class EmailEditTest {

    private val sent = mutableListOf<String>()
    private var refuseRemoval = false

    init {
        // The profile domain points at this machine.
        DorleFen.domains["profile"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                val body = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
                val email = Regex("\"email\":\"([^\"]*)\"").find(body)?.groupValues?.get(1)
                val removal = "primary" !in body
                sent += (if (removal) "remove " else "add ") + email
                val code = if (removal && refuseRemoval) 500 else 200
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer")
                    .body("""{"data":{}}""".toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("profile")
    }

    private fun update(new: String, previous: String): Boolean {
        val viewModel = EmailActionViewModel(AddEditEmailDataSource())
        var done = false
        viewModel.updateEmail(RuntimeEnvironment.getApplication(), new, false, EmailEnum.Business, previous) { done = true }
        val deadline = System.currentTimeMillis() + 5_000
        while (!done && viewModel.uiState.value !is EmailState.Error && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        Thread.sleep(100)
        ShadowLooper.idleMainLooper()
        return done
    }

    @Test
    fun aChangedAddressReplacesTheOldOne() {
        assertEquals(true, update("ada@work.example", "ada@home.example"))
        assertEquals(listOf("remove ada@home.example", "add ada@work.example"), sent)

        sent.clear()
        assertEquals(true, update("ada@work.example", "ADA@work.example"))
        assertEquals(listOf("add ada@work.example"), sent)

        sent.clear()
        refuseRemoval = true
        assertEquals(false, update("ada@new.example", "ada@work.example"))
        assertEquals(listOf("remove ada@work.example"), sent)

        assertEquals(listOf(EmailEnum.Business, EmailEnum.Personal, EmailEnum.Other, null),
            listOf("B", "H", "O", "b").map(EmailActionViewModel::fromLocationCode))
        assertEquals(EmailEnum.values().toList(), EmailEnum.values().map { EmailActionViewModel.fromLocation(it.name) })
    }
}
