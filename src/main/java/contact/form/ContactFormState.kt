/*
 * Holds the observable Compose state of a contact form with a phone number, an email address and
 * an email confirmation, and derives each field's control state and error string resource from it.
 * The setters only store text: phone and email states change only when updatePhoneState or
 * validateAll runs, while the confirm state is recomputed on every read. The constructor validates
 * the initial values once and sets the error flag from the phone and email states alone. The error
 * flag then decides, in isSubmittable, whether the confirmation field is checked at all.
 */
package contact.form

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.util.InputValidator
import com.cynorix.mobile.library.compose.definitions.controls.ControlState

class ContactFormState(
    initialPhoneNumber: String? = null,
    initialEmailAddress: String? = null
) {
    private val lastSubmitted: MutableState<String?> = mutableStateOf(null)

    private val phoneNumber: MutableState<String> = mutableStateOf(initialPhoneNumber ?: "")
    private val phoneState: MutableState<ControlState> = mutableStateOf(ControlState.NORMAL)

    private val emailAddress: MutableState<String> = mutableStateOf(initialEmailAddress ?: "")
    private val emailState: MutableState<ControlState> = mutableStateOf(ControlState.NORMAL)

    /**
     * Seeded with the same initial email, so a prefilled address starts out matching its
     * confirmation.
     */
    private val confirmEmail: MutableState<String> = mutableStateOf(initialEmailAddress ?: "")
    private var initialState: ControlState = ControlState.NORMAL

    /**
     * Records only whether the confirmation text is a well-formed email; whether it matches the
     * address is checked separately at read time.
     */
    private val confirmValid: MutableState<Boolean> = mutableStateOf(true)
    private val hasError: MutableState<Boolean> = mutableStateOf(false)

    init {
        updatePhoneState()
        validateAll()

        // The confirm state is left out here, so a problem with the initial confirmation alone
        // does not set the error flag.
        val hasErrors = getPhoneState() == ControlState.ERROR ||
            getEmailState() == ControlState.ERROR
        setHasError(hasErrors)
    }

    private fun validateConfirmEmail() {
        this.setConfirmValid(InputValidator.isValidEmail(getConfirmEmail()))
    }

    private fun emailsMatch() = (getEmailAddress() == getConfirmEmail())

    private fun isAllValid() =
        getPhoneState() == ControlState.NORMAL &&
            getEmailState() == ControlState.NORMAL &&
            getConfirmState() == ControlState.NORMAL

    private fun arePhoneAndEmailNormal() =
        getPhoneState() == ControlState.NORMAL &&
            getEmailState() == ControlState.NORMAL

    private fun isConfirmValid(): Boolean = confirmValid.value

    private fun setEmailState(state: ControlState) {
        this.emailState.value = state
    }

    private fun setPhoneState(state: ControlState) {
        this.phoneState.value = state
    }

    private fun setConfirmValid(valid: Boolean) {
        this.confirmValid.value = valid
    }

    /**
     * The result is stored in observable state, so readers see a new address's validity only after
     * this runs, not right after setEmailAddress.
     */
    private fun updateEmailState() {
        setEmailState(
            if (InputValidator.isValidEmail(getEmailAddress())) {
                ControlState.NORMAL
            } else {
                ControlState.ERROR
            }
        )
    }

    fun getEmailAddress(): String = emailAddress.value

    fun getEmailState(): ControlState = emailState.value

    @StringRes
    fun getEmailErrorMessage(): Int? {
        return if (getEmailState() == ControlState.ERROR) {
            ResourceIds3.invalidEmailError
        } else {
            null
        }
    }

    fun getPhoneNumber(): String = phoneNumber.value

    fun getPhoneState(): ControlState = phoneState.value

    @StringRes
    fun getPhoneErrorMessage(): Int? {
        // Any state other than NORMAL yields the message, whereas the email getter checks for
        // ERROR only.
        return if (getPhoneState() == ControlState.NORMAL) {
            null
        } else {
            ResourceIds3.invalidPhoneError
        }
    }

    fun getHasError(): Boolean = hasError.value

    fun getConfirmEmail(): String = confirmEmail.value

    /**
     * Derived on each call rather than stored. Editing the address changes this result without
     * validateAll, but a new confirmation text is format-checked only after validateAll updates
     * the validity flag.
     */
    fun getConfirmState(): ControlState {
        return if (isConfirmValid() && emailsMatch()) {
            ControlState.NORMAL
        } else {
            ControlState.ERROR
        }
    }

    @StringRes
    fun getConfirmErrorMessage(): Int? {
        // The checks run in order, so an empty or malformed confirmation wins over a mismatch. For
        // example, a confirmation of "" gives the invalid-confirmation message, while two
        // well-formed but different addresses give the mismatch message.
        return if (getConfirmState() == ControlState.ERROR &&
            (getConfirmEmail().isEmpty() || !isConfirmValid())
        ) {
            ResourceIds3.invalidConfirmEmailError
        } else if (getConfirmState() == ControlState.ERROR && !emailsMatch()) {
            ResourceIds3.emailMismatchError
        } else {
            null
        }
    }

    // The confirmation email only counts once the form has been flagged with an error.
    fun isSubmittable(): Boolean {
        return if (!getHasError()) {
            arePhoneAndEmailNormal()
        } else {
            isAllValid()
        }
    }

    /**
     * These setters trigger no validation; call updatePhoneState or validateAll afterwards to
     * refresh the field states.
     */
    fun setEmailAddress(address: String) { emailAddress.value = address }

    fun setLastSubmitted(address: String?) { lastSubmitted.value = address }

    fun setPhoneNumber(number: String) { phoneNumber.value = number }

    fun setHasError(error: Boolean) { hasError.value = error }

    fun setConfirmEmail(confirmEmail: String) { this.confirmEmail.value = confirmEmail }

    /**
     * Refreshes the email state and the confirmation validity together, while the phone state has
     * its own update method.
     */
    fun validateAll() {
        updateEmailState()
        validateConfirmEmail()
    }

    fun updatePhoneState() {
        setPhoneState(
            if (InputValidator.isValidPhoneNumber(getPhoneNumber())) {
                ControlState.NORMAL
            } else {
                ControlState.ERROR
            }
        )
    }
}
