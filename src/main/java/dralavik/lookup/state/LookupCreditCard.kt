package dralavik.lookup.state

/**
 * State of the credit card lookup field.
 */
data class LookupCreditCardState(
    val isEmpty: Boolean = false
) : LookupState()
