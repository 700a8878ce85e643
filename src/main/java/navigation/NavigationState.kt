/*
 * Closed set of navigation outcomes, matched exhaustively in when expressions.
 */
package navigation

sealed class NavigationState {
    object Closed : NavigationState()
    data class NavigateToAccountActivity(val hasAmexCard: Boolean) : NavigationState()
    /**
     * The flag is private, so outside code can't read it, yet it still counts in equality.
     */
    data class NavigateToAccountActivityLegacy(private val hasAmexCard: Boolean) : NavigationState()
    object Ignored : NavigationState()
    object Deferred : NavigationState()
}
