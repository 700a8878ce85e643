/*
 * Models screen state as idle, error or loading. The toString overrides print short labels such as
 * Loading(isLoading=true) instead of the class name.
 */
package ui.state

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

sealed class ViewState {
    object IdleState : ViewState()
    data class ErrorState(val error: NetworkError?) : ViewState() {
        override fun toString(): String = "Error(error=$error)"
    }
    data class LoadingState(val isLoading: Boolean) : ViewState() {
        override fun toString(): String = "Loading(isLoading=$isLoading)"
    }
}
