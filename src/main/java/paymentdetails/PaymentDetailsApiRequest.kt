/*
 * Describes the payment-details call as an AirlineRequest: the given request becomes the body,
 * sent with the caller's headers and domain to a fixed endpoint. Both toggles are read once, when
 * the object is built, so a later toggle change does not alter an existing instance.
 */
package paymentdetails

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.payment.model.request.PaymentDetailsRequest

class PaymentDetailsApiRequest(
    paymentDetailsRequest: PaymentDetailsRequest,
    override val headers: Map<String, String>,
    domainProvider: DomainIdentifier,
    environmentsManager: ToggleManager,
) : AirlineRequest {
    override val body: PaymentDetailsRequest = paymentDetailsRequest
    override val endpoint: String = "payment/v2/paymentDetails"
    override val domainIdentifier: DomainIdentifier = domainProvider

    // Brownout handling applies only when both toggles are on.
    override val enableAPIBrownout: Boolean =
        environmentsManager.isToggleOn("zulu_payment_bff") && environmentsManager.isToggleOn("brown_out_payment")
}
