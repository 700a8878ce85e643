/*
 * Email input is idle, ready, or failed with a specific error.
 */
package emailstate

import com.cynorix.mobile.android.core.domain.profile.model.EmailError

sealed class EmailState {
    object Idle : EmailState()
    data class Error(val error: EmailError) : EmailState()
    object Ready : EmailState()
}
