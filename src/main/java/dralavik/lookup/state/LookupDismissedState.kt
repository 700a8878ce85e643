package dralavik.lookup.state

/**
 * Lookup state for a dismissed lookup.
 */
object LookupDismissedState : LookupState()
