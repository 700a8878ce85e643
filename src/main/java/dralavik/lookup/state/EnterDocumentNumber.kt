package dralavik.lookup.state

/**
 * State of the document number entry field.
 */
data class EnterDocumentNumberState(
    val isEmpty: Boolean = false
) : LookupState()
