package com.cynorix.mobile.android.upsell

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynorix.bridge.NativeFlowHandler2
import com.cynorix.bridge.NativePageRouter
import com.cynorix.bridge.RenderCallback
import com.cynorix.bridge.nativeflow.PurchaseSummaryFlow
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.legacycsm.SeatMapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The upsell summary page as the script drives it: opened under its page's proxy id, it renders the
 * purchase the script sends; after the seats are chosen on the seat map, the seat map's script starts
 * PurchaseSummaryFlow, whose intent brings the same summary back to the front with the upsell type.
 */
@RunWith(RobolectricTestRunner::class)
class UpsellPurchaseSummaryTest {

    @Test
    fun seatMapFlowBringsBackTheSummaryShowingThePurchaseAndItsTotal() {
        val app = RuntimeEnvironment.getApplication()
        // Rhino's Context class is too deep for Robolectric to load on the bridge's small JS thread: load it here.
        Class.forName("org.mozilla.javascript.Context")
        val summaryController = Robolectric.buildActivity(UpsellPurchaseSummaryActivity::class.java,
            Intent(app, UpsellPurchaseSummaryActivity::class.java).putExtra(PROXY_ID, "summary")).setup()
        val summary = summaryController.get()
        var rendered = false
        summary.renderViewModel(MODEL, object : RenderCallback(null, null) {
            override fun onComplete() {
                rendered = true
            }

            override fun onFailure() {}
        })
        ShadowLooper.idleMainLooper()
        assertTrue(rendered)

        val seatMap = Robolectric.buildActivity(SeatMapActivity::class.java,
            Intent(app, SeatMapActivity::class.java).putExtra(PROXY_ID, "seatmap")).setup().get()
        NativeFlowHandler2(NativePageRouter(seatMap, DeltaApplication.getEnvironmentsManager()))
            .start("PurchaseSummaryFlow", "token", """{"channel":"alcOffers"}""")
        val started = shadowOf(seatMap).nextStartedActivityForResult
        assertEquals(UpsellPurchaseSummaryActivity::class.java.name, started.intent.component!!.className)
        assertEquals(PurchaseSummaryFlow.PURCHASE_SUMMARY_UPSELL_REQUEST_CODE, started.requestCode)
        assertTrue(seatMap.isFinishing)

        // CLEAR_TOP | SINGLE_TOP hands the intent to the summary that is already open.
        summaryController.newIntent(started.intent)
        ShadowLooper.idleMainLooper()
        assertEquals(UpsellType.DeltaComfortPlus, summary.intent.getSerializableExtra("com.cynorix.android.upsell_type"))

        val shown = shownText(summary.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ada Lovelace", "ATL - JFK", "Seat 2A", "First Class")))
        assertEquals("$250.00", summary.findViewById<TextView>(R.id.total_fare_amount)!!.text.toString())
        assertEquals("$250.00", summary.findViewById<TextView>(R.id.footer_total_fare)!!.text.toString())
        // Paying in money shows that taxes and fees are included.
        assertEquals(View.VISIBLE, summary.findViewById<View>(R.id.taxesView)!!.visibility)
    }

    private fun shownText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownText(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        const val PROXY_ID = "com.cynorix.mobile.android.proxyId"
        val MODEL = """{"totalFare":"$250.00","totalMiles":"","recordLocator":"ABC123","upsellPaymentOption":"money",
            "upsellPaymentMode":"money","passengersInfo":[{"name":"Ada Lovelace","paxId":"1","defaultPassenger":true,
            "totalFare":{"fare":"$250.00","savings":""},
            "slices":[{"flights":[{"summary":"ATL - JFK","seatLabel":"Seat 2A","totalPrice":"$250.00","upgradeSummary":"First Class"}]}]}]}"""
    }
}
