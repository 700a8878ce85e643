/*
 * Keeps a cached copy of the user session as an AccountSummary. refresh() copies session
 * availability, first name, balance, tier flag and medallion status from the UserSessionManager
 * into private fields, and the overridden getters read only those fields. Values change only when
 * refresh() or a setter runs, so callers must refresh before they read current data.
 */
package session.user

import app.profile2.AccountSummary
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.util.ListUtils

class UserSessionStore(private val sessionManager: UserSessionManager) : AccountSummary {
    /**
     * Defaults hold until refresh() runs, so isEligible is false before the first refresh.
     */
    private var userSessionAvailable = false
    private var firstNameValue = ""
    private var is360TierUser = false
    private var medallionStatus = ""
    private var smBalanceValue = "0"

    override val isEligible: Boolean
        get() = userSessionAvailable

    override fun refresh() {
        setUserSessionAvailable(sessionManager.isUserSessionAvailable())
        setFirstName(sessionManager.userSession?.firstName ?: "")
        // A null or blank balance becomes "0" before formatting, so the formatter never gets a
        // blank string; a missing session gives formatNonDecimalNumber("0").
        setSmBalance(
                ListUtils.formatNonDecimalNumber((sessionManager.userSession?.smBalance ?: "").ifBlank { "0" })
        )
        setIs360TierUser(sessionManager.userSession?.is360TierUser() ?: false)
        setMedallionStatus(sessionManager.userSession?.medallionStatus ?: "")
    }

    override val firstName: String get() = firstNameValue
    fun setFirstName(value: String) {
        firstNameValue = value
    }

    override val smBalance: String get() = smBalanceValue
    fun setSmBalance(value: String) {
        smBalanceValue = value
    }


    fun setIs360TierUser(value: Boolean) {
        is360TierUser = value
    }


    fun setMedallionStatus(value: String) {
        medallionStatus = value
    }


    fun setUserSessionAvailable(value: Boolean) {
        userSessionAvailable = value
    }
}
