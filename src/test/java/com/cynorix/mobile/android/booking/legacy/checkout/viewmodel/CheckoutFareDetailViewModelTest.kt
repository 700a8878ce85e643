package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

import android.view.View
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.checkout.services.model.Fare
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.CheckoutFareDetailsModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The checkout's price summary (as the legacy CheckoutActivity builds it): the trip total in cash, in miles, or in
 * miles plus cash after the fare per passenger; the passenger count from the all-passenger ("TOT") fare line; the
 * taxes and the seats line.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutFareDetailViewModelTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun summary(perPassenger: String, due: String, extra: String = "") = CheckoutFareDetailViewModel(
        CheckoutFareDetailsModel.Builder().withEnvironmentManager(DeltaApplication.environmentsManager).withTripTotalForAllPaxResponseModel(
            Gson().fromJson("""{"totalBasePricePerPtc":$perPassenger,"totalAmountDue":$due,$extra
                "taxTotalsAndLineItems":{"totalTaxAndFees":{"currency":{"code":"USD","amount":84.3}}}}""",
                TripTotalForAllPaxResponseModel::class.java)).build(),
        null,
    )

    @Test
    fun theTotalFollowsHowTheFareIsPaid() {
        val cash = summary(
            """[{"ptcType":"TOT","count":"3","totalAmountPerPtc":{"currency":{"code":"USD","amount":750.0}}},
                {"ptcType":"ADT","count":"1","totalAmountPerPtc":{"currency":{"code":"USD","amount":250.0}}}]""",
            """{"currency":{"code":"USD","amount":894.3}}""", """"seatTotal":{"currency":{"code":"USD","amount":60.0}},""")
        assertEquals(listOf(false, false), listOf(cash.isMiles, cash.isMilesPlusCash))
        assertEquals(true, "$894.30 USD" in cash.getTotalPrice(context))
        // The count comes from the last fare line.
        assertEquals(context.getString(com.cynorix.mobile.android.R.string.checkout_total_price_label), cash.getTotalPriceLabel(context))
        assertEquals("$84.30", cash.getTaxesAndFees(context))
        assertEquals(View.VISIBLE, cash.seatsTotalVisibility)

        val group = summary(
            """[{"ptcType":"ADT","count":"1","totalAmountPerPtc":{"currency":{"code":"USD","amount":250.0}}},
                {"ptcType":"TOT","count":"3","totalAmountPerPtc":{"currency":{"code":"USD","amount":750.0}}}]""",
            """{"currency":{"code":"USD","amount":834.3}}""")
        assertEquals(true, group.getTotalPriceLabel(context).endsWith(" 3"))
        assertEquals(listOf(View.GONE, ""), listOf(group.seatsTotalVisibility, group.getSeatsTotalAmount(context)))

        val miles = summary("""[{"ptcType":"ADT","count":"1","totalAmountPerPtc":{"miles":{"miles":25000}}}]""",
            """{"miles":{"miles":25000,"cashPlusMiles":0},"currency":{"code":"USD","amount":5.6}}""")
        assertEquals(listOf(true, false), listOf(miles.isMiles, miles.isMilesPlusCash))
        assertEquals(true, miles.getTotalPrice(context).let { "25,000" in it || "25000" in it })

        val milesAndCash = summary(
            """[{"ptcType":"ADT","count":"1","totalAmountPerPtc":{"miles":{"miles":12000},"currency":{"code":"USD","amount":120.0}}}]""",
            """{"miles":{"miles":25000,"cashPlusMiles":12000},"currency":{"code":"USD","amount":125.6}}""")
        assertEquals(listOf(false, true), listOf(milesAndCash.isMiles, milesAndCash.isMilesPlusCash))
        assertEquals(true, milesAndCash.getTotalPrice(context).let { "12,000" in it || "12000" in it })
    }

    @Test
    fun aFareThatCannotBeChangedShowsItsConditions() {
        val basic = CheckoutFareDetailViewModel(CheckoutFareDetailsModel.Builder().withEnvironmentManager(DeltaApplication.environmentsManager)
            .withFare(Gson().fromJson("""{"changeable":false,"cancelable":false}""", Fare::class.java))
            .withTripTotalForAllPaxResponseModel(Gson().fromJson("""{"totalAmountDue":{"currency":{"code":"USD","amount":120.0}},"taxTotalsAndLineItems":{"totalTaxAndFees":{}}}""",
                TripTotalForAllPaxResponseModel::class.java)).build(), null)
        assertEquals(true, basic.fareConditionsLabelVisibility)
        assertEquals(context.getString(R.string.checkout_fare_conditions_cancelable, context.getString(R.string.checkout_changeable_non_changeable),
            context.getString(R.string.checkout_cancellable_non_cancellable)), basic.getFareConditionsLabel(context))
    }
}
