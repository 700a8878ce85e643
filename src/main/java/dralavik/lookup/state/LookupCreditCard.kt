package dralavik.lookup.state

/**
 * State of the credit card lookup field.
 */
data class LookupCreditCard(
    val isEmpty: Boolean = false
) : LookupState()
