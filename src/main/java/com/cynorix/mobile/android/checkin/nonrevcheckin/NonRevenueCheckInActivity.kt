/*
 * Shows a Compose screen for non-revenue standby check-in and returns the chosen standby priority
 * to the calling activity. onCreate reads the priorities, flight number and passengers from the
 * launching intent and passes them, with the session manager and two callbacks, into a
 * NonRevenueCheckInViewModel. Link taps open an embedded web container. Acknowledging a priority
 * returns it with result code 13409, while pressing back returns 13410 with no data.
 */
package com.cynorix.mobile.android.checkin.nonrevcheckin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.LocalContext
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link
import com.cynorix.mobile.android.checkin.nonrevcheckin.composables.NonRevenueCheckInView
import com.cynorix.mobile.android.checkin.viewmodel.NonRevenueCheckInViewModel
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.gms.GmsBannerLoader
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.services.bean.valdator.StandbyPriority
import com.cynorix.mobile.services.bean.itineraries.Passenger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NonRevenueCheckInActivity : Hilt_NonRevenueCheckInActivity() {

    /**
     * Hilt injects this during super.onCreate, so it is ready when the view model is built.
     */
    @Inject
    lateinit var sessionManager: UserSessionManager

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var standbyPriorityList: List<StandbyPriority>
    /**
     * Callers must use these extra keys to supply the data onCreate requires.
     */
    companion object {
        const val EXTRA_NON_REVENUE_STANDBY_PRIORITY = "EXTRA_NON_REVENUE_STANDBY_PRIORITY_INFORMATION"
        const val EXTRA_NON_REVENUE_FLIGHT_NUMBER = "EXTRA_NON_REVENUE_FLIGHT_INFORMATION"
        const val EXTRA_NON_REVENUE_PASSENGER = "EXTRA_NON_REVENUE_PASSENGER_INFORMATION"
    }
    private fun onLinkTapped(context: Context, link: Link) {
        startActivity(DeltaEmbeddedWeb.getZaltaFenWebContainer(context, link))
    }

    /**
     * The view model calls this on acknowledgment, and the caller reads the priority under the
     * selectedStandbyPriority key.
     */
    private fun onPriorityAcknowledged(selectedStandbyPriority: String) {
        val intent = Intent()
        intent.putExtra("selectedStandbyPriority", selectedStandbyPriority)
        // Result code for an acknowledged standby priority
        setResult(13409, intent)
        // setResult runs before finish so that the caller receives the result.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If any required extra is absent, onCreate returns before setContent and the activity
        // shows no content.
        val standbyPriorities = intent.getParcelableArrayListExtra<StandbyPriority>(EXTRA_NON_REVENUE_STANDBY_PRIORITY) ?: return
        standbyPriorityList = standbyPriorities
        val flightNumber = intent.getStringExtra(EXTRA_NON_REVENUE_FLIGHT_NUMBER) ?: return
        val passengerList = intent.getParcelableArrayListExtra<Passenger>(EXTRA_NON_REVENUE_PASSENGER) ?: return
        // LocalContext.current is read inside the composition, so the view model and the banner
        // loader get the Compose context.
        setContent {
            NonRevenueCheckInView(
                nonRevCheckInViewModel =
                    NonRevenueCheckInViewModel(
                        context = LocalContext.current,
                        sessionManager = sessionManager,
                        gmsService = GmsBannerLoader.create(LocalContext.current),
                        zaltaFenManager = ZaltaFenManager(),
                        standbyPriorityList = standbyPriorityList,
                        flightNumber = flightNumber,
                        passengerList = passengerList,
                        onLinkClicked = {
                            onLinkTapped(
                                this@NonRevenueCheckInActivity,
                                it
                            )
                        },
                        onAcknowledge = {onPriorityAcknowledged(it)}
                    )
            )
        }
    }

    /**
     * Using a separate code without data lets the caller tell leaving apart from acknowledging.
     */
    override fun onBackPressed() {
        // Result code for leaving without acknowledging a priority
        setResult(13410)
        finish()
    }
}
