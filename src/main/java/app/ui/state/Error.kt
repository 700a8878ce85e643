/*
 * UI state for a failed call; its NetworkError may be null.
 */
package app.ui.state

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

data class Error(val error: NetworkError?) : UiState()
