package dralavik.lookup.state

/**
 * Sealed class representing different states of the lookup process.
 */
sealed class LookupState
