/*
 * Sealed base of the preferences states, so a when over its subclasses can be exhaustive.
 */
package entertainment2

sealed class EntertainmentPreferencesState
