package dralavik.lookup.state

/**
 * State of the phone number lookup field.
 */
data class LookupPhoneNumberState(
    val isEmpty: Boolean = false
) : LookupState()
