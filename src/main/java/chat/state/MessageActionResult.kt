/*
 * Message action states are sent, done, or an error whose NetworkError may be null.
 */
package chat.state

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

sealed class MessageActionResult {
    object MessageActionSent : MessageActionResult()
    object MessageActionDone : MessageActionResult()
    data class Error(val error: NetworkError?) : MessageActionResult()
}
