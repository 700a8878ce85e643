package session.user

import app.profile2.AccountSummary
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.util.ListUtils

class UserSessionStore(private val sessionManager: UserSessionManager) : AccountSummary {
    /**
     * Defaults hold until refresh() runs, so isEligible() returns false before the first refresh.
     */
    private var userSessionAvailable = false
    private var firstName = ""
    private var is360TierUser = false
    private var medallionStatus = ""
    private var smBalance = "0"

    override fun isEligible(): Boolean {
        return userSessionAvailable
    }

    /**
     * With no user session, text fields become "", the tier flag false, and the balance is
     * formatted from "0".
     */
    override fun refresh() {
        setUserSessionAvailable(sessionManager.isUserSessionAvailable)
        setFirstName(sessionManager.userSession?.firstName ?: "")
        // A null or blank balance becomes "0" first, so the formatter never receives blank input.
        setSmBalance(
                ListUtils.formatNonDecimalNumber((sessionManager.userSession?.smBalance ?: "").ifBlank { "0" })
        )
        setIs360TierUser(sessionManager.userSession?.is360TierUser() ?: false)
        setMedallionStatus(sessionManager.userSession?.medallionStatus ?: "")
    }

    override fun getFirstName(): String = firstName
    fun setFirstName(value: String) {
        firstName = value
    }

    override fun getSmBalance(): String = smBalance
    fun setSmBalance(value: String) {
        smBalance = value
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
