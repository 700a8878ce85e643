/*
 * Gives itinerary screens a shared PNR refresh controller that is created and started in onCreate
 * and stopped in onDestroy. Its broadcasts reach handleRefreshBroadcast, which hides the loader
 * and passes the result to onPNRRefreshComplete for subclasses to override. The PaymentModel
 * singleton is written to the saved state on every save, and restoreInstances puts it back from
 * that bundle.
 */
package com.cynorix.mobile.android.itineraries

import android.content.Intent
import android.os.Bundle
import com.cynorix.mobile.android.IdResources
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.itinerarieslegacy.PnrRefreshController
import com.cynorix.mobile.android.payment.PaymentModel
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager
import javax.inject.Inject

/**
 * Base Activity for itinerary activities.
 *
 */
abstract class ItineraryBaseActivity : Hilt_ItineraryBaseActivity() {
    /**
     * Null until onCreate builds it, and kept after onDestroy stops it; every use goes through a
     * safe call.
     */
    @JvmField
    protected var itineraryPage: PnrRefreshController? = null

    /** Set by the screens' injectors through ItineraryBaseActivityMembersInjector. */
    @Inject
    lateinit var sessionManager: UserSessionManager

    /**
     * A missing success extra counts as a failure (false), and a missing error message arrives as
     * null.
     */
    protected open fun handleRefreshBroadcast(intent: Intent) {
        hideLoader()
        onPNRRefreshComplete(
            intent.getBooleanExtra("com.cynorix.android.itinerariesRefreshed", false),
            intent.getStringExtra("com.cynorix.mobile.android.errormessagepresent")
        )
    }

    /** Does nothing here; the screens that show a PNR override it (some call it as super first). */
    protected open fun onPNRRefreshComplete(
        isSuccessful: Boolean,
        errorMessage: String?
    ) {
    }

    protected open fun hideLoader() {
        itineraryPage?.hideRefreshIndicator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate runs first so the window and its decor view exist before the controller
        // is handed them.
        itineraryPage =
            PnrRefreshController(
                this,
                window.decorView,
                IdResources.refreshContainer
            ) { intent -> handleRefreshBroadcast(intent) }
        itineraryPage?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        itineraryPage?.stop()
    }

    /**
     * Any exception while storing the PaymentModel is logged, not thrown, so a failure here does
     * not break the activity's save.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            outState.putSerializable(
                PaymentModel.INSTANCE_STATE_NAME,
                PaymentModel.getInstance()
            )
        } catch (e: Exception) {
            ErrorLogger.logException(TAG, e)
        }
    }

    /**
     * Nothing in this class calls it; a null bundle or a stored value that is not a PaymentModel
     * leaves the singleton as it is, and read errors are only logged.
     */
    protected open fun restoreInstances(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            try {
                (it.getSerializable(PaymentModel.INSTANCE_STATE_NAME) as? PaymentModel)?.let {
                    PaymentModel.setInstance(it)
                }
            } catch (e: Exception) {
                ErrorLogger.logException(TAG, e)
            }
        }
    }

    /** Whether the screen asks for a fresh PNR; the trip screens that show a PNR answer for themselves. */
    protected open fun shouldRefreshPNR(): Boolean = false

    protected open fun showLoader() {
        itineraryPage?.showRefreshIndicator()
    }

    /** A new manager on every call, as LoginSessionActivity's. */
    protected fun sharedPrefsUtil(): SharedPreferenceManager = SharedPreferenceManager(applicationContext)
}
