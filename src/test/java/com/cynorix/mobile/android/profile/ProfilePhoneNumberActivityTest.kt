package com.cynorix.mobile.android.profile

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A signed-in member opens their phone numbers: the profile service's numbers are listed on the screen. */
@RunWith(RobolectricTestRunner::class)
class ProfilePhoneNumberActivityTest {

    private val paths = mutableListOf<String>()
    private var failing = false

    init {
        // The private mobile domain points at this machine: the member has a home and a mobile number.
        DorleFen.domains["aws_mobile_private"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                paths += chain.request().url.encodedPath
                if (failing) return@Interceptor Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(500).message("down").body("{}".toResponseBody("application/json".toMediaType())).build()
                val answer = """{"retrieveProfileResponse":{"profileResponse":{"customer":{"phones":[
                    {"id":"1","type":"HOME","typeLongName":"Home","countryCode":"1","areaCode":"404","phoneNumber":"5550100"},
                    {"id":"2","type":"MOBILE","typeLongName":"Mobile","countryCode":"1","areaCode":"678","phoneNumber":"5550199"}]}}}}"""
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_private")
    }

    @Test
    fun theMembersPhoneNumbersAreListed() {
        signIn()
        val activity = Robolectric.buildActivity(ProfilePhoneNumberActivity::class.java).setup().get()
        var text = emptyList<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while (text.none { "5550199" in it.filter(Char::isDigit) } && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
            text = shownText(activity.window.decorView)
        }
        assertEquals(listOf("/facade/getProfile"), paths)
        assertTrue(text.toString(), text.any { "4045550100" in it.filter(Char::isDigit) } && text.any { "6785550199" in it.filter(Char::isDigit) })
    }

    @Test
    fun aFailedLoadSaysSoAndItsOkClosesTheScreen() {
        failing = true
        signIn()
        val activity = Robolectric.buildActivity(ProfilePhoneNumberActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        val dialog = ShadowDialog.getLatestDialog()
        val text = shownText(dialog.window!!.decorView)
        assertTrue(text.toString(), "Failure fetching phone number" in text)
        buttons(dialog.window!!.decorView).single { it.isShown && it.text.toString() == activity.getString(ResourceIds3.ok) }.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    private fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        DeltaApplication.getEnvironmentsManager().setToggle("zulu_retrieve_getprofile", true)
        DeltaApplication.getEnvironmentsManager().setToggle("zulu_view_or_edit_profile", false)
        // A member who stays signed in, as the sign-in screen leaves them.
        val sessions = EntryPointAccessors.fromApplication(app, DomainEntryPoints::class.java).userSessionManager()
        runBlocking {
            val id = sessions.addUserToDatabase(UserEntity().apply {
                username = "9900112233"; firstName = "Ada"; smNumber = "9900112233"; password = "sealed"; keepLoggedIn = true
            })
            sessions.setKeyLoginId(id)
            sessions.initializeUserSession(false)
        }
    }

    private fun shownText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> composeText(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownText(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeText(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { composeText(it) }
}
