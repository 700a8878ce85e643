/*
 * Models the closed set of states the login screen can be in, from idle and loading through a
 * progress dialog, error states and dismissal. The screen can branch over these cases
 * exhaustively.
 */
package login.state

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

/**
 * Sealed class representing the various login related states for the login screen
 */
sealed class LoginState {
    object Idle : LoginState()
    object Loading : LoginState()

    data class ShowProgressDialog(
        val showMessage: Boolean,
    ) : LoginState()

    class ShowVerifyAccountError protected constructor() : LoginState() {
        var networkError: NetworkError? = null
            private set

        /**
         * Two instances compare equal when their networkError values are equal, including when
         * both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowVerifyAccountError) return false
            return networkError == other.networkError
        }

        override fun hashCode(): Int {
            // A null error hashes to 0, which stays consistent with equals treating two null
            // errors as equal.
            return networkError?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ShowVerifyAccountError(networkError=$networkError)"
        }
    }

    data class LoginError(
        val error: String?,
    ) : LoginState()

    object Dismissed : LoginState()
}
