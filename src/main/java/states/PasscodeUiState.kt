package states

/** Steps of the connected cabin passcode sign-in, held by ScannedPasscodeViewModel. */
sealed interface PasscodeUiState

/** The passcode entry, prefilled with the scanned passcode when there is one. */
class DefaultScannedPasscodeState : PasscodeUiState

/** The device was signed in and the entertainment preferences fetched. */
object SuccessState : PasscodeUiState
