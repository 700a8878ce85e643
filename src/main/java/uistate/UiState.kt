package uistate

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

/**
 * A state a screen's view model hands its view. Screens keep their own families of states, each
 * under this type, so a view can check the shared kinds (such as Error) on any of them.
 */
interface UiState {
    /** The screen's request failed; error may carry the message to show. */
    open class Error(val error: NetworkError? = null) : UiState
}

/** The device authentication of the connected cabin is running. */
object Loading : UiState

/** The device authentication of the connected cabin finished. */
object Completed : UiState

/** The device authentication failed, with the service's message when it gave one. */
class ErrorState(val message: String? = null) : UiState
