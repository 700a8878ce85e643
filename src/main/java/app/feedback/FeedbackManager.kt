/*
 * Gives static entry points to one stored FeedbackManagerImpl: init builds and keeps it, and every
 * other companion function forwards to it. Because the field is lateinit, init must run first, and
 * any forwarding call made before it throws.
 */
package app.feedback

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager

interface FeedbackManager {

    companion object {
        /**
         * Each init call replaces this, so later static calls go to the newest instance.
         */
        lateinit var feedbackManager: FeedbackManagerImpl

        /**
         * Creates a FeedbackManager instance, keeps it and returns it.
         *
         * @param context             The context for this application
         * @param environmentsManager The environments manager for this application
         * @return the FeedbackManager instance
         */
        @JvmStatic fun  init(context: Context, environmentsManager: ToggleManager): FeedbackManagerImpl {
            feedbackManager = FeedbackManagerImpl(context, environmentsManager)
            return feedbackManager
        }

        @JvmStatic fun reset() {
            feedbackManager!!.reset()
        }

        @JvmStatic fun setSession(sessionId: String, userId: String) {
            // Forwards to setSession2 with both arguments in the same order.
            feedbackManager!!.setSession2(sessionId,userId)
        }

        fun setNewOrReturningUser(newOrReturningUserValue: String) {
            feedbackManager!!.setNewOrReturningUser(newOrReturningUserValue)
        }

        @JvmStatic fun flush() {
            feedbackManager!!.flush()
        }

        @JvmStatic fun  setInterceptValues(cabinName:String, outboundDate:String, interceptId:String) {
            feedbackManager!!.setInterceptValues(cabinName,outboundDate,interceptId)
        }

        @JvmStatic fun setIntercept(interceptId: String) {
            feedbackManager?.setIntercept(interceptId)
        }
    }
}
