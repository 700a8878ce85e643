package app.resourceids

/**
 * Sealed, so a when over these two singleton states needs no else branch.
 */
sealed interface LoginUiState {
    object Idle : LoginUiState
    object Loading : LoginUiState
}
