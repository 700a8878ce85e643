package dralavik.lookup.state

/**
 * State of the SkyMiles account number lookup field.
 */
data class LookupSkyMilesAccount(
    val isDuplicate: Boolean = false,
    val isEmpty: Boolean = false
) : LookupState()
