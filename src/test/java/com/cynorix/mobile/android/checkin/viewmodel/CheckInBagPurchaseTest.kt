package com.cynorix.mobile.android.checkin.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.ui.state.ApiResult
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.services.bean.baggage.SelectedBaggageInfo
import com.cynorix.mobile.services.bean.itineraries.Passenger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Buying checked bags at check-in: the bag offers are fetched, and the offer for the count the traveller picked is bought for them. */
@RunWith(RobolectricTestRunner::class)
class CheckInBagPurchaseTest {

    private val bodies = mutableMapOf<String, String>()

    init {
        // The private mobile domain points at this machine: Ada may add one bag for 35 or two for 80.
        DorleFen.domains["aws_mobile_private"] = AirlineLogger(
            url = "http://127.0.0.1:9",
            interceptors = listOf(Interceptor { chain ->
                val path = chain.request().url.encodedPath
                bodies[path] = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                val answer = if (path.endsWith("retrieveBaggageOffer"))
                    """{"responseBody":{"bagOfferInfo":{"orderId":"ORD-1","passengers":[{"offerPassengerId":"1","offerId":"OF-1",
                       "baggageStatus":{"numberOfBagsChecked":"0","numberOfPendingBags":"0"},"offers":[
                       ${offer("1", "35", "PO-1")},${offer("2", "80", "PO-2")}]}]}}}"""
                else "{}"
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("answer")
                    .body(answer.toResponseBody("application/json".toMediaType())).build()
            }),
        )
    }

    private fun offer(count: String, amount: String, pricing: String) = """{"offerItemId":"OI-$count","bagType":"REGULAR","bagCount":"$count",
        "amount":"$amount","currency":"USD","countryCode":"US","decimalPrecisionCount":2,"pricingOptionId":"$pricing","miles":"0",
        "milesPricingOptionId":"M-$pricing","measurementUnit":"LB"}"""

    @After
    fun tearDown() {
        DorleFen.domains.remove("aws_mobile_private")
    }

    @Test
    fun theOfferForTheChosenBagCountIsBoughtForTheTraveller() {
        // CheckInPolaris's view model from its Hilt factory; the offers kept as CheckinFlowPresenter keeps them.
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[CheckInPolarisViewModel::class.java]
        viewModel.retrieveBaggageOffer("GX7Q2K", "ATL", null, false)
        val offers = (await(viewModel) as ApiResult.RetrieveBaggageOfferSuccess).retrieveBagOfferResponse!!.responseBody.bagOfferInfo

        // Ada (passenger 1) picks two bags and pays by card.
        val ada = Passenger().apply { passengerNumber = "1"; firstName = "Ada"; lastName = "Lovelace" }
        viewModel.processBaggageOffer("PAY-9", "GX7Q2K", "ATL", mapOf("1" to SelectedBaggageInfo(2, false, 0)), true, offers, listOf(ada), false)
        assertTrue(await(viewModel) is ApiResult.ProcessBaggageOfferSuccess)

        val sent = JSONObject(bodies.getValue("/checkin/processBaggageOffer")).toString()
        listOf("\"firstName\":\"Ada\"", "\"lastName\":\"Lovelace\"", "\"offerId\":\"OF-1\"", "\"bagCount\":\"2\"", "\"bagPrice\":80",
            "\"pricingOptionId\":\"PO-2\"", "\"offerItemId\":\"OI-2\"", "\"orderId\":\"ORD-1\"", "\"paymentReferenceId\":\"PAY-9\"")
            .forEach { assertTrue("$it in $sent", it in sent) }
        assertEquals(1, Regex("\"offerPassengerId\"").findAll(sent).count())
    }

    private fun await(viewModel: CheckInPolarisViewModel): ApiResult? {
        val before = viewModel.result.value
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.result.value === before && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        return viewModel.result.value
    }
}
