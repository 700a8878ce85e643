package app.resourceids

/**
 * The login button's state (Idle, Loading) and the flow the login screen was opened for (reshop
 * verification, forced login, account help, purchase miles, numeric username). Sealed, so a when
 * over these singleton states needs no else branch.
 */
sealed interface LoginUiState {
    object Idle : LoginUiState
    object Loading : LoginUiState
    object ReShop : LoginUiState
    object ForceLogin : LoginUiState
    object AccountHelp : LoginUiState
    object PurchaseMiles : LoginUiState
    object NumericUsername : LoginUiState
}
