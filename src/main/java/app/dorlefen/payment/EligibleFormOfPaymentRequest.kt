/*
 * Describes the call that fetches eligible forms of payment. The caller's appId, channelId and
 * purchasePath become three fixed headers, and the body is passed through unchanged. The endpoint
 * and the brownout flag are read from feature toggles once, during construction. The companion
 * Factory builds the body from the current user session, which it gets through the Hilt
 * application entry point, and it returns the body type that the constructor takes.
 */
package app.dorlefen.payment

import android.content.Context
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.network.interceptor.RedirectInterceptor
import com.cynorix.mobile.android.basemodule.network.interceptor.TransactionIdInterceptor
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints
import com.cynorix.mobile.android.payment.airlinerequest.RetrieveEligibleFormOfPaymentRequest
import com.cynorix.mobile.android.payment.airlinerequest.SkyMilesDetails
import dagger.hilt.android.EntryPointAccessors
import okhttp3.Interceptor

class EligibleFormOfPaymentRequest(
    appId: String,
    channelId: String,
    purchasePath: String,
    override val body: RetrieveEligibleFormOfPaymentRequest,
    override val domainIdentifier: DomainIdentifier,
    environmentsManager: ToggleManager
) : AirlineRequest {

    /**
     * Resolved once at construction, so a toggle flipped later does not change the path of an
     * existing request.
     */
    override val endpoint: String = buildEndpoint(environmentsManager)

    override val headers: Map<String, String> = mapOf(
        "appId" to appId,
        "channelId" to channelId,
        "purchasePath" to purchasePath,
    )

    override val requestInterceptors: ArrayList<Interceptor> = arrayListOf(TransactionIdInterceptor(),
        RedirectInterceptor())

    /**
     * True only when both toggles are on; with zulu_payment_bff on but
     * brown_out_payment_retrieveEligibleFop off, it is false.
     */
    override val enableAPIBrownout =
        environmentsManager.isToggleOn("zulu_payment_bff") &&
            environmentsManager.isToggleOn("brown_out_payment_retrieveEligibleFop")

    private fun buildEndpoint(environmentsManager: ToggleManager): String {
        return if (environmentsManager.isToggleOn("zulu_payment_bff")) {
            "efop/v2/retrieveEligibleFop"
        } else {
            "payment/v2/retrieveEligibleFop"
        }
    }
    companion object Factory {
        // Adds SkyMiles details only when a user session exists.
        fun createRequest(context: Context): RetrieveEligibleFormOfPaymentRequest {
            // Requires the application context to carry a Hilt component that exposes
            // DomainEntryPoints; the session is looked up on every call rather than cached.
            val userSessionManager =
                EntryPointAccessors.fromApplication(context, DomainEntryPoints::class.java).userSessionManager()
            val userSession = userSessionManager.getUserSession()
            val skyMilesDetails = userSession?.let {
                SkyMilesDetails("VS", it.smNumber)
            }
            // Kept in step with skyMilesDetails: "Y" pairs with present details and "N" with null.
            val skyMilesIndicator = if (userSession != null) "Y" else "N"
            return RetrieveEligibleFormOfPaymentRequest(skyMilesDetails, skyMilesIndicator)
        }
    }
}
