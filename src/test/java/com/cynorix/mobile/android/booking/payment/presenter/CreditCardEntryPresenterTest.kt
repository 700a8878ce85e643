package com.cynorix.mobile.android.booking.payment.presenter

import com.cynorix.form.builder.viewModel.BaseViewModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.payment.actions.CreditCardEntryViewAction
import com.cynorix.mobile.android.booking.payment.model.CreditCardEntryModel
import com.cynorix.mobile.android.booking.payment.validator.CreditCardEntryFormValidator
import com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel
import com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopNewCardInfo
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.payment.AcceptedCardTypes
import com.cynorix.mobile.android.util.CardType
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Calendar

/**
 * The new-card form's checks on submit (reshop path, which hands the card on without a call): names, security code
 * length by card type, expiry and terms; a card that passes reaches the screen with its fields in place. A refused
 * card save shows the service's or the payment processor's message.
 */
@RunWith(RobolectricTestRunner::class)
class CreditCardEntryPresenterTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private var fopType = ""
    private lateinit var viewModel: CreditCardEntryViewModel

    // The screen as CreditCardEntryActivity is to the presenter: it records each call and, as the activity does,
    // passes a detected card type back to the view model and keeps its abbreviation as the form of payment.
    private val screen = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CreditCardEntryViewAction::class.java)) { _, method, args ->
        calls += method.name to args.orEmpty().toList()
        if (method.name == "creditCardNumberChanged") {
            (args[0] as CardType?)?.let { fopType = it.abbreviation }
            viewModel.updateBasedOnCardType(args[0] as CardType?)
        }
        null
    } as CreditCardEntryViewAction

    private fun submit(number: String, first: String, code: String, year: Int, month: Int = 12): List<String> {
        calls.clear()
        viewModel = CreditCardEntryViewModel(AcceptedCardTypes(), screen, null, true, emptyList())
        val disclaimer = ConfirmationDisclaimerViewModel(screen).apply { isTermsAndConditionsBoxChecked = true }
        val presenter = CreditCardEntryPresenter(
            CreditCardEntryModel.Builder().withCreditCardEntryFormValidator(CreditCardEntryFormValidator())
                .withConfirmationDisclaimerViewModel(disclaimer).withCreditCardEntryViewAction(screen)
                .withCreditCardEntryViewModel(viewModel).build(),
            null, null, null, null,
        )
        viewModel.creditCardNumber = number
        viewModel.creditCardEntryFirstName = first
        viewModel.creditCardEntryLastName = "Lovelace"
        viewModel.creditCardEntrySecurityCode = code
        viewModel.expYearSpinner = year
        viewModel.expMonthSpinner = month
        val address = mapOf("addressLine1" to "1 Main St", "addressLine4" to "Atlanta", "addressLine7" to "GA", "addressLine8" to "US", "addressLine9" to "30320")
        presenter.saveCard(true, viewModel.showSecurityCode(), fopType, address, object : BaseViewModel() {
            override fun validate() = true
        })
        return calls.map { it.first }.filter { it in setOf("handleReshop", "showCreditCardNameError", "showMissingFieldsDialog") }
    }

    @Test
    fun aCardPassesOnlyWithValidNamesCodeAndExpiry() {
        val nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1
        assertEquals(listOf("handleReshop"), submit("4111111111111111", "Ada", "123", nextYear))
        val card = calls.single { it.first == "handleReshop" }.second[0] as ReshopNewCardInfo
        assertEquals(listOf("VI", "4111111111111111", "12", "$nextYear", "123", "Ada", "Lovelace"),
            listOf(card.cardType, card.cardNumber, card.expirationMonth, card.expirationYear, card.cvvCode, card.firstName, card.lastName))
        assertEquals(listOf("1 Main St", "Atlanta", "GA", "US", "30320"), listOf(card.addressLine1, card.city, card.state, card.countryCode, card.postalCode))

        // American Express codes have four digits, the others three.
        assertEquals(listOf("handleReshop"), submit("378282246310005", "Ada", "1234", nextYear))
        assertEquals(listOf("showMissingFieldsDialog"), submit("378282246310005", "Ada", "123", nextYear))
        assertEquals(listOf("showMissingFieldsDialog"), submit("4111111111111111", "Ada", "12", nextYear))
        assertEquals(listOf(false), calls.filter { it.first == "updateCreditCardSecurityCodeControlState" }.map { it.second[0] })

        // A name with a digit is refused with the first-name message.
        assertEquals(listOf("showCreditCardNameError"), submit("4111111111111111", "4da", "123", nextYear))
        assertEquals(ResourceIds3.invalidFirstNameError, calls.single { it.first == "showCreditCardNameError" }.second[0])

        // An expiry year before this one, or month 0, is refused.
        assertEquals(listOf("showMissingFieldsDialog"), submit("4111111111111111", "Ada", "123", nextYear - 2))
        assertEquals(listOf(false), calls.filter { it.first == "updateCreditCardExpiryYearState" }.map { it.second[0] })
        assertEquals(listOf("showMissingFieldsDialog"), submit("4111111111111111", "Ada", "123", nextYear, 0))
    }

    @Test
    fun aRefusedCardSaveShowsTheServicesMessage() {
        val presenter = CreditCardEntryPresenter(CreditCardEntryModel.Builder().withCreditCardEntryViewAction(screen).build(), null, null, null, null)
        fun refuse(error: Throwable): List<String?> {
            calls.clear()
            presenter.saveCreditCardForTripsSeatMap().onError(error)
            assertEquals("hideLoader", calls.first().first)
            val shown = calls.single { it.first == "showErrorDialog" }.second[0] as NetworkError
            return listOf(shown.errorCode, shown.errorMessage, shown.errorHeader)
        }
        fun detail(json: String) = Rx2DorleFenException(Gson().fromJson(json, ErrorDetail::class.java))

        // The service's own message first, else the payment processor's first detail, else a general error.
        assertEquals(listOf("PAY01", "Card declined", "Payment"),
            refuse(detail("""{"errorCode":"PAY01","errorMessage":"Card declined","errorHeader":"Payment"}""")))
        assertEquals(listOf("CVV", "Security code does not match", null),
            refuse(detail("""{"errorMessage":"","paymentError":{"error":{"details":[{"code":"CVV","message":"Security code does not match"}]}}}""")))
        assertEquals(listOf(null, null, null), refuse(detail("{}")))
        // A connection failure shows its own message.
        assertEquals(listOf(null, "timeout", null), refuse(IOException("timeout")))
    }
}
