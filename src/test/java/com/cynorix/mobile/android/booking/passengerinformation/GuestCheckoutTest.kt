package com.cynorix.mobile.android.booking.passengerinformation

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import app.databinding.PassengerInfoDataBindingBase
import app.databinding.PassengerInfoFormBase
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.payment.CreditCardEntryActivity
import com.cynorix.mobile.android.booking.view.BookingSteps.next
import com.cynorix.mobile.android.booking.view.BookingSteps.results
import com.cynorix.mobile.android.booking.view.BookingSteps.search
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn

/**
 * A guest's booking from the app's start, against the stand-in services: the guest books a flight from the Book tab,
 * the checkout's passenger link opens the passenger screen, whose name, gender, birth date and contact fields are
 * filled in and saved on the order; the checkout then shows the passenger, and her payment opens the card entry.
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
        val shown = results(shopBook, null)
        val fare = shown.flightSearchResultsViewModel.response.getSearchResults(shopBook)["MAIN"]!!.single()
        shown.flightSearchResultsViewModel.onFlightSelected(fare, fare.fareLink!!)
        val checkout = Journey.follow(next(shopBook))
        Journey.until("the passenger's link") { Journey.settle(checkout); checkout.findViewById<View>(R.id.pax_holder_edit_link)?.takeIf { it.isShown } }
            .performClick()
        val passenger = Journey.follow(next(checkout))
        // The phone field starts empty.
        assertEquals("", passenger.requireViewById<EditText>(R.id.contact_info_phone_number).text.toString())

        val form = DataBindingUtil.getBinding<PassengerInfoDataBindingBase>(passenger.requireViewById(R.id.scroll_view))!!
        val names = form.passengerInitialsInfo as PassengerInfoFormBase
        names.firstNameField.setText("Grace")
        names.lastNameField.setText("Hopper")
        val birth = form.passengerDateBirthInfo
        birth.genderSpinner.setSelection(2)
        fun pick(id: Int, item: String) = birth.datePicker.requireViewById<Spinner>(id).run {
            setSelection((0 until adapter.count).first { adapter.getItem(it)?.toString() == item })
        }
        pick(R.id.day_spinner, "9")
        pick(R.id.month_spinner, "12")
        pick(R.id.year_spinner, "1986")
        passenger.requireViewById<EditText>(R.id.contact_info_phone_number).setText("4045550134")
        passenger.requireViewById<EditText>(R.id.contact_info_email).setText("grace@example.com")
        passenger.requireViewById<EditText>(R.id.contact_info_verify_email).setText("grace@example.com")
        form.saveButton.performClick()
        Journey.until("the passenger saved") { Journey.settle(passenger); passenger.isFinishing.takeIf { it } }

        Journey.result(passenger)
        Journey.until("the passenger on the checkout") { Journey.settle(checkout); Journey.shown(checkout).firstOrNull { "Hopper" in it } }
        // Her payment: with no card on file, the card entry screen opens.
        assertTrue(Journey.click(checkout, checkout.getString(R.string.payment_continue)))
        assertEquals(CreditCardEntryActivity::class.java.name, next(checkout).component?.className)
    }
}
