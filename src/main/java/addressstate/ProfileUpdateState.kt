package addressstate

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

/**
 * Outcome of a profile update (saving or deleting the user name) and of the profile reload that follows it.
 */
sealed class ProfileUpdateState {
    object SaveSuccess : ProfileUpdateState()
    data class SaveError(val error: NetworkError?) : ProfileUpdateState()
    object GetSuccess : ProfileUpdateState()

    /** Both texts may be null; the screen then shows its default error. */
    data class GetError(val title: String? = null, val message: String? = null) : ProfileUpdateState()
}
