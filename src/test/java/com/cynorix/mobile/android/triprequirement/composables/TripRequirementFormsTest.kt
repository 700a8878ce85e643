package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.mutableStateOf
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.android.core.domain.triprequirements.response.Address
import com.cynorix.mobile.android.core.domain.triprequirements.response.OFACInfo
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The trip-requirements hub's forms: what the emergency contact, OFAC and contact-tracing forms accept before they submit. */
@RunWith(RobolectricTestRunner::class)
class TripRequirementFormsTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun field(text: String) = TextFieldViewModel(value = text)

    @Test
    fun emergencyContactNeedsBothNamesAndASevenDigitPhone() {
        val first = field("Ada")
        val last = field("")
        val phone = field("555 1234")
        // Every field is checked in one pass, so each bad one shows its error.
        assertEquals(false, validateContactFields(first, last, phone, context))
        assertEquals(listOf(ControlState.NORMAL, ControlState.ERROR, ControlState.ERROR),
            listOf(first, last, phone).map { it.controlState.value })

        last.textState.value = "Lovelace"
        listOf("+15551234", "555123").forEach { phone.textState.value = it; assertEquals(it, false, validateContactFields(first, last, phone, context)) }
        phone.textState.value = "5551234"
        assertEquals(true, validateContactFields(first, last, phone, context))
        assertEquals(ControlState.NORMAL, phone.controlState.value)
    }

    @Test
    fun ofacFormSubmitsOnlyWhenEveryCheckPasses() {
        val sent = mutableListOf<OFACInfo>()
        val confirmEmail = field("ada@example.com")
        val email = field("ada@example.com")
        val phone = field("4045551234")
        val zip = field("30320")
        val city = field("Atlanta")
        val street = field("1 Main St")
        val terms = mutableStateOf(true)
        val termsState = mutableStateOf(ControlState.NORMAL)
        val state = mutableStateOf(AddressFieldLineValues("GA", "Georgia"))
        val stateError = mutableStateOf(false)
        val license = field("")
        val reason = mutableStateOf(0)
        val submit = OfacSubmitAction(context, confirmEmail, phone, email, zip, city, street, terms, termsState, state, stateError,
            license, reason, field("Apt 2"), mutableStateOf(Country("USA", "US", "United States", "1")), mutableStateOf("1"),
            mutableStateOf("GL 31 general license"), null) { sent += it }

        submit()
        assertEquals(OFACInfo(false, "GL", "", Address("1 Main St", "Apt 2", "Atlanta", "GA", "Georgia", "30320"),
            com.cynorix.mobile.android.core.domain.triprequirements.response.Country("US", "United States"), "1", "4045551234", "ada@example.com"),
            sent.single())

        // Another reason sends the license number instead of the license type.
        reason.value = 1
        license.textState.value = "L-77"
        submit()
        assertEquals(listOf("", "L-77"), listOf(sent.last().licenseType, sent.last().licenseNumber))

        // A confirmation that differs from the email, a bad email, a blank city or unaccepted terms stop the submit.
        val refusals = listOf<Pair<String, () -> Unit>>(
            "confirmation" to { confirmEmail.textState.value = "ada@example.org" },
            "email" to { email.textState.value = "ada"; confirmEmail.textState.value = "ada" },
            "city" to { city.textState.value = " " },
            "terms" to { terms.value = false },
            "state" to { state.value = AddressFieldLineValues("", "") },
        )
        refusals.forEach { (what, breakIt) ->
            confirmEmail.textState.value = "ada@example.com"; email.textState.value = "ada@example.com"; city.textState.value = "Atlanta"
            terms.value = true; termsState.value = ControlState.NORMAL; state.value = AddressFieldLineValues("GA", "Georgia")
            breakIt()
            submit()
            assertEquals(what, 2, sent.size)
        }
    }

    @Test
    fun contactTracingFormNeedsAddressOnlyOutsideTransit() {
        val address = field("")
        val city = field("")
        val zip = field("")
        val statePicker = field("")
        val primaryPhone = field("4045551234")
        val secondaryPhone = field("")
        val email = field("")
        val secondaryChecked = mutableStateOf(false)
        val state = mutableStateOf<AddressFieldLineValues?>(AddressFieldLineValues("", ""))
        fun validate(inTransit: Boolean) = validateContactForm(address, context, city, statePicker, zip, field(""), primaryPhone, email,
            secondaryChecked, field(""), secondaryPhone, state, inTransit)

        // In transit only the phone is needed; an empty email passes.
        assertEquals(true, validate(inTransit = true))
        // Staying: address, city, state (by its code) and ZIP are needed, each flagged.
        assertEquals(false, validate(inTransit = false))
        assertEquals(List(4) { ControlState.ERROR }, listOf(address, city, statePicker, zip).map { it.controlState.value })
        address.textState.value = "1 Main St"; city.textState.value = "Atlanta"; zip.textState.value = "30320"
        state.value = AddressFieldLineValues("GA", "Georgia")
        assertEquals(true, validate(inTransit = false))

        // A ticked second phone must be valid too; an email, when given, must be one.
        secondaryChecked.value = true
        assertEquals(false, validate(inTransit = false))
        secondaryPhone.textState.value = "4045559876"
        email.textState.value = "ada@"
        assertEquals(listOf(false, ControlState.NORMAL, ControlState.ERROR), listOf(validate(inTransit = false), secondaryPhone.controlState.value,
            email.controlState.value))
        email.textState.value = "ada@example.com"
        assertEquals(true, validate(inTransit = false))
    }
}
