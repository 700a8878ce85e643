package com.cynorix.mobile.android.booking.legacy.bookingconfirmation

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.ConfirmationActivityBinding
import banner.CongratulationsBanner
import banners.TermsLink
import com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.FastActionBannerView
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.checkout.services.model.Fare
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.PurchaseConfirmationPlanItViewModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItAmount
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItIcon
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItInstallment
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOption
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItPurchaseConfirmationContent
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItPurchaseConfirmationPlanItSection
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItPurchaseConfirmationPriceSummarySection
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItSectionContent
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.CheckoutFareDetailsModel
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFareDetailViewModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import w2.ViewIds

/**
 * The legacy booking confirmation screen's layout as ConfirmationActivity sets it up: a Plan It purchase's totals,
 * handed to the included Plan It sections as the screen does, show on the layout's next pass, and the fare's change
 * link (which asks for the fare rules) says what the fare allows.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmationActivityBindingTest {

    @Test
    fun theConfirmationLayoutBindsItsSections() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = DataBindingUtil.setContentView<ConfirmationActivityBinding>(activity, R.layout.confirmation_activity)
        val usd = { value: String -> PlanItAmount("USD", value) }
        val planIt = PurchaseConfirmationPlanItViewModel(
            PlanItPurchaseConfirmationContent(
                PlanItIcon("", "1"),
                PlanItPurchaseConfirmationPlanItSection("Plan It", PlanItSectionContent("", "%s/mo for %s months", "Paid over time", null, "")),
                PlanItPurchaseConfirmationPriceSummarySection("%s/mo for %s months", "Total %s"),
            ),
            PlanItOption("3", 3, 0.0, false, usd("0"), usd("150.00"), listOf(PlanItInstallment(usd("50.00"), usd("0"), usd("50.00"), "MONTHLY"))),
        )
        binding.planItBinding.setViewModel(planIt)
        binding.summaryBinding.planItSummaryBinding.setViewModel(planIt)
        binding.executePendingBindings()
        assertEquals(planIt.getConfirmationSummaryText(), binding.planItBinding.planItConfirmDirections.text.toString())
        assertEquals(true, binding.planItBinding.planItConfirmDirections.text.contains("3 months"))
        assertEquals(planIt.getConfirmationTotalText(), binding.summaryBinding.planItSummaryBinding.planItConfirmInformation.text.toString())

        val fare = Gson().fromJson("""{"changeable":true,"refundable":false,"cancelable":false}""", Fare::class.java)
        binding.summaryBinding.setFareDetailViewModel(CheckoutFareDetailViewModel(CheckoutFareDetailsModel.Builder()
            .withEnvironmentManager(DeltaApplication.environmentsManager).withFare(fare)
            .withTripTotalForAllPaxResponseModel(Gson().fromJson("""{"totalAmountDue":{"currency":{"code":"USD","amount":120.0}},
                "taxTotalsAndLineItems":{"totalTaxAndFees":{}}}""", TripTotalForAllPaxResponseModel::class.java)).build(), null))
        binding.executePendingBindings()
        val changeLink = binding.summaryBinding.changeLinkBinding.root
        assertEquals(View.VISIBLE, changeLink.visibility)
        assertEquals(activity.getString(R.string.checkout_fare_conditions_cancelable, activity.getString(R.string.checkout_changeable_is_changeable),
            activity.getString(R.string.checkout_cancellable_non_cancellable)), changeLink.requireViewById<TextView>(R.id.link_with_arrow_text).text.toString())
    }

    @Test
    fun theCardOfferBannerTakesAWhiteHeaderAndTwoTermsLinks() {
        val banner = FastActionBannerView(Robolectric.buildActivity(Activity::class.java).setup().get())
        val links = listOf("Terms", "Rates").map { TermsLink.TermsLinkBuilder().setLabel(it).setUrl("https://example.com").build() }
        banner.setActionBannerViewModel(CongratulationsBanner.CongratulationsBannerBuilder().setDominantColor("#FFFFFF").setTermsLinks(links).build())
        assertEquals(Color.WHITE, (banner.findViewById<View>(ViewIds.header)!!.background as? ColorDrawable)?.color)
        assertEquals("Rates", banner.findViewById<TextView>(ViewIds.link_two)!!.text.toString())
        assertEquals(View.GONE, banner.findViewById<View>(ViewIds.link_three)!!.visibility)
    }
}
