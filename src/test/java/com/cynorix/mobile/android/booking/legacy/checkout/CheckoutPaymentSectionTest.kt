package com.cynorix.mobile.android.booking.legacy.checkout

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutSelectSeatViewModel
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutActivityViewModel
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PaymentHandler
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel
import com.cynorix.mobile.android.databinding.ActivityCheckoutBinding
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The legacy checkout screen's sections beyond what a purchase from the start (LegacyCheckoutScriptTest) shows: the
 * payment section's security code tooltip answers; the out-of-policy and seats sections show the view models the
 * screen hands them.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentSectionTest {

    private fun openCheckout(): Pair<CheckoutActivity, ActivityCheckoutBinding> {
        // Rhino's Context class is too deep for Robolectric to load on the bridge's small JS thread: load it here.
        Class.forName("org.mozilla.javascript.Context")
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CheckoutActivity::class.java,
            Intent(app, CheckoutActivity::class.java).putExtra("com.cynorix.mobile.android.proxyId", "checkout")).setup().get()
        return activity to DataBindingUtil.getBinding<ActivityCheckoutBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
    }

    @Test
    fun thePaymentSectionsSecurityCodeTooltipAnswers() {
        val (_, binding) = openCheckout()
        val calls = mutableListOf<String>()
        val handler = object : PaymentHandler {
            override fun onEditCardClick() {}
            override fun onAddNewCardClick() {}
            override fun onSecurityCodeToolTipClick() { calls += "tooltip" }
            override fun showPassengerErrorDialog() {}
            override fun isPassengerInfoValid() = true
            override fun shouldDoTripInsuranceBypassCall() = false
            override fun launchPaymentCardPicker() {}
            override fun showTripProtectionNotSelected() {}
            override fun hasUserSelectedTripInsurance() = false
        }
        val payment = CheckoutPaymentViewModel(
            Gson().fromJson("""{"activeCard":{"lastFourDigits":"1111","cardType":"VI","invalidExpirationDate":false}}""", RetrieveEligibleFormOfPaymentResponse::class.java),
            Gson().fromJson("""{"retrieveCartRS":{},"tripTotalForAllPaxRS":{}}""", CheckoutResponseModel::class.java),
            handler,
        )
        binding.setPaymentViewModel(payment)
        binding.executePendingBindings()

        binding.paymentSection.secureIcon.performClick()
        assertEquals(listOf("tooltip"), calls)
    }

    /**
     * A business trip outside the policy: the out-of-policy section shows the reason text that the screen reads back
     * before a purchase, and an error the screen showed itself stays when the model's words change; the seats section
     * shows its link's words.
     */
    @Test
    fun theSectionsShowTheModelsTheScreenHandsThem() {
        val (activity, binding) = openCheckout()
        val cart = Gson().fromJson("""{"retrieveCartRS":{"flightProductCart":{}},"tripTotalForAllPaxRS":{"travelPolicyStatus":"OUT-POLICY"}}""",
            CheckoutResponseModel::class.java)
        val model = CheckoutActivityViewModel(cart, "", DeltaApplication.environmentsManager, "")
        // As renderOutOfPolicyView hands it over.
        model.outOfPolicyReasonTitle = activity.getString(R.string.out_of_policy_reason_title)
        model.outOfPolicyReasonContent = "Choose the reason for this trip"
        model.outOfPolicyReasonLink = activity.getString(R.string.select_out_of_policy_reason)
        binding.outOfPolicyReasonSection.setViewModel(model)
        binding.outOfPolicyReasonSection.executePendingBindings()
        val section = binding.outOfPolicyReasonSection.root
        val text = { id: Int -> section.requireViewById<TextView>(id).let { if (it.isShown) it.text.toString() else null } }
        assertEquals(listOf(model.outOfPolicyReasonTitle, "Choose the reason for this trip", model.outOfPolicyReasonLink),
            listOf(R.id.out_of_policy_reason_title, R.id.out_of_policy_reason_content, R.id.out_of_policy_reason_link).map(text))
        // No reason came back from the reason screen: the screen shows the error, then gives the link and reason again.
        section.requireViewById<View>(R.id.out_of_policy_reason_error).visibility = View.VISIBLE
        model.outOfPolicyReasonLink = activity.getString(R.string.select_out_of_policy_reason)
        model.outOfPolicyReasonContent = "Choose the reason for this trip"
        binding.outOfPolicyReasonSection.executePendingBindings()
        assertEquals(View.VISIBLE, section.requireViewById<View>(R.id.out_of_policy_reason_error).visibility)

        binding.selectSeatsSection.setViewModel(CheckoutSelectSeatViewModel(activity.resources, emptyList(), false, true))
        binding.selectSeatsSection.executePendingBindings()
        assertEquals(activity.getString(R.string.express_checkout_seat_not_added),
            binding.selectSeatsSection.root.requireViewById<TextView>(R.id.select_seats_link).text.toString())
        assertEquals(true, binding.selectSeatsSection.root.isShown)
    }
}
