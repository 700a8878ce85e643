package com.cynorix.mobile.android.checkin

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.ui.state.ApiResult
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.checkin.complimentaryupgrade.ComplimentaryUpgradeActivity
import com.cynorix.mobile.android.checkin.viewmodel.CheckInPolarisViewModel
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.ComplimentaryUpgradeSelectedPassenger
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A complimentary upgrade at check-in: the upgrade offers of the trip are fetched and shown on the upgrade screen. */
@RunWith(RobolectricTestRunner::class)
class ComplimentaryUpgradeFlowTest {

    init {
        // The public mobile domain points at this machine: Ada may move up to First Class or Comfort+ on DL42.
        DorleFen.domains["aws_mobile_public"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                val answer = """{"ociResponse":{"status":"SUCCESS","retrieveComplimentaryUpgradeResponseList":[{"segmentId":"1","flightNumber":"42",
                    "origin":"ATL","destination":"LAX","date":"2026-12-24","passengers":[{"passengerNIN":"1","firstName":"Ada","lastName":"Lovelace","customerId":"c1"}],
                    "cabins":[{"productCode":"F","productName":"First Class","brandId":"FIRST","description":"Upgrade to First","mainText":"First Class","isDefault":true,
                      "options":[{"key":"WINDOW","description":"Window","isDefault":true}]},
                     {"productCode":"W","productName":"Comfort Plus","brandId":"DCP","description":"Upgrade to Comfort Plus","mainText":"Comfort Plus","isDefault":false}]}]}}"""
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
    fun theTripsUpgradeOffersAreShownOnTheUpgradeScreen() {
        val host = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(host)[CheckInPolarisViewModel::class.java]
        viewModel.getComplimentaryUpgrade("GX7Q2K", "ATL", listOf(ComplimentaryUpgradeSelectedPassenger("1", "Ada", "Lovelace")), null, false)
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.result.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        val offers = (viewModel.result.value as ApiResult.GetComplimentaryUpgradeSuccess).getComplimentaryUpgradeResponse

        // As CheckInPolaris.showComplimentaryUpgrade starts the upgrade screen.
        val prefix = "com.cynorix.mobile.android.checkin.complimentaryupgrades.ComplimentaryUpgradeActivity."
        val intent = Intent(host, ComplimentaryUpgradeActivity::class.java)
            .putExtra(prefix + "COMPLIMENTARY_UPGRADE_RESPONSE", viewModel.toComplimentaryUpgradeResponse(offers!!).toJSON())
            .putExtra(prefix + "CHECKIN_TRANSACTION_ID", "T-1").putExtra(prefix + "CONFIRMATION_NUMBER", "GX7Q2K")
        val screen = Robolectric.buildActivity(ComplimentaryUpgradeActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val text = shownText(screen.window.decorView)
        assertTrue(text.toString(), text.containsAll(listOf("ATL – LAX", "First Class", "Window", "Comfort Plus")))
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
