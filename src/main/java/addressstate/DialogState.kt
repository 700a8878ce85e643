/*
 * Either hidden or an error dialog whose title and message may be null.
 */
package addressstate

sealed class DialogState {
    object Hidden : DialogState()
    data class Error(
        val errorTitle: String?,
        val errorMessage: String?
    ) : DialogState()
}
