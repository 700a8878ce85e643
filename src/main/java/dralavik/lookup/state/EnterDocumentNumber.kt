package dralavik.lookup.state

/**
 * State of the document number entry field.
 */
data class EnterDocumentNumber(
    val isEmpty: Boolean = false
) : LookupState()
