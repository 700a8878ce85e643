/*
 * Preferences state with an optional error message, null by default; instances compare by message.
 */
package entertainment2

data class EntertainmentPreferencesError(val error: String? = null) :
    EntertainmentPreferencesState()
