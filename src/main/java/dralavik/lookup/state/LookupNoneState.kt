package dralavik.lookup.state

/**
 * Lookup state without additional data.
 */
object LookupNoneState : LookupState()
