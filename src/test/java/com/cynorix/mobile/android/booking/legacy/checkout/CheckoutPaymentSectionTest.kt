package com.cynorix.mobile.android.booking.legacy.checkout

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.CheckoutPaymentBindingImpl
import com.cynorix.mobile.android.R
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
 * shows the active card, takes the security code typed and answers the tooltip.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentSectionTest {

    @Test
    fun thePaymentSectionBindsTheScreensPaymentViewModel() {
        // Rhino's Context class is too deep for Robolectric to load on the bridge's small JS thread: load it here.
        Class.forName("org.mozilla.javascript.Context")
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CheckoutActivity::class.java,
            Intent(app, CheckoutActivity::class.java).putExtra("com.cynorix.mobile.android.proxyId", "checkout")).setup().get()
        val binding = DataBindingUtil.getBinding<ActivityCheckoutBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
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
}
