/*
 * Backs a check-in purchase summary screen where a traveler pays for bags with a card or with
 * miles. It totals the carts' passengers at construction, holds Compose states and LiveData for
 * the form, validates contact and card input, and hands the result back through the
 * ActivityNavigator. The UI must inject its TextFieldViewModel instances, the expiry picker and
 * the profile and cart managers through the setters before submit, because validation and DTO
 * building read those objects. The form-of-payment flow state (ProfileDone, ProfileReset,
 * ProfileSaved) decides in buildControlDto whether a selected saved card, the default card or a
 * newly typed card is used. submit then either returns a bag-offer result Intent and finishes, or
 * fills the shared CreditCardInfo, saves the carts and publishes the card to CheckInManager.
 */
package com.cynorix.mobile.android.payment.viewmodel

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.payment.state.AddressIdle
import app.payment.state.ConfirmDone
import app.payment.state.ConfirmFlowState
import app.payment.state.ConfirmReset
import app.payment.state.PaymentCancelled
import app.payment.state.PaymentFlowState
import app.payment.state.PaymentIdle
import app.payment.state.PaymentSubmitted
import app.payment.state.ProfileDone
import app.payment.state.ProfileFlowState
import app.payment.state.ProfileReset
import app.payment.state.ProfileSaved
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource
import com.cynorix.mobile.android.cardScan.CreditCard
import com.cynorix.mobile.android.checkin.CheckInManager
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.payment.AcceptedCardTypes
import com.cynorix.mobile.android.payment.CardExpiryFormatter
import com.cynorix.mobile.android.payment.CartSaveManager
import com.cynorix.mobile.android.payment.CreditCardInfo
import com.cynorix.mobile.android.payment.FormOfPayment
import com.cynorix.mobile.android.payment.PaymentFormData
import com.cynorix.mobile.android.payment.PurchaseSummaryProfileManager
import com.cynorix.mobile.android.payment.upsell.utils.CountryStatesUtil
import com.cynorix.mobile.android.util.CardType
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import com.cynorix.mobile.android.util.InputValidator
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.library.compose.composables.elements.MonthYearDatePickerModel
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.services.bean.baggage.model.request.BagCreditCardInformation
import com.cynorix.mobile.services.bean.checkin.CartDTO
import com.cynorix.mobile.services.bean.internationalcheckin.State
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.services.bean.profile.AddressProfile
import com.cynorix.mobile.services.bean.profile.CountryReference
import com.cynorix.mobile.services.bean.profile.Customer
import com.cynorix.mobile.services.bean.profile.Email
import com.cynorix.mobile.services.bean.profile.Phone
import cart.CartHelper
import formatting.CurrencyFormatter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import ui.contract.ActivityNavigator

/**
 * carts may be null and may hold null entries, which are filtered or skipped with ?. throughout.
 * An empty currency leaves the formatted grand total empty and makes populateCreditCardInfo fall
 * back to USD. isBaggageOfferEnabled chooses which branch submit takes.
 */
