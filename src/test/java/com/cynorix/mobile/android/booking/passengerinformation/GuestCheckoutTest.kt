package com.cynorix.mobile.android.booking.passengerinformation

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityCreditCardEntryBinding
import app.databinding.PassengerInfoDataBindingBase
import app.databinding.PassengerInfoFormBase
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl
import com.cynorix.mobile.android.booking.payment.CreditCardEntryActivity
import com.cynorix.mobile.android.booking.view.BookingSteps.chooseFare
import com.cynorix.mobile.android.booking.view.BookingSteps.next
import com.cynorix.mobile.android.booking.view.BookingSteps.results
import com.cynorix.mobile.android.booking.view.BookingSteps.search
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn
import java.time.LocalDate

/**
 * A guest's booking from the app's start, against the stand-in services: the guest books a flight from the Book tab,
 * the checkout's passenger link opens the passenger screen, whose name, gender, birth date and contact fields are
 * filled in and saved on the order; the checkout then shows the passenger, and her payment opens the card entry, which
 * asks for the billing address after a first submit; with it the card goes on the order and the checkout's payment with
 * it is declined (the stand-in's orders are unpaid).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuestCheckoutTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aGuestEntersThePassengerThenPays() {
        val shopBook = search("ATL", "LAX", 12)
        chooseFare(results(shopBook, null), "MAIN")
        val checkout = Journey.follow(next(shopBook))
        Journey.tap(Journey.until("the passenger's link") { Journey.settle(checkout); checkout.findViewById<View>(R.id.pax_holder_edit_link)?.takeIf { it.isShown } })
        val passenger = Journey.follow(next(checkout))
        // The phone field starts empty.
        assertEquals("", passenger.requireViewById<EditText>(R.id.contact_info_phone_number).text.toString())

        val form = DataBindingUtil.getBinding<PassengerInfoDataBindingBase>(passenger.requireViewById(R.id.scroll_view))!!
        val names = form.passengerInitialsInfo as PassengerInfoFormBase
        Journey.type(names.firstNameField, "Grace")
        Journey.type(names.lastNameField, "Hopper")
        val birth = form.passengerDateBirthInfo
        Journey.pick(passenger, birth.genderSpinner, passenger.getString(R.string.female_full_string))
        Journey.pick(passenger, birth.datePicker.requireViewById(R.id.day_spinner), "9")
        Journey.pick(passenger, birth.datePicker.requireViewById(R.id.month_spinner), "12")
        Journey.pick(passenger, birth.datePicker.requireViewById(R.id.year_spinner), "1986")
        Journey.type(passenger.requireViewById<EditText>(R.id.contact_info_phone_number), "4045550134")
        Journey.type(passenger.requireViewById<EditText>(R.id.contact_info_email), "grace@example.com")
        Journey.type(passenger.requireViewById<EditText>(R.id.contact_info_verify_email), "grace@example.com")
        Journey.tap(form.saveButton)
        Journey.until("the passenger saved") { Journey.settle(passenger); passenger.isFinishing.takeIf { it } }

        Journey.result(passenger)
        // Shown, and the checkout's reload of her order (under its spinner) done: the payment checks her details.
        Journey.until("the passenger on the checkout") {
            Journey.settle(checkout)
            Journey.shown(checkout).firstOrNull { "Hopper" in it }?.takeIf { !CustomProgress.isShowing() }
        }
        // Her payment: with no card on file, the card entry screen opens.
        assertTrue(Journey.click(checkout, checkout.getString(R.string.payment_continue)))
        val entry = Journey.follow(next(checkout))
        assertEquals(CreditCardEntryActivity::class.java.name, entry.javaClass.name)
        val card = DataBindingUtil.findBinding<ActivityCreditCardEntryBinding>(entry.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        Journey.type(card.creditCardNumberInput, "4111111111111111")
        Journey.type(entry.requireViewById<EditTextControl>(R.id.credit_card_entry_first_name), "Grace")
        Journey.type(entry.requireViewById<EditTextControl>(R.id.credit_card_entry_last_name), "Hopper")
        Journey.type(entry.requireViewById<EditTextControl>(R.id.credit_card_entry_security_code_input), "123")
        // The billing address lines come from the services (the screen moves as they show); they stay empty for now.
        val address = Journey.until("the address lines") {
            Journey.settle(entry)
            Journey.views(entry.requireViewById<View>(R.id.container_address)).filterIsInstance<EditText>().takeIf { it.size == 4 }
        }
        Journey.pick(entry, entry.requireViewById(R.id.credit_card_expiration_month), "12")
        Journey.pick(entry, entry.requireViewById(R.id.credit_card_expiration_year), "${LocalDate.now().year + 2}")
        Journey.tap(card.submitButton)
        assertTrue(Journey.shown(entry).contains(entry.getString(R.string.missing_info_dialog_message)))
        assertTrue(Journey.click(ShadowDialog.getLatestDialog().window!!.decorView, entry.getString(R.string.ok)))
        Journey.type(address[0], "10 Downing Street")
        Journey.type(address[2], "London")
        Journey.type(address[3], "SW1A 2AA")
        Journey.tap(card.termsAndConditionsCheckBox)
        Journey.tap(card.submitButton)
        // The card is kept on the order and the checkout pays with it: the purchase is declined (the order is unpaid).
        Journey.until("the card saved") { Journey.settle(entry); entry.isFinishing.takeIf { it } }
        Journey.result(entry)
        Journey.until("her card on the checkout") { Journey.settle(checkout); Journey.shown(checkout).firstOrNull { "1111" in it } }
        Journey.type(checkout.requireViewById<EditText>(R.id.security_code), "123")
        assertTrue(Journey.click(checkout, "1111"))
        Journey.until("the declined payment") {
            Journey.shown(checkout).firstOrNull { "Your card was declined. Please use another form of payment." in it }
        }
    }
}
