/*
 * Data-free singleton preferences state, separate from EmptyState although neither holds fields.
 */
package entertainment2

object IdleState : EntertainmentPreferencesState()
