package dralavik.lookup.state

/**
 * Lookup state for cleared input fields.
 */
object LookupClearedState : LookupState()
