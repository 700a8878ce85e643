/*
 * A closed set of navigation requests. Only NavigateToLink carries data, its url, and all the
 * other requests are singleton objects.
 */
package navigation2

sealed class NavigationEvent {
    object NavigateBack : NavigationEvent()
    object NavigateHome : NavigationEvent()
    data class NavigateToLink(val url: String) : NavigationEvent()
    object NavigateClose: NavigationEvent()
    object NavigateRetry: NavigationEvent()
    object NavigateDone: NavigationEvent()
    object NavigateSkip: NavigationEvent()
}
