package dralavik.lookup.state

/**
 * State of the phone number lookup field.
 */
data class LookupPhoneNumber(
    val isEmpty: Boolean = false
) : LookupState()
