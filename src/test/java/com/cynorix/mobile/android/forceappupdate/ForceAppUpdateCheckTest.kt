package com.cynorix.mobile.android.forceappupdate

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.oauth.view.LoginActivity
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** An app version the airline no longer supports: the next screen the user opens checks it and sends them to the update page with the service's message. */
@RunWith(RobolectricTestRunner::class)
class ForceAppUpdateCheckTest {

    private val paths = mutableListOf<String>()

    init {
        // The public mobile domain points at this machine: this version is no longer supported.
        DorleFen.domains["aws_mobile_public"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                paths += chain.request().url.encodedPath
                val answer = """{"supportedVersionResponse":{"status":"FAIL","errorCode":"MOB998","errorMessage":"Please update the app to continue."}}"""
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_public")
    }

    @Test
    fun anUnsupportedVersionOpensTheUpdatePageWithTheServicesMessage() {
        DeltaApplication.getEnvironmentsManager().setToggle("zulu_supported_version", true)
        DeltaApplication.getEnvironmentsManager().setToggle("in_app_update", false)
        DeltaApplication.makeForceUpdateCheck = true

        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (next?.component?.className != ForceAppUpdatePageActivity::class.java.name && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
            next = shadowOf(screen).nextStartedActivity ?: next
        }
        assertEquals(listOf("/facade/getsupportedVersion"), paths)
        assertEquals(ForceAppUpdatePageActivity::class.java.name, next?.component?.className)

        val page = Robolectric.buildActivity(ForceAppUpdatePageActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        val text = shownText(page.window.decorView)
        assertTrue(text.toString(), "Please update the app to continue." in text)
    }

    private fun shownText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> composeText(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownText(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeText(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { composeText(it) }
}
