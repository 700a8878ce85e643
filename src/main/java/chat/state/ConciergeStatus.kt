/*
 * Three singleton states for concierge loading: initial, loaded, or empty.
 */
package chat.state

sealed class ConciergeStatus {
    object ConciergeInitial : ConciergeStatus()
    object ConciergeLoaded : ConciergeStatus()
    object ConciergeEmpty : ConciergeStatus()
}
