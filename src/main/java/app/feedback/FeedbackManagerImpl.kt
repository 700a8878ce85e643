/*
 * Receives the calls forwarded by the FeedbackManager companion, one method for each companion
 * function. It keeps the context and environments manager given to init as private properties.
 */
package app.feedback

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager

/** FeedbackManager implementation whose operations do nothing. */
class FeedbackManagerImpl(
    private val context: Context,
    private val environmentsManager: ToggleManager
) : FeedbackManager {

    fun reset() {
    }

    /**
     * The companion's setSession calls this under the name setSession2.
     */
    fun setSession2(sessionId: String, userId: String) {
    }

    fun flush() {
    }

    fun setInterceptValues(valueToBeSet: String, outboundDate: String, interceptId: String) {
    }

    fun setIntercept(interceptId: String) {
    }

    fun setNewOrReturningUser(newOrReturningUser: String) {
    }
}
