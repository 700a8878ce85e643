/*
 * UI state that records whether a load is in progress.
 */
package app.ui.state

data class Loading(val isLoading: Boolean) : UiState()