class CheckInPurchaseSummaryViewModel(
    private val context: Context,
    private var currency: String,
    private val carts: List<CartDTO?>?,
    private val isBaggageOfferEnabled: Boolean,
    private val showMilesOfferInfo: Boolean,
    private val checkInPurchaseSummaryInterface: ActivityNavigator?,
    private val sessionManager: UserSessionManager
) {

    /**
     * Both managers start null and are injected through setProfileManager and setCartManager.
     * Every call on them uses ?., so until injection, profile loading and cart saving silently do
     * nothing.
     */
    private var profileManager: PurchaseSummaryProfileManager? = null
    private var cartManager: CartSaveManager? = null
    /**
     * Filled by loadCustomerProfile; supplies fallback card-holder names in buildControlDto and
     * the name line in getBillingAddressText.
     */
    private var customer: Customer? = null
    private var addresses: List<AddressProfile>? = null
    /**
     * totalMiles, grandTotalOfPurchases and hasForeignCurrencyBags are accumulated by
     * collectPassengers while the passengers property is being initialized. They must stay
     * declared above passengers, because a property declared later would run its initializer after
     * collectPassengers and reset the accumulated value.
     */
    private var totalMiles: Int = 0
    private var grandTotalOfPurchases: Double = 0.0
    /**
     * Updated as a side effect of validatePaymentFields when a typed card number is checked.
     */
    private var cardType: CardType = CardType.UNKNOWN
    private var formOfPaymentType: String? = null
    private var isProfileInfoComplete: Boolean = false
    private var hasForeignCurrencyBags: Boolean = false

    /**
     * Replaced by setExpiryDatePicker; its toDate() feeds both the expiry check and the month and
     * year written into the form of payment.
     */
    private var expiryDatePicker: MonthYearDatePickerModel = MonthYearDatePickerModel()

    private var cardHolderName: String? = null
    private var maskedCardNumber: String? = null

    /**
     * Assigned only inside populateCreditCardInfo; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardNo: String

    /**
     * Last value passed to onCardNumberChanged; getCardNumberText returns it for new cards instead
     * of a masked saved number.
     */
    private var rawCardNumber = ""

    /**
     * These Email and Phone holders are set by the UI and read in submit's non-offer path to
     * refresh the contact display states.
     */
    private var primaryEmail: Email? = null
    private var reEnteredEmail: Email? = null
    private var primaryPhone: Phone? = null
    private var areaCodePhone: Phone? = null
    private var countryCodePhone: Phone? = null

    /**
     * defaultFormOfPayment is cached lazily by getDefaultFormOfPayment and drives the ProfileReset
     * branch. selectedFormOfPayment drives ProfileDone, the security code length and the card
     * labels.
     */
    private var defaultFormOfPayment: FormOfPayment? = null
    private var selectedFormOfPayment: FormOfPayment? = null

    /**
     * cardTypes and cardTypeSource come from two separate AcceptedCardTypes instances. Icon
     * matching and the card-type list use cardTypes, while type detection and the UATP filter read
     * cardTypeSource.cardTypes.
     */
    private val cardTypes: List<CardType> = AcceptedCardTypes().cardTypes
    private val cardTypeSource = AcceptedCardTypes()

    /**
     * Shared CreditCardInfo filled by populateCreditCardInfo and handed to the cart manager and
     * CheckInManager; getCreditCardInfo exposes this same instance.
     */
    private val creditCardInfo = CreditCardInfo()

    // Form
    private val toggleSelectedState = mutableStateOf(0)
    private var textState = mutableStateOf("")
    private var formValidState = mutableStateOf(true)
    private var formControlState = mutableStateOf(ControlState.NORMAL)
    /**
     * Starts with the UNKNOWN card drawable because cardType is UNKNOWN at construction;
     * onCardNumberChanged updates it.
     */
    private var cardIconRes = mutableStateOf(cardType.drawable)
    /**
     * Defaults to 4; onCardNumberChanged and setSelectedFormOfPayment set it to 3 or 4.
     */
    private var securityCodeLength = mutableStateOf(4)
    /**
     * Each field starts as a fresh TextFieldViewModel and is meant to be replaced by the UI
     * through its setter. Validation and submit read whichever instance is current, so a field
     * never injected reads the default instance's text.
     */
    private var emailField = TextFieldViewModel()
    private var reEnteredEmailField = TextFieldViewModel()
    private var areaCodeField = TextFieldViewModel()
    private var phoneNumberField = TextFieldViewModel()
    private var addressLine1Field = TextFieldViewModel()
    private var addressLine2Field = TextFieldViewModel()
    private var addressLine6Field = TextFieldViewModel()
    private var addressLine7Field = TextFieldViewModel()
    private var cityField = TextFieldViewModel()
    private var countryField = TextFieldViewModel()
    private var stateField = TextFieldViewModel()
    private var postalCodeField = TextFieldViewModel()
    private var cardNumberField = TextFieldViewModel()
    private var firstNameField = TextFieldViewModel()
    private var lastNameField = TextFieldViewModel()
    private var securityCodeField = TextFieldViewModel()

    /**
     * The country and state tables are loaded once from the context at construction and reused by
     * buildBillingAddress and the getters.
     */
    private val countryReferences: List<CountryReference> = CountryStatesUtil.getCountryReferences(context)
    private val states: List<State> = CountryStatesUtil.getStates(context)

    /**
     * Captured once at construction, so a later login or logout does not change it;
     * isUserLoggedIn, by contrast, asks the session manager on every call.
     */
    private val userSessionAvailableState = mutableStateOf(sessionManager.isUserSessionAvailable())
    /**
     * Each MutableLiveData is exposed as read-only LiveData. The initial values matter: the
     * form-of-payment state starts at ProfileSaved, so before any profile load buildControlDto
     * takes the new-card branch and isAddNewCardSelected returns true.
     */
    private val phoneControlStateData = MutableLiveData<ConfirmFlowState>(ConfirmDone)
    private val phoneControlStateLive: LiveData<ConfirmFlowState> = phoneControlStateData
    private val emailControlStateData = MutableLiveData<PaymentFlowState>(PaymentCancelled)
    private val emailControlStateLive: LiveData<PaymentFlowState> = emailControlStateData
    private val formOfPaymentControlStateData = MutableLiveData<ProfileFlowState>(ProfileSaved)
    private val formOfPaymentControlStateLive: LiveData<ProfileFlowState> = formOfPaymentControlStateData
    /**
     * The lists start empty rather than null, so observers and isAddNewCardSelected see an empty
     * list before any profile data arrives.
     */
    private val emailsData = MutableLiveData<List<Email>>(emptyList())
    private val emailsLive: LiveData<List<Email>> = emailsData
    private val phonesData = MutableLiveData<List<Phone>>(emptyList())
    private val phonesLive: LiveData<List<Phone>> = phonesData
    private val formOfPaymentsData = MutableLiveData<List<FormOfPayment>>(emptyList())
    private val formOfPaymentsLive: LiveData<List<FormOfPayment>> = formOfPaymentsData

    /**
     * refreshRequested and successRequested start without a value; requestRefresh and
     * requestSuccess only ever set them to true.
     */
    private val refreshRequestData = MutableLiveData<Boolean>()
    private val refreshRequested: LiveData<Boolean> = refreshRequestData

    private val successRequestData = MutableLiveData<Boolean>()
    private val successRequested: LiveData<Boolean> = successRequestData
    /**
     * Built during construction; see collectPassengers for its side effects on the totals.
     */
    private val passengers: List<Passenger> = collectPassengers(carts)
    /**
     * Initialized after passengers and the totals, so formatTotalAmount reads their final values.
     * It is computed only once, and later changes to the passengers do not update it.
     */
    private val formattedGrandTotal: String = if (currency.isNotEmpty()) formatTotalAmount() else ""

    /**
     * Display states for the contact values. validateContactFields writes the typed values, and
     * submit's non-offer path overwrites them from the stored Email and Phone objects.
     */
    private val contactPhoneState = mutableStateOf("")
    private val contactEmailState = mutableStateOf("")
    private val contactVerifyEmailState = mutableStateOf("")
    private val areaCodeState = mutableStateOf("")

    /**
     * The error states hold string resource ids; null means no error is shown.
     */
    private val phoneErrorResIdData = mutableStateOf<Int?>(null)
    private val phoneErrorResId: androidx.compose.runtime.State<Int?> = phoneErrorResIdData
    private val emailErrorResIdData = mutableStateOf<Int?>(null)
    val emailErrorResId: androidx.compose.runtime.State<Int?> = emailErrorResIdData
    private val reEnteredEmailErrorResIdData = mutableStateOf<Int?>(null)
    val reEnteredEmailErrorResId: androidx.compose.runtime.State<Int?> = reEnteredEmailErrorResIdData
    private val areaCodeErrorResIdData = mutableStateOf<Int?>(null)
    private val areaCodeErrorResId: androidx.compose.runtime.State<Int?> = areaCodeErrorResIdData

    /**
     * Set with value, so setPreFilledState must be called on the main thread. submit reads it and
     * treats a missing value as false.
     */
    private val preFilledStateData = MutableLiveData(false)
    private val preFilledState: LiveData<Boolean> = preFilledStateData

    /**
     * Runs after every property initializer above it, so the default country-code Phone with code
     * 1 is in place before any setter can replace it.
     */
    init {
        countryCodePhone = Phone().apply {
            setCountryCode("1")
        }
    }

    //Contact validation
    fun validateContactInfo(
        isEmailAndPhonePreFilled: Boolean,
        email: String?,
        phoneNum: String?,
        reEnteredEmail: String?,
        areaCode: String?
    ): Boolean {
        // A true result here means errors were found. Pre-filled contact data skips all checks,
        // and any null input counts as an error without running the field checks. For example, an
        // email and a re-entered email that differ, with a valid phone, give hasErrors true.
        val hasErrors = if (isEmailAndPhonePreFilled) {
            false
        } else if (email != null && phoneNum != null && reEnteredEmail != null && areaCode != null) {
            !validateContactFields(email, reEnteredEmail, phoneNum, areaCode)
        } else {
            true
        }

        // On errors the dialog is shown first, and then blank fields get required messages. These
        // can overwrite the mismatch or invalid-phone messages that validateContactFields set on
        // the same field.
        if (hasErrors) {
            checkInPurchaseSummaryInterface?.displayErrorDialog()
            showContactErrors(email, reEnteredEmail, areaCode, phoneNum)
            return true
        }
        return false
    }

    /**
     * Returns true only when the emails match and the phone is valid. It first copies the four
     * inputs into the display states.
     */
    fun validateContactFields(
        contactEmail: String,
        contactVerifyEmail: String,
        contactPhone: String,
        areaCode: String
    ): Boolean {
        contactEmailState.value = contactEmail
        contactVerifyEmailState.value = contactVerifyEmail
        contactPhoneState.value = contactPhone
        areaCodeState.value = areaCode

        // Both checks run so that every field gets its error state
        val isEmailValid = validateEmailMatch(contactEmail, contactVerifyEmail)
        val isPhoneValid = validatePhoneNumber(contactPhone, areaCode)
        return isEmailValid && isPhoneValid
    }

    /**
     * Clears the email and re-entered email errors first, so an earlier required or mismatch
     * message disappears once the two match. Only a mismatch sets an error, and it goes on the
     * re-entered field. The comparison is exact, so differences in case or whitespace count as a
     * mismatch.
     */
    private fun validateEmailMatch(contactEmail: String, contactVerifyEmail: String): Boolean {
        resetContactStates()

        return if (contactEmail == contactVerifyEmail) true
        else {
            reEnteredEmailErrorResIdData.value = ResourceIds3.contact_email_mismatch
            false
        }
    }

    private fun validatePhoneNumber(contactPhone: String, areaCode: String): Boolean {
        // Area code and number are joined without a separator; for example, area code 123 and
        // number 4567890 are checked as 1234567890.
        val fullNumber = "$areaCode$contactPhone"
        // On failure only the phone error is set, and the area-code error is left as it was; on
        // success both are cleared.
        if (!InputValidator.isValidPhoneNumber(fullNumber)) {
            phoneErrorResIdData.value = ResourceIds3.contact_phone_invalid
            return false
        }
        phoneErrorResIdData.value = null
        areaCodeErrorResIdData.value = null
        return true
    }

    /**
     * Only sets errors for blank fields and never clears any, so it layers required messages on
     * top of whatever the field checks left.
     */
    private fun showContactErrors(
        email: String?,
        reEnteredEmail: String?,
        areaCode: String?,
        phoneNum: String?
    ) {
        if (InputValidator.isBlank(email)) emailErrorResIdData.value = ResourceIds3.contact_email_required
        if (InputValidator.isBlank(reEnteredEmail)) reEnteredEmailErrorResIdData.value =
            ResourceIds3.contact_reenter_email_required
        if (InputValidator.isBlank(areaCode)) areaCodeErrorResIdData.value = ResourceIds3.contact_area_code_required
        if (InputValidator.isBlank(phoneNum)) phoneErrorResIdData.value = ResourceIds3.contact_phone_required

    }

    private fun getPrimaryEmailValue(): Email? = primaryEmail

    private fun getReEnteredEmailValue(): Email? = reEnteredEmail

    private fun getPrimaryPhoneValue(): Phone? = primaryPhone

    private fun getAreaCodePhoneValue(): Phone? = areaCodePhone

    /**
     * Wraps the card type's drawable for the list built in getCardTypeItems.
     */
    private fun resourceFor(cardType: CardType): CardResource =
        CardResource(cardType.drawable)

    /**
     * Builds the billing address from the injected fields. The country is looked up by its
     * displayed name, and when no country matches, neither the country code (addressLine8) nor
     * addressLine7 is set. For US the state name is converted to its state code and left unset if
     * it is unknown; other countries take addressLine7 from its own field. The remaining lines are
     * always copied.
     */
    private fun buildBillingAddress(): AddressProfile {
        val addressProfile = AddressProfile()
        val selectedCountry: CountryReference? = CountryReference.countryFromCountryName(
            countryField.text, countryReferences
        )
        if (selectedCountry != null) {
            addressProfile.addressLine8 = selectedCountry.countryCode
            if (selectedCountry.countryCode == "US") {
                val selectedState = CountryStatesUtil.stateFromStateName(
                    stateField.text, states
                )
                selectedState?.let { addressProfile.addressLine7 = it.statecode }
            } else {
                addressProfile.addressLine7 = addressLine7Field.textState.value
            }
        }
        addressProfile.addressLine1 = addressLine1Field.textState.value
        addressProfile.addressLine4 = cityField.textState.value
        addressProfile.addressLine6 = addressLine6Field.textState.value
        addressProfile.addressLine9 = postalCodeField.textState.value
        return addressProfile
    }

    /**
     * A card counts as valid through the whole of its expiry month. If the current month is 5, an
     * expiry of month 5 this year passes, month 4 this year fails, and any later year passes. A
     * missing picker date yields false.
     */
    private fun isExpiryValid(): Boolean {
        return expiryDatePicker.toDate()?.let { date ->
            val expiryCalendar = Calendar.getInstance().apply { time = date }
            val expiryMonth = expiryCalendar.get(Calendar.MONTH) + 1
            val expiryYear = expiryCalendar.get(Calendar.YEAR)

            val currentCalendar = Calendar.getInstance()
            val currentMonth = currentCalendar.get(Calendar.MONTH) + 1
            val currentYear = currentCalendar.get(Calendar.YEAR)

            expiryYear > currentYear || (expiryYear == currentYear && expiryMonth >= currentMonth)
        } ?: false
    }

    /**
     * Logged-out users always pass; logged-in users need a balance of at least totalMiles.
     */
    fun isMilesSufficient(): Boolean = if (!isUserLoggedIn()) true else hasEnoughMiles()

    private fun formatMiles(miles: Int): String {
        return CurrencyFormatter.getFormattedMiles(miles.toDouble())
    }

    /**
     * Empty when no form of payment is selected.
     */
    private fun getMaskedAccountNumber(): String {
        return selectedFormOfPayment?.let {
            DeltaAndroidUIUtils.maskNumberExceptLastFour(it.accountNumberForDisplay)
        } ?: ""
    }

    /**
     * Copies a true military-bags flag from a CheckInManager traveler with the same passenger
     * number, compared ignoring case. It never sets the flag back to false.
     */
    private fun applyMilitaryBagFlag(passenger: Passenger) {
        CheckInManager.getInstance().travelers?.forEach { other ->
            if (passenger.passengerNumber.equals(other.passengerNumber, true) && other.isHasMilitaryBags) {
                passenger.isHasMilitaryBags = true
            }
        }
    }

    /**
     * Takes the passenger list of the last cart that has one, keeps the first passenger for each
     * passenger number, and adds totals into the class fields. Those fields are added to rather
     * than reset, so a second call would count every passenger again.
     */
    private fun collectPassengers(carts: List<CartDTO?>?): List<Passenger> {
        var passengerList: MutableList<Passenger> = ArrayList()
        var paidPassengers: List<Passenger> = emptyList()
        val unpaidPassengers = ArrayList<Passenger>()

        if (carts != null) {
            // Each non-null cart with a passenger list replaces paidPassengers, so the list ends
            // up holding the passengers of the last such cart only.
            carts.forEach { cart ->
                cart?.passengers?.let { paidPassengers = it }
            }

            passengerList.addAll(paidPassengers)

            // distinctBy keeps the first passenger for each number; the same objects remain in
            // paidPassengers.
            passengerList = passengerList.distinctBy { it.passengerNumber }.toMutableList()

            // Clears peltaNiaPassInfo on every passenger of that cart. These objects are shared
            // with passengerList, so the change is visible in the returned list.
            paidPassengers.forEach { it.peltaNiaPassInfo = null; unpaidPassengers.add(it) }

            // Bag info and the bags-to-purchase flag are copied from every entry with a matching
            // number, compared ignoring case. When there are duplicates, the last matching entry
            // wins.
            passengerList.forEach { passengerToValidate ->
                if (unpaidPassengers.isNotEmpty()) {
                    unpaidPassengers.forEach { paidPassenger ->
                        if (paidPassenger.passengerNumber.equals(passengerToValidate.passengerNumber, true)) {
                            passengerToValidate.bagInfo = paidPassenger.bagInfo
                            passengerToValidate.isHasBagsToPurchase = paidPassenger.isHasBagsToPurchase
                        }
                    }
                }
                applyMilitaryBagFlag(passengerToValidate)
                // The flag is set when a passenger who holds a pass and is buying bags has a bag
                // currency that differs, ignoring case, from the bag_currency_code resource.
                // formatTotalAmount then sums bag prices instead of using the grand total.
                if (passengerToValidate.bagInfo != null && passengerToValidate.isHasBagsToPurchase && passengerToValidate.isHasPeltaNiaPass
                    && !context.getString(ResourceIds3.bag_currency_code).equals(passengerToValidate.bagInfo.currency, true)
                ) {
                    hasForeignCurrencyBags = true
                }
                // Each distinct passenger adds its purchase total and, when it has bag info, its
                // miles price truncated by toInt.
                grandTotalOfPurchases += passengerToValidate.totalCostOfPurchases.toDouble()
                passengerToValidate.bagInfo?.let {
                    totalMiles += it.milesPrice.toInt()
                }
            }
        }
        return passengerList
    }

    /**
     * The regex strips leading zeros but keeps a final digit: 05 becomes 5, 00 becomes 0, and 12
     * stays 12. A null month or year falls back to the form of payment's numeric expMonth or
     * expYear.
     */
    private fun setExpiryFields(month: String?, year: String?, controlDTO: PaymentFormData) {
        val creditCardInfo = creditCardInfo
        val expMonth = month?.replaceFirst("^0+(?!$)".toRegex(), "") ?: controlDTO.formOfPayment.expMonth.toString()
        creditCardInfo.setCcExpMonth(expMonth)
        creditCardInfo.setCcExpYear(year ?: controlDTO.formOfPayment.expYear.toString())
    }

    /**
     * Copies a built PaymentFormData into the shared CreditCardInfo and saves the carts with it.
     * For logged-in users the expiry comes from the parsed expirationDate string, with the pattern
     * chosen by the edit flag. New cards then carry the address and the original number, and saved
     * cards their id and display number. Logged-out users always use the numeric expiry fields,
     * the address and the original number.
     */
    private fun populateCreditCardInfo(controlDTO: PaymentFormData) {
        val editFOP = controlDTO.formOfPayment.isEditFOP
        val newFOP = controlDTO.formOfPayment.isNewFOP
        formOfPaymentType = controlDTO.formOfPayment.type
        val creditCardInfo = creditCardInfo
        creditCardInfo.setIsNewFormOfPayment(newFOP)
        creditCardInfo.setIsSavedEditedFormOfPayment(editFOP)
        creditCardInfo.setCardType(controlDTO.formOfPayment.type)

        if (isUserLoggedIn()) {
            if (editFOP) {
                setExpiryFields(
                    DateFormatter.getFormattedDateString(
                        DateFormatter.parseDateWithPattern(
                            controlDTO.formOfPayment.expirationDate,
                            "yyyy-MM-dd'T'HH:mm:ss-hh:mm"
                        ),
                        "MM"
                    ),
                    DateFormatter.getFormattedDateString(
                        DateFormatter.parseDateWithPattern(
                            controlDTO.formOfPayment.expirationDate,
                            "yyyy-MM-dd'T'HH:mm:ss-hh:mm"
                        ),
                        "yyyy"
                    ),
                    controlDTO
                )
            } else {
                setExpiryFields(
                    DateFormatter.getFormattedDateString(
                        DateFormatter.parseDateWithPattern(
                            controlDTO.formOfPayment.expirationDate,
                            "yyyy-MM-dd"
                        ),
                        "MM"
                    ),
                    DateFormatter.getFormattedDateString(
                        DateFormatter.parseDateWithPattern(
                            controlDTO.formOfPayment.expirationDate,
                            "yyyy-MM-dd"
                        ),
                        "yyyy"
                    ),
                    controlDTO
                )
            }
            if (newFOP) {
                creditCardInfo.setAddressProfile(controlDTO.addressProfile)
                creditCardInfo.setCardNo(controlDTO.formOfPayment.originalAccountNumber)
            } else {
                creditCardInfo.setFormOfPaymentId(controlDTO.formOfPayment.id)
                creditCardInfo.setCardNo(controlDTO.formOfPayment.accountNumberForDisplay)
            }
        } else {
            creditCardInfo.setCcExpMonth(controlDTO.formOfPayment.expMonth.toString())
            creditCardInfo.setCcExpYear(controlDTO.formOfPayment.expYear.toString())
            creditCardInfo.setAddressProfile(controlDTO.addressProfile)
            creditCardInfo.setCardNo(controlDTO.formOfPayment.originalAccountNumber)
        }

        // In the ProfileDone and ProfileSaved paths of buildControlDto, the id field carries the
        // typed security code.
        creditCardInfo.setCvv(controlDTO.formOfPayment.id)
        // An empty currency falls back to USD here.
        creditCardInfo.setCurrency(if (currency.isEmpty()) "USD" else currency)
        creditCardInfo.setFirstName(controlDTO.formOfPayment.firstNameFOP)
        creditCardInfo.setLastName(controlDTO.formOfPayment.lastNameFOP)
        // card_holder_name_format receives the first and last name as its two arguments.
        cardHolderName = context.getString(
            ResourceIds3.card_holder_name_format,
            controlDTO.formOfPayment.firstNameFOP,
            controlDTO.formOfPayment.lastNameFOP
        )

        if ((controlDTO.formOfPayment.accountNumberForDisplay != null
                    || "" == controlDTO.formOfPayment.accountNumberForDisplay)
        ) {
            cardNo = controlDTO.formOfPayment.originalAccountNumber
            // Every asterisk is removed from the masked number, leaving only its unmasked
            // characters.
            maskedCardNumber = DeltaAndroidUIUtils.maskNumberExceptLastFour(cardNo).replace("*", "")
        }

        // Saves the non-null carts with the filled card info; this is skipped while no cart
        // manager has been injected.
        cartManager?.saveCarts(carts?.filterNotNull(), creditCardInfo)
    }

    /**
     * True for a non-empty list of fewer than four entries that holds at least one entry other
     * than NEW_CARD. Three saved cards gain a fourth entry, while four cards or an empty list do
     * not, and a list holding only a NEW_CARD entry does not get another.
     */
    private fun shouldAddNewCardOption(formOfPaymentList: List<FormOfPayment>): Boolean {
        return !formOfPaymentList.isEmpty() && formOfPaymentList.size < 4 &&
                formOfPaymentList.any { "NEW_CARD" != it.type }
    }

    private fun addNewCardOption(formOfPaymentList: MutableList<FormOfPayment>) {
        if (shouldAddNewCardOption(formOfPaymentList)) {
            formOfPaymentList.add(createNewCardPayment())
        }
    }

    /**
     * Splits on runs of whitespace. A name with leading whitespace gives an empty first element,
     * and a three-word name gives three parts, for example X Y Z gives X, Y and Z.
     */
    private fun splitName(string: String): Array<String> {
        return string.split("\\s+".toRegex()).toTypedArray()
    }

    /**
     * Null lines are skipped entirely, and every appended line ends with a newline.
     */
    private fun appendAddressLine(stringBuilder: StringBuilder, addressLine: String?) {
        if (addressLine != null) {
            stringBuilder.append(addressLine).append("\n")
        }
    }

    private fun resetContactStates() {
        emailErrorResIdData.value = null
        reEnteredEmailErrorResIdData.value = null
    }

    /**
     * Used when no profile customer was loaded; it moves email to PaymentSubmitted and phone to
     * ConfirmReset.
     */
    private fun resetControlStates() {
        setEmailControlState(PaymentSubmitted)
        setPhoneControlState(ConfirmReset)
    }

    private fun resetFormOfPaymentState() {
        setFormOfPaymentControlState(ProfileSaved)
    }

    /**
     * Placeholder entry for adding a card. Its alias is the add_new_card string, which
     * isAddNewCardSelected later matches through getPaymentLabel, and its NEW_CARD type makes
     * buildControlDto mark it as a new form of payment.
     */
    private fun createNewCardPayment(): FormOfPayment {
        return FormOfPayment().apply {
            alias = context.getString(ResourceIds3.add_new_card)
            expirationDate = startOfCurrentYear()
            setAccountNumber("")
            type = "NEW_CARD"
        }
    }

    private fun formatTotalAmount(): String {
        return if (hasForeignCurrencyBags) {
            var totalBagPurchase = 0.0
            passengers.forEach { passenger ->
                val baggagePrice = passenger.bagInfo?.baggagePrice
                if (baggagePrice != null && baggagePrice.isNotEmpty() && !"null".equals(baggagePrice, true)) {
                    totalBagPurchase += baggagePrice.toDouble()
                }
            }
            CurrencyFormatter.format(currency, totalBagPurchase)
        } else CurrencyFormatter.format(currency, grandTotalOfPurchases)
    }

    /**
     * Returns true whenever the user is logged in, even when no profile manager is set and so no
     * fetch happens.
     */
    fun clearProfileData(): Boolean {
        return if (isUserLoggedIn()) {
            profileManager?.fetchProfile()
            true
        } else false
    }

    /**
     * Builds the payment data for submit from the current form-of-payment state. isEditing is the
     * success flag that submit checks, and it is true only when the chosen path produced a usable
     * form of payment. The expiry calendar is today's date unless the picker gives one. The state
     * is read from LiveData set with postValue, so a state posted but not yet delivered to the
     * main thread is not seen here.
     */
    private fun buildControlDto(): PaymentFormData {
        val controlDto = PaymentFormData()
        var formOfPayment = FormOfPayment()
        val calendar = Calendar.getInstance()
        expiryDatePicker.toDate()?.let { date ->
            calendar.time = date
        }

        when (formOfPaymentControlStateLive.value) {
            // ProfileDone edits a copy of the selected saved card, or builds a new card when the
            // NEW_CARD placeholder is selected. With no selection, the blank form of payment is
            // returned and isEditing keeps its default.
            ProfileDone -> {
                selectedFormOfPayment?.let { selected ->
                    formOfPayment = FormOfPayment(selected)
                    formOfPayment.formatInd = "C"

                    if (formOfPayment.type == "NEW_CARD") {
                        formOfPayment.isNewFOP = true
                    } else {
                        formOfPayment.isEditFOP = true
                    }

                    // formatMidMonthTimestamp takes the zero-based Calendar month, while expMonth
                    // below stores the month plus one.
                    val expDate = DateFormatter.formatMidMonthTimestamp(
                        calendar[Calendar.MONTH],
                        calendar[Calendar.YEAR]
                    )
                    formOfPayment.expirationDate = expDate

                    // The name on the card sets isEditing only when it splits into exactly two
                    // parts; otherwise placeholder names are used. Both are overwritten by the
                    // typed names if validation passes.
                    formOfPayment.nameAsAppearsOnFOP?.let { nameParts ->
                        val splitNames = splitName(nameParts)
                        if (splitNames.size == 2) {
                            formOfPayment.firstNameFOP = splitNames[0]
                            formOfPayment.lastNameFOP = splitNames[1]
                            controlDto.isEditing = true
                        } else {
                            formOfPayment.firstNameFOP = "Default"
                            formOfPayment.lastNameFOP = "User"
                        }
                    }

                    // When validation fails, isEditing is false, and the field errors have already
                    // been set by validateFormOfPayment.
                    if (validateFormOfPayment(formOfPayment)) {
                        // The typed number is used unless it is empty or contains an asterisk; in
                        // that case the saved display number is kept.
                        if (!cardNumberField.textState.value.contains("*") &&
                            "" != cardNumberField.textState.value
                        ) {
                            formOfPayment.setAccountNumber(cardNumberField.textState.value)
                        } else {
                            formOfPayment.setAccountNumber(formOfPayment.accountNumberForDisplay)
                        }

                        formOfPayment.billingAddressId = "0"
                        formOfPayment.firstNameFOP = firstNameField.textState.value
                        formOfPayment.lastNameFOP = lastNameField.textState.value
                        formOfPayment.nameAsAppearsOnFOP = context.getString(
                            ResourceIds3.full_name_format,
                            firstNameField.textState.value,
                            lastNameField.textState.value
                        )
                        // validatePaymentFields may have replaced the type with one detected from
                        // the typed number, so for a saved card the selected card's type is
                        // restored.
                        if (!formOfPayment.isNewFOP) formOfPayment.type = selected.type
                        formOfPayment.id = securityCodeField.textState.value
                        formOfPayment.expMonth = calendar[Calendar.MONTH] + 1
                        formOfPayment.expYear = calendar[Calendar.YEAR]
                        formOfPayment.expirationDate = DateFormatter.formatMidMonthTimestamp(
                            calendar[Calendar.MONTH], calendar[Calendar.YEAR]
                        )

                        controlDto.addressProfile = buildBillingAddress()
                        controlDto.isEditing = true
                    } else {
                        controlDto.isEditing = false
                    }
                }
            }

            // ProfileReset uses a copy of the default card if its expiration date has not passed.
            // The parsed date is midnight of that day and Date() includes the current time, so a
            // card dated today counts as past. An expired card shows the invalid-expiration
            // dialog. Names come from a two-part card name, otherwise from the customer, otherwise
            // empty strings, and no typed field is validated on this path.
            ProfileReset -> {
                defaultFormOfPayment?.let { default ->
                    formOfPayment = FormOfPayment(default)
                    val currentDate = Date()

                    val parsedDate = DateFormatter.parseDateWithPattern(formOfPayment.expirationDate, "yyyy-MM-dd")

                    if (currentDate < parsedDate || currentDate == parsedDate) {

                        formOfPayment.nameAsAppearsOnFOP?.let { nameParts ->
                            val splitNames = splitName(nameParts)
                            if (splitNames.size == 2) {
                                formOfPayment.firstNameFOP = splitNames[0]
                                formOfPayment.lastNameFOP = splitNames[1]
                            } else {
                                formOfPayment.firstNameFOP = customer?.firstName ?: ""
                                formOfPayment.lastNameFOP = customer?.lastName ?: ""
                            }
                        } ?: run {
                            formOfPayment.firstNameFOP = customer?.firstName ?: ""
                            formOfPayment.lastNameFOP = customer?.lastName ?: ""
                        }

                        formOfPayment.formatInd = "C"
                        controlDto.isEditing = true
                    } else {
                        controlDto.isEditing = false
                        checkInPurchaseSummaryInterface?.showInvalidExpirationDateDialog()
                    }
                }
            }

            // ProfileSaved builds a brand-new card entirely from the typed fields, with the type
            // detected from the number.
            ProfileSaved -> {
                formOfPayment = FormOfPayment().apply {
                    formatInd = "C"
                    isNewFOP = true
                }

                if (validateFormOfPayment(formOfPayment)) {
                    formOfPayment.setAccountNumber(cardNumberField.textState.value)
                    formOfPayment.firstNameFOP = firstNameField.textState.value
                    formOfPayment.lastNameFOP = lastNameField.textState.value
                    formOfPayment.nameAsAppearsOnFOP =
                        context.getString(
                            ResourceIds3.full_name_format,
                            firstNameField.textState.value,
                            lastNameField.textState.value
                        )
                    formOfPayment.type =
                        CardType.detect(cardNumberField.textState.value, cardTypeSource.cardTypes).abbreviation
                    formOfPayment.id = securityCodeField.textState.value
                    formOfPayment.expirationDate = DateFormatter.formatMidMonthTimestamp(
                        calendar[Calendar.MONTH], calendar[Calendar.YEAR])
                    formOfPayment.expMonth = calendar[Calendar.MONTH] + 1
                    formOfPayment.expYear = calendar[Calendar.YEAR]

                    formOfPayment.billingAddressId = "0"

                    controlDto.addressProfile = buildBillingAddress()
                    controlDto.isEditing = true
                } else {
                    controlDto.isEditing = false
                }
            }
            // No state yet: nothing to build.
            null -> Unit
        }

        controlDto.formOfPayment = formOfPayment
        return controlDto
    }

    /**
     * Set with value, so requestRefresh and requestSuccess must be called on the main thread.
     */
    fun requestRefresh() {
        refreshRequestData.value = true
    }

    fun requestSuccess() {
        successRequestData.value = true
    }

    /**
     * Checks FEATURE_CAMERA_ANY, which covers any camera the device reports.
     */
    fun hasCameraFeature() : Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }
    /**
     * Asks the session manager on each call, unlike userSessionAvailableState.
     */
    fun isUserLoggedIn() = sessionManager.isUserSessionAvailable()

    fun launchEmbeddedWebPage(webLink: Int) {
        checkInPurchaseSummaryInterface?.launchEmbeddedWebPageDisplay(webLink)
    }

    fun launchLogin() {
        checkInPurchaseSummaryInterface?.launchLoginActivity()
    }

    fun launchMyWallet() {
        checkInPurchaseSummaryInterface?.launchMyWalletActivity()
    }

    fun launchScanCreditCard() {
        checkInPurchaseSummaryInterface?.launchScanCreditCardActivity()
    }

    fun updateFormOfPaymentList(formOfPaymentList: MutableList<FormOfPayment>) {
        // Mutates the caller's list. TP (UATP) entries are dropped unless UATP is an accepted card
        // type.
        formOfPaymentList.removeAll {
            "TP".equals(it.type, true) && !cardTypeSource.cardTypes.contains(CardType.UATP)
        }

        addNewCardOption(formOfPaymentList)
        // postValue delivers on the main thread later. Right after this call,
        // getDefaultFormOfPayment and isAddNewCardSelected may still see the previous list.
        formOfPaymentsData.postValue(formOfPaymentList)
        // A non-empty list selects the default-card path and an empty one the new-card path. An
        // empty list gets no placeholder, because shouldAddNewCardOption rejects empty lists.
        if (formOfPaymentList.isNotEmpty()) {
            setFormOfPaymentControlState(ProfileReset)
        } else {
            setFormOfPaymentControlState(ProfileSaved)
        }
    }

    /**
     * All three state setters post asynchronously and may be called from any thread.
     */
    fun setEmailControlState(emailControlState: PaymentFlowState) {
        emailControlStateData.postValue(emailControlState)
    }

    fun setPhoneControlState(phoneControlState: ConfirmFlowState) {
        phoneControlStateData.postValue(phoneControlState)
    }

    fun setFormOfPaymentControlState(formOfPaymentControlState: ProfileFlowState) {
        formOfPaymentControlStateData.postValue(formOfPaymentControlState)
    }

    /**
     * A null list is ignored, and the previous value is kept.
     */
    fun setEmails(emailList: List<Email>?) {
        if (emailList != null) {
            emailsData.postValue(emailList)
        }
    }

    fun setPhones(phoneList: List<Phone>?) {
        if (phoneList != null) {
            phonesData.postValue(phoneList)
        }
    }

    /**
     * True when nothing is selected or the type is null; otherwise false only for CB or TP,
     * compared ignoring case.
     */
    fun isPaymentTypeNotCbOrTp(): Boolean =
        selectedFormOfPayment?.type?.let { type ->
            listOf("CB", "TP").none { it.equals(type, true) }
        } ?: true

    fun isMilesOfferEnabled(): Boolean = isBaggageOfferEnabled && showMilesOfferInfo

    fun getPhoneControlStateLive(): LiveData<ConfirmFlowState> {
        return phoneControlStateLive
    }

    fun getEmailControlStateLive(): LiveData<PaymentFlowState> {
        return emailControlStateLive
    }

    fun getFormOfPaymentControlStateLive(): LiveData<ProfileFlowState> {
        return formOfPaymentControlStateLive
    }

    fun getEmails(): LiveData<List<Email>> {
        return emailsLive
    }

    fun getPhones(): LiveData<List<Phone>> {
        return phonesLive
    }

    fun getFormOfPayments(): LiveData<List<FormOfPayment>> {
        return formOfPaymentsLive
    }

    fun getRefreshRequestedLive(): LiveData<Boolean> {
        return refreshRequested
    }

    fun getSuccessRequestedLive(): LiveData<Boolean> {
        return successRequested
    }

    fun getPassengerList(): List<Passenger> {
        return passengers
    }

    fun getFormattedGrandTotal(): String {
        return formattedGrandTotal
    }

    fun getSecurityCodeLength(): MutableState<Int> = securityCodeLength

    /**
     * Finds the first accepted card type that matches the typed number and shows its icon, or the
     * UNKNOWN icon if none matches. The security code length becomes 4 for AX and 3 for any other
     * match; with no match, the previous length is kept.
     */
    fun onCardNumberChanged(ccNumber: String) {
        rawCardNumber = ccNumber
        val firstMatch = CollectionUtils2.findOptional(
            { type -> type.matches(ccNumber, cardTypes) },
            cardTypes
        )
        cardIconRes.value = firstMatch.or(CardType.UNKNOWN).drawable

        if (firstMatch.isPresent) {
            val matchedCard = firstMatch.get()
            securityCodeLength.value = if ("AX".equals(matchedCard.abbreviation, true)) 4 else 3
        }
    }

    fun getCardIconRes(): MutableState<Int> {
        return cardIconRes
    }

    fun setTextState(state: MutableState<String>) {
        textState = state
    }

    fun getFormValidState(): MutableState<Boolean> {
        return formValidState
    }

    fun getFormControlState(): MutableState<ControlState> {
        return formControlState
    }

    /**
     * The value 1 selects miles. Bag prices and the grand total then show miles, and submit skips
     * contact validation and, with the bag offer enabled, returns a miles result.
     */
    fun getToggleSelectedState(): MutableState<Int> {
        return toggleSelectedState
    }

    /**
     * Writes the scanned number into the card field only; the icon and the security code length
     * change only if onCardNumberChanged is also called.
     */
    fun onCardScanned(scannedCard: CreditCard) {
        cardNumberField.textState.value = scannedCard.cardNumber
    }

    fun getCreditCardInfo() = creditCardInfo

    fun getCardHolderName(): String? = cardHolderName

    fun getMaskedCardNumber(): String? = maskedCardNumber

    fun getContactPhoneState(): MutableState<String> = contactPhoneState

    fun getContactEmailState(): MutableState<String> = contactEmailState

    fun getContactVerifyEmailState(): MutableState<String> = contactVerifyEmailState

    fun getAreaCodeState(): MutableState<String> = areaCodeState

    fun getPhoneErrorResIdState(): androidx.compose.runtime.State<Int?> = phoneErrorResId

    fun getEmailErrorResIdState(): androidx.compose.runtime.State<Int?> = emailErrorResId

    fun getReEnteredEmailErrorResIdState(): androidx.compose.runtime.State<Int?> = reEnteredEmailErrorResId

    fun getAreaCodeErrorResIdState(): androidx.compose.runtime.State<Int?> = areaCodeErrorResId

    fun getFormOfPaymentType(): String? = formOfPaymentType

    fun isProfileInfoComplete(): Boolean = isProfileInfoComplete

    /**
     * Publishes the profile's emails and phones and sets the idle flow states. The inner lambda
     * returns Unit only when a customer exists, so resetControlStates runs when the profile
     * manager, the response or the customer is null.
     */
    fun loadProfile() {
        val retrieveProfileResponse = profileManager?.retrieveProfileResponse
        retrieveProfileResponse?.getProfileResponse()?.let { profileResponse ->
            profileResponse.customer?.let { customer ->
                setEmails(customer.emails)
                setPhones(customer.phones)
                setPhoneControlState(AddressIdle)
                setEmailControlState(PaymentIdle)

                // Set once any of the profile's item limits has been reached
                isProfileInfoComplete = if (customer.formOfPayments?.size ?: 0 < 4 && customer.emails?.size ?: 0 < 5 &&
                    customer.addresses?.size ?: 0 < 6 && customer.phones?.size ?: 0 < 5) {
                    false
                } else {
                    true
                }
            }
        } ?: resetControlStates()
    }

    /**
     * Copies the session's number, or null when the user is logged out.
     */
    fun updateProfileSmNumber() {
        profileManager?.skyMilesNumber = getSmNumber()
    }

    fun getSelectedFormOfPayment(): FormOfPayment? = selectedFormOfPayment

    /**
     * Stores the customer and addresses, then passes the customer's own form-of-payment list to
     * updateFormOfPaymentList, so that list itself loses TP entries and may gain the placeholder.
     * With no manager, response or customer, the state falls back to ProfileSaved, the new-card
     * path.
     */
    fun loadCustomerProfile() {
        val ppResponse = profileManager?.retrieveProfileResponse
        ppResponse?.getProfileResponse()?.customer?.let {
            customer = it
            addresses = it.addresses
            updateFormOfPaymentList(it.formOfPayments)
        } ?: resetFormOfPaymentState()
    }

    /**
     * A null selection or an AX card gets length 4; any other card gets 3.
     */
    fun setSelectedFormOfPayment(value: FormOfPayment?) {
        securityCodeLength.value = if (value != null && !"AX".equals(value.type, true)) 3 else 4
        selectedFormOfPayment = value
    }

    /**
     * Caches the first delivered form of payment on the first call, and later list updates do not
     * change it until setDefaultFormOfPayment is called. The list starts empty, so calling this
     * before a non-empty list is delivered makes first() throw NoSuchElementException.
     */
    fun getDefaultFormOfPayment(): FormOfPayment? {
        if (defaultFormOfPayment == null) {
            defaultFormOfPayment = formOfPaymentsLive.value?.first()
        }
        return defaultFormOfPayment
    }

    fun setDefaultFormOfPayment(payment: FormOfPayment?) {
        defaultFormOfPayment = payment
    }

    /**
     * The field setters hand over the models that the composables edit; a later call replaces the
     * earlier model.
     */
    fun setEmailField(model: TextFieldViewModel) {
        emailField = model
    }

    fun setReEnteredEmailField(model: TextFieldViewModel) {
        reEnteredEmailField = model
    }

    fun setAreaCodeField(model: TextFieldViewModel) {
        areaCodeField = model
    }

    fun setPhoneNumberField(model: TextFieldViewModel) {
        phoneNumberField = model
    }

    fun setAddressLine1Field(model: TextFieldViewModel) {
        addressLine1Field = model
    }

    fun setAddressLine2Field(model: TextFieldViewModel) {
        addressLine2Field = model
    }

    fun setAddressLine6Field(model: TextFieldViewModel) {
        addressLine6Field = model
    }

    fun setAddressLine7Field(model: TextFieldViewModel) {
        addressLine7Field = model
    }

    fun setCityField(model: TextFieldViewModel) {
        cityField = model
    }

    fun setCountryField(model: TextFieldViewModel) {
        countryField = model
    }

    fun setStateField(model: TextFieldViewModel) {
        stateField = model
    }

    fun setPostalCodeField(model: TextFieldViewModel) {
        postalCodeField = model
    }

    fun setCardNumberField(model: TextFieldViewModel) {
        cardNumberField = model
    }

    fun setFirstNameField(model: TextFieldViewModel) {
        firstNameField = model
    }

    fun setLastNameField(model: TextFieldViewModel) {
        lastNameField = model
    }

    fun setSecurityCodeField(model: TextFieldViewModel) {
        securityCodeField = model
    }

    fun setExpiryDatePicker(model: MonthYearDatePickerModel) {
        expiryDatePicker = model
    }

    fun setCartManager(purchaseSummaryCartManager: CartSaveManager){
        cartManager = purchaseSummaryCartManager
    }
    fun setProfileManager(purchaseSummaryProfileManager: PurchaseSummaryProfileManager){
        profileManager = purchaseSummaryProfileManager
    }

    fun setPrimaryEmail(currentEmail: Email) {
        primaryEmail = currentEmail
    }

    fun setReEnteredEmail(reEnteredEmail: Email) {
        this.reEnteredEmail = reEnteredEmail
    }

    fun setPrimaryPhone(currentPhone: Phone) {
        primaryPhone = currentPhone
    }

    fun setAreaCodePhone(areaCode: Phone) {
        areaCodePhone = areaCode
    }

    fun setCountryCodePhone(countryCode: Phone) {
        countryCodePhone = countryCode
    }

    fun getCountryCodePhone(): Phone? = countryCodePhone

    /**
     * Uses value, so it must be called on the main thread.
     */
    fun setPreFilledState(preFilledState: Boolean) {
        preFilledStateData.value = preFilledState
    }

    /**
     * True in the new-card state or when the delivered list is empty. Otherwise it is true only if
     * the selected card's label equals the add_new_card string, which holds for the placeholder
     * and for any saved card with that alias.
     */
    fun isAddNewCardSelected(): Boolean {
        val formOfPayments = formOfPaymentsLive.value
        if (formOfPaymentControlStateLive.value == ProfileSaved
            || (formOfPayments != null) && formOfPayments.isEmpty()
        ) {
            return true
        }
        return selectedFormOfPayment?.let {
            context.getString(ResourceIds3.add_new_card) == getPaymentLabel(it)
        } ?: false
    }

    fun getStates(): List<State> = states
    fun getCountryReferences(): List<CountryReference> = countryReferences
    fun getUserSessionAvailableState(): MutableState<Boolean> {
        return userSessionAvailableState
    }

    fun getUserSession(): IUserSession? = sessionManager.userSession

    fun getSmNumber(): String? = if (isUserLoggedIn()) getUserSession()?.smNumber else null

    /**
     * Falls back to 0 when the formatting helper returns null.
     */
    fun getSmBalance(): String = ListUtils.formatSmBalance(getUserSession()?.smBalance) ?: "0"

    fun getFirstName(): String {
        return getUserSession()?.let { it.firstName } ?: ""
    }

    fun getCardTypeItems(): List<CardResource> {
        return CollectionUtils2.mapList({ resourceFor(it) }, cardTypes)
    }

    /**
     * Empty when the validator knows no name for the type; a null type is passed as an empty
     * string.
     */
    fun getCardTypeAbbreviation(formOfPayment: FormOfPayment): String =
        InputValidator.getCardTypeName(formOfPayment.type ?: "") ?: ""

    /**
     * False without a session; otherwise compares the session balance, converted with toInt,
     * against totalMiles.
     */
    fun hasEnoughMiles(): Boolean {
        return getUserSession()?.let { it.smBalance.toInt() >= totalMiles } ?: false
    }

    /**
     * In the new-card state, the raw typed number is shown. With a saved selection, its masked
     * number is shown, or the raw number when the placeholder is selected. With nothing selected,
     * the result is empty.
     */
    fun getCardNumberText(): String {
        if (formOfPaymentControlStateLive.value == ProfileSaved) {
            return rawCardNumber
        }
        if (selectedFormOfPayment != null) {
            return if (isAddNewCardSelected()) rawCardNumber else getMaskedAccountNumber()
        }
        return ""
    }

    /**
     * Reads the contact values from the injected fields along with the pre-filled flag. It then
     * takes one of three paths: a miles bag-offer result, a card bag-offer result, or filling the
     * shared card info without finishing.
     */
    fun submit() {

        val contactEmail = emailField.textState.value
        val contactPhone = phoneNumberField.textState.value
        val reContactEmail = reEnteredEmailField.textState.value
        val contactAreaCode = areaCodeField.textState.value
        val contactCountryCode = countryCodePhone?.countryCode
        val isEmailAndPhonePreFilled = preFilledState.value ?: false

        // Contact validation is skipped when the toggle is 1. A true result from
        // validateContactInfo means errors were found and shown, so submit stops.
        if (toggleSelectedState.value != 1
            && validateContactInfo(
                isEmailAndPhonePreFilled,
                contactEmail,
                contactPhone,
                reContactEmail, contactAreaCode
            )
        ) {
            return
        }

        if (isBaggageOfferEnabled) {
            if (toggleSelectedState.value == 1) {
                // Marks every passenger's bag currency as MILES in the carts before returning an
                // empty result Intent.
                carts?.forEach { cart ->
                    cart?.let {
                        CollectionUtils2.forEachInList({ passenger ->
                            passenger.bagInfo?.currency = "MILES"
                        }, it.passengers)
                    }
                }
                checkInPurchaseSummaryInterface?.setActivityResult(BAG_OFFER_INFO_REQUEST_CODE, Intent())
                checkInPurchaseSummaryInterface?.activityFinish()
            } else {
                val controlDTO = buildControlDto()
                // formValidState is exposed to the UI through getFormValidState and must also be
                // true for the submission to go ahead.
                if (controlDTO.isEditing && formValidState.value==true) {
                    // CardExpiryFormatter derives the month and year from the same DTO that is
                    // sent below.
                    val expiryMonth = CardExpiryFormatter.getExpiryMonth(controlDTO)
                    val expiryYear = CardExpiryFormatter.getExpiryYear(controlDTO)
                    formOfPaymentType = controlDTO.formOfPayment.type
                    val bagCcInfo = BagCreditCardInformation.Builder()
                        .cardNumber(controlDTO.formOfPayment.originalAccountNumber)
                        .cardType(formOfPaymentType)
                        .firstName(controlDTO.formOfPayment.firstNameFOP)
                        .lastName(controlDTO.formOfPayment.lastNameFOP)
                        .expirationMonth(expiryMonth)
                        .expirationYear(expiryYear)
                        .build()

                    val result = Intent().apply {
                        putExtra(BAG_CREDITCARD_PROFILE_KEY, bagCcInfo)
                        putExtra(BAG_OFFER_EMAIL_KEY, contactEmail)
                        // The phone extra joins the country code, area code and number without
                        // separators; for example, 1, 123 and 4567890 give 11234567890.
                        putExtra(
                            BAG_OFFER_PHONE_KEY,
                            contactCountryCode + contactAreaCode + contactPhone
                        )
                    }

                    // populateCreditCardInfo also saves the carts through the cart manager before
                    // the result is set.
                    populateCreditCardInfo(controlDTO)
                    checkInPurchaseSummaryInterface?.setActivityResult(BAG_OFFER_INFO_REQUEST_CODE, result)
                    checkInPurchaseSummaryInterface?.activityFinish()
                } else {
                    // On failure, the form state mirrors formValidState, the security code error
                    // is cleared, and an error dialog is shown.
                    updateFormControlState()
                    clearSecurityCodeError()
                    checkInPurchaseSummaryInterface?.displayErrorDialog()
                }
            }
            // Runs for both toggle values, after activityFinish has been called, since that call
            // does not end this method.
            CartHelper.saveCarts(context, carts)
        } else  {
            val controlDTO = buildControlDto()
            // Same success test as the bag-offer path. Here the contact display states are
            // refreshed from the stored Email and Phone objects, with blanks when they are unset,
            // and the shared card info is saved again and handed to CheckInManager. The activity
            // is not finished on this path.
            if (controlDTO.isEditing && formValidState.value == true) {
                populateCreditCardInfo(controlDTO)
                contactEmailState.value = getPrimaryEmailValue()?.emailAddress ?: ""
                contactVerifyEmailState.value = getReEnteredEmailValue()?.emailAddress ?: ""
                contactPhoneState.value = getPrimaryPhoneValue()?.phoneNumber ?: ""
                areaCodeState.value = getAreaCodePhoneValue()?.areaCode ?: ""
                cartManager?.saveCarts(carts?.filterNotNull(), creditCardInfo)

                CheckInManager.getInstance().setCreditCardInfo(creditCardInfo)
            } else{
                updateFormControlState()
                clearSecurityCodeError()
                checkInPurchaseSummaryInterface?.displayErrorDialog()
            }
        }
    }

    fun getBillingAddressText(formOfPayment: FormOfPayment): String {
        val stringBuilder = StringBuilder()
        formOfPayment.billingAddressId?.let { billingAddressId ->
            addresses?.forEach { addressProfile ->
                if (billingAddressId == addressProfile.id) {
                    val firstName = customer?.firstName ?: ""
                    val lastName = customer?.lastName ?: ""
                    appendAddressLine(
                        stringBuilder,
                        context.getString(ResourceIds3.full_name_format, firstName, lastName)
                    )
                    appendAddressLine(stringBuilder, addressProfile.addressLine1)
                    appendAddressLine(stringBuilder, addressProfile.addressLine6)
                    appendAddressLine(stringBuilder, addressProfile.addressLine2)
                    appendAddressLine(stringBuilder, addressProfile.addressLine3)
                    addressProfile.addressLine4?.let {
                        stringBuilder.append(addressProfile.addressLine4)
                        stringBuilder.append(" ")
                        stringBuilder.append(",")
                    }
                    appendAddressLine(stringBuilder, addressProfile.addressLine5)
                    addressProfile.addressLine7?.let {
                        stringBuilder.append(addressProfile.addressLine7)
                        stringBuilder.append(" ")
                    }
                    appendAddressLine(stringBuilder, addressProfile.addressLine9)
                    appendAddressLine(stringBuilder, addressProfile.addressLine8)
                }
            }
        }
        return stringBuilder.toString()
    }

    // Payment / Display Logic
    fun getPaymentLabel(formOfPayment: FormOfPayment?): String {
        // A non-blank alias wins. Otherwise the label is the type followed by the masked display
        // number, with every character other than digits and dots removed.
        formOfPayment?.let {
            val alias = it.alias
            if (!StringUtils2.isBlank(alias)) {
                return alias ?: ""
            }

            val type = it.type
            val maskedAccount = it.accountNumberForDisplay
                ?.let { acc -> DeltaAndroidUIUtils.maskNumberExceptLastFour(acc) }
                ?.replace("[^0-9.]".toRegex(), "")

            return type + maskedAccount
        }

        return ""
    }

    /**
     * Reloads the country table from the given context instead of using the cached one, and
     * matches the name exactly, returning null when no country matches.
     */
    fun getPhoneCodeForCountry(context: Context, countryName: String): String? {
        val countryReferences = CountryStatesUtil.getCountryReferences(context)
        val countryReference = countryReferences.firstOrNull { it.countryName == countryName }
        return countryReference?.phoneCode
    }

    /**
     * Returns miles text when the toggle is 1. Otherwise it returns the bag price formatted in the
     * bag's own currency, or empty when the price is missing, empty or the literal null. Without
     * bag info the result is empty too.
     */
    fun getBagPriceText(passenger: Passenger): String {
        var priceText: String = ""

        passenger.bagInfo?.let { bagInfo ->
            if (toggleSelectedState.value == 1) {
                priceText = context.getString(
                    ResourceIds3.miles_price_format,
                    formatMiles(bagInfo.milesPrice.toInt())
                )
            } else {
                val baggagePrice = bagInfo.baggagePrice

                if (baggagePrice != null &&
                    baggagePrice.isNotEmpty() &&
                    !"null".equals(baggagePrice, true)
                ) {
                    priceText = CurrencyFormatter.format(
                        bagInfo.currency,
                        baggagePrice.toDouble()
                    )
                }
            }
        }

        return priceText
    }

    /**
     * Unlike getBagPriceText, the cash branch shows the passenger's total purchase cost. It uses
     * purchaseCurrency when CurrencyFormatter supports it, and otherwise the default_currency_code
     * resource.
     */
    fun getBagDisplayPrice(passenger: Passenger): String {
        if (toggleSelectedState.value == 1) {
            return passenger.bagInfo?.let {
                context.getString(ResourceIds3.miles_price_format, formatMiles(it.milesPrice.toInt()))
            }.orEmpty()
        } else {
            if (CurrencyFormatter.isSupportedCurrency(passenger.purchaseCurrency)) {
                return CurrencyFormatter.format(passenger.purchaseCurrency, passenger.totalCostOfPurchases.toDouble())
            }
            return CurrencyFormatter.format(context.getString(ResourceIds3.default_currency_code), passenger.totalCostOfPurchases.toDouble())
        }
    }

    /**
     * Returns the miles total when the toggle is 1, else the total formatted at construction.
     */
    fun getGrandTotalText(): String {
        return if (toggleSelectedState.value == 1) {
            context.getString(ResourceIds3.miles_price_format, formatMiles(totalMiles))
        } else {
            formattedGrandTotal
        }
    }

    fun fillTestData() {
        // Populate card info
        cardNumberField.textState.value = "4111111111111111"
        firstNameField.textState.value = "joe"
        lastNameField.textState.value = "doe"
        securityCodeField.textState.value = "123"

        expiryDatePicker.setYearControlState(ControlState.ERROR)
        expiryDatePicker.yearPicker.text = "2026"
        expiryDatePicker.setYearControlState(ControlState.NORMAL)

        // Contact info
        emailField.textState.value = "tester@mail.example"
        reEnteredEmailField.textState.value = "tester@mail.example"
        areaCodeField.textState.value = "123"
        phoneNumberField.textState.value = "1234567890"

        // Address
        addressLine1Field.textState.value = "123 Main"
        addressLine6Field.textState.value = "789 Lane"
        cityField.textState.value = "Los Angeles"
        addressLine7Field.textState.value = "Leeds"
        postalCodeField.textState.value = "90012"
    }

    /**
     * Runs every check so that each field shows its own state, and returns false if any check
     * failed. A blank card field, or one containing five asterisks in a row, falls back to the
     * card's display number. When the number equals that display number, detection and validation
     * are skipped; otherwise the detected type is written into both formOfPayment.type and
     * cardType. The name, security code and postal code only need to be non-blank.
     */
    fun validatePaymentFields(formOfPayment: FormOfPayment): Boolean {
        var isFormOfPaymentValid = true
        val cardNumber =
            if (cardNumberField.textState.value.trim().contains("*****")
                || "" == cardNumberField.textState.value.trim()
            ) if (!StringUtils2.isEmptyValue(formOfPayment.accountNumberForDisplay)) {
                formOfPayment.accountNumberForDisplay ?: ""
            } else "" else cardNumberField.textState.value

        // An empty number, such as a blank field with no saved display number, is an error.
        if (cardNumber.isNotEmpty()) {
            if (cardNumber != formOfPayment.accountNumberForDisplay) {
                val cardType = CardType.detect(cardNumber, cardTypeSource.cardTypes)
                formOfPayment.type = cardType.abbreviation
                this.cardType = cardType

                if (InputValidator.isValidCardNumber(
                        cardType.abbreviation,
                        cardNumber
                    )
                ) {
                    cardNumberField.controlState.value = ControlState.NORMAL
                } else {
                    cardNumberField.controlState.value = ControlState.ERROR
                    cardNumberField.setErrorText(context.getString(ResourceIds3.cart_ps_valid_card_no))
                    isFormOfPaymentValid = false
                }
            }
        } else {
            cardNumberField.controlState.value = ControlState.ERROR
            cardNumberField.setErrorText(context.getString(ResourceIds3.cart_ps_valid_card_no))
            isFormOfPaymentValid = false
        }

        if (InputValidator.isBlank(firstNameField.textState.value)) {
            firstNameField.controlState.value = ControlState.ERROR
            firstNameField.setErrorText(context.getString(ResourceIds3.cart_ps_valid_fname))
            isFormOfPaymentValid = false
        } else {
            firstNameField.controlState.value = ControlState.NORMAL
        }

        if (InputValidator.isBlank(lastNameField.textState.value)) {
            lastNameField.controlState.value = ControlState.ERROR
            lastNameField.setErrorText(context.getString(ResourceIds3.cart_ps_valid_lname))
            isFormOfPaymentValid = false
        } else {
            lastNameField.controlState.value = ControlState.NORMAL
        }

        if (InputValidator.isBlank(securityCodeField.textState.value)) {
            securityCodeField.controlState.value = ControlState.ERROR
            securityCodeField.setErrorText(context.getString(ResourceIds3.cart_ps_valid_security_code))
            isFormOfPaymentValid = false
        } else {
            securityCodeField.controlState.value = ControlState.NORMAL
        }

        if (InputValidator.isBlank(postalCodeField.textState.value)) {
            postalCodeField.controlState.value = ControlState.ERROR
            postalCodeField.setErrorText(context.getString(ResourceIds3.cart_ps_valid_postal_code))
            isFormOfPaymentValid = false
        } else {
            postalCodeField.controlState.value = ControlState.NORMAL
        }

        return isFormOfPaymentValid
    }

    /**
     * Adds the expiry check to the field checks; the picker's year control carries the expiry
     * error.
     */
    fun validateFormOfPayment(formOfPayment: FormOfPayment): Boolean {
        var isFormOfPaymentValid = validatePaymentFields(formOfPayment)
        if (!isExpiryValid()) {
            expiryDatePicker.yearPicker.setErrorText(context.getString(ResourceIds3.expired_month_year_picker))
            expiryDatePicker.setYearControlState(ControlState.ERROR)
            isFormOfPaymentValid = false
        } else {
            expiryDatePicker.setYearControlState(ControlState.NORMAL)
        }
        return isFormOfPaymentValid
    }

    /**
     * January 1 of the current year in yyyy-MM-dd form; used as the placeholder card's expiration
     * date.
     */
    fun startOfCurrentYear(): String {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        return DateFormatter.getFormattedDateString(
            GregorianCalendar(currentYear, Calendar.JANUARY, 1).time,
            "yyyy-MM-dd"
        )
    }

    fun maskAccountNumber(formOfPayment: FormOfPayment): String =
        DeltaAndroidUIUtils.maskNumberExceptLastFour(formOfPayment.accountNumberForDisplay)

    /**
     * Reformats a yyyy-MM-dd expiration date as MM/yyyy.
     */
    fun formatExpiryDate(formOfPayment: FormOfPayment): String {
        return DateFormatter.getFormattedDateString(
            DateFormatter.parseDateWithPattern(formOfPayment.expirationDate, "yyyy-MM-dd"),
            "MM/yyyy"
        )
    }

    fun parseExpirationDate(formOfPayment: FormOfPayment?): Date? =
        formOfPayment?.let {
            DateFormatter.parseDateWithPattern(
                it.expirationDate,
                "yyyy-MM-dd"
            )
        }

    /**
     * Called after a failed submit; it removes any security code error text and error state, so
     * that field is not shown as an error afterwards.
     */
    private fun clearSecurityCodeError() {
        securityCodeField.errorMessageState.value = ""
        if (securityCodeField.controlState.value == ControlState.ERROR) {
            securityCodeField.controlState.value = ControlState.NORMAL
        }
    }

    /**
     * Mirrors formValidState into the form's overall control state.
     */
    private fun updateFormControlState() {
        formControlState.value =
            if (formValidState.value) ControlState.NORMAL else ControlState.ERROR
    }

    /**
     * Returns the first whitespace-separated part of the selected card's name, and
     * getLastNameOnCard returns the second, so a three-part name X Y Z gives X and Y.
     */
    fun getFirstNameOnCard(): String {
        val name = selectedFormOfPayment?.nameAsAppearsOnFOP ?: return ""
        val nameParts = splitName(name)
        return if (nameParts.isNotEmpty()) nameParts[0] else ""
    }

    fun getLastNameOnCard(): String {
        val name = selectedFormOfPayment?.nameAsAppearsOnFOP ?: return ""
        val nameParts = splitName(name)
        return if (nameParts.size > 1) nameParts[1] else ""
    }

    /**
     * The result code passed to setActivityResult and the keys of the extras in the bag-offer
     * result Intent.
     */
    companion object {
        private const val BAG_OFFER_INFO_REQUEST_CODE = 9029
        private const val BAG_CREDITCARD_PROFILE_KEY = "bagCreditCardInfo"
        private const val BAG_OFFER_EMAIL_KEY = "email"
        private const val BAG_OFFER_PHONE_KEY = "completePhoneNumber"
    }
}
