package com.cynorix.mobile.android.booking.legacy.checkout

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.CheckoutPaymentBindingImpl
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
 * The legacy checkout screen opens on activity_checkout's binding, which the app's mapper builds: its checkout_payment
 * include is the payment binding that mapper builds, and a payment view model given to the layout as the screen does
 * shows the active card, takes the security code typed and answers the tooltip; the screen's other sections show the
 * view models it hands them.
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
    fun thePaymentSectionBindsTheScreensPaymentViewModel() {
        val (activity, binding) = openCheckout()
        val calls = mutableListOf<String>()
        val handler = object : PaymentHandler {
            override fun onEditCardClick() { calls += "edit" }
            override fun onAddNewCardClick() { calls += "add" }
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

        val section = binding.paymentSection
        assertEquals(CheckoutPaymentBindingImpl::class.java, section.javaClass)
        assertEquals(activity.getString(R.string.masked_card_number_with_star, "1111"), section.cardNumberText.text.toString())
        assertEquals(payment.getPaymentButtonLabel(activity), binding.submitPaymentButton.text.toString())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(section.root.visibility, section.cardNumberInput.visibility))
        // The security code typed reaches the view model, and the view the screen scrolls to on a bad one is that field.
        section.cardNumberInput.setText("123")
        assertEquals("123", payment.securityCodeArg)
        assertEquals(section.cardNumberInput, section.root.findViewById<View>(R.id.security_code))
        section.secureIcon.performClick()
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
