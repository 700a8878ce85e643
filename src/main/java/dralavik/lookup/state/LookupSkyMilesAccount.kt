package dralavik.lookup.state

/**
 * State of the SkyMiles account number lookup field.
 */
data class LookupSkyMilesAccountState(
    val isDuplicate: Boolean = false,
    val isEmpty: Boolean = false
) : LookupState()
