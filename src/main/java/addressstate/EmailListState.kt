/*
 * Profile email state: empty, or holding a list of emails.
 */
package addressstate

import com.cynorix.mobile.services.bean.profile.Email

sealed class EmailListState {
    object Empty : EmailListState()
    data class EmailList(val profileEmail: List<Email>) : EmailListState()
}
