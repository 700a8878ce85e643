package addressstate

/** State of a profile preference update as the preferences screen shows it. */
sealed class ProfileUiState {
    data class Loading(val isLoading: Boolean) : ProfileUiState()
    object Completed : ProfileUiState()

    /** Header and message may be null; the screen then shows its default error texts. */
    data class Error(val header: String? = null, val message: String? = null) : ProfileUiState()
}
