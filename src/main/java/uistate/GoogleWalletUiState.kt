package uistate

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

/** Events of the add-to-Google-Wallet flow, from GoogleWalletViewModel to GoogleWalletActivity. */
sealed class GoogleWalletUiState {
    /** Shows (showProgress) or hides the progress dialog with the alertMessage string resource. */
    data class LoadingEvent(val showProgress: Boolean, val alertMessage: Int) : GoogleWalletUiState()

    /** The wallet token (a JWT) to save the boarding passes with. */
    data class SavePassesEvent(val jwt: String) : GoogleWalletUiState()

    /** Fetching the token failed. */
    data class ErrorEvent(val error: NetworkError? = null) : GoogleWalletUiState()
}
