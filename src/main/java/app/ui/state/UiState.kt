/*
 * Sealed root for Loading and Error, so a when can cover both.
 */
package app.ui.state

sealed class UiState
