package com.cynorix.mobile.android.profile.repository

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.services.bean.profile.ContactInfo
import com.cynorix.mobile.services.bean.profile.Email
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

/** News and special offers in the profile: each offer the member turns on or off is sent as its own reason for contact on the email. */
@RunWith(RobolectricTestRunner::class)
class NewsAndSpecialOffersRepositoryTest {

    private val sent = mutableListOf<Pair<String, String>>()

    init {
        // The profile service's domain points at this machine, and its answer is given here.
        DorleFen.domains["aws_mobile_private"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                val body = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
                sent += chain.request().url.encodedPath to body
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_private")
    }

    @Test
    fun offersTurnedOnAndOffAreSentAsAddAndDeleteOnTheEmail() {
        val email = Email().apply {
            id = "e1"
            emailAddress = "ada@example.com"
            isPrimaryAddress = true
            contactInfo = ContactInfo().apply { id = "c1"; type = "EMAIL" }
        }
        val result = runBlocking {
            NewsAndSpecialOffersRepository().updateNewsAndSpecialOffers(
                email, "9001", linkedMapOf("NEWS" to true, "DEALS" to false),
                isZuluEnabled = true, isManageProfileFacadeRewriteEnabled = true, context = RuntimeEnvironment.getApplication(),
            )
        }

        assertTrue(result is SuccessResult)
        val (path, body) = sent.single()
        assertEquals("/profile/manageProfile", path)
        assertTrue(body, body.contains(""""enableMarketing":"Y""""))
        assertTrue(body, body.contains(""""skymilesNumber":"9001""""))
        assertTrue(body, body.contains(""""emailAddress":"ada@example.com""""))
        assertTrue(body, Regex(""""actionCode":"A"[^}]*"interestCode":"NEWS"""").containsMatchIn(body))
        assertTrue(body, Regex(""""actionCode":"D"[^}]*"interestCode":"DEALS"""").containsMatchIn(body))
    }
}
