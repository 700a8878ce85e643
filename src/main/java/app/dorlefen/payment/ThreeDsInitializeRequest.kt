/*
 * Builds the request that starts 3-D Secure for a form of payment. The DTO becomes the body and
 * seven HeaderInfo fields feed createHeaders. The endpoint, interceptors and domain identifier
 * each come from the same ToggleManager during construction.
 */
package app.dorlefen.payment

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.payment.emv3ds.model.FormOfPaymentDTO
import com.cynorix.mobile.android.payment.emv3ds.model.HeaderInfo
import okhttp3.Interceptor

class ThreeDsInitializeRequest(
    formOfPayment: FormOfPaymentDTO,
    paymentHeaderInfo: HeaderInfo,
    environmentsManager: ToggleManager,
) : AirlineRequest {

    override val endpoint: String = buildEndpoint(environmentsManager)
    override val body: FormOfPaymentDTO = formOfPayment
    /**
     * The arguments are positional, so their order alone decides which createHeaders parameter,
     * and therefore which header, each HeaderInfo field fills.
     */
    override val headers: Map<String, String> = createHeaders(
        paymentHeaderInfo.cartId,
        paymentHeaderInfo.airlineCode,
        paymentHeaderInfo.paymentReferenceId,
        paymentHeaderInfo.channelId,
        paymentHeaderInfo.appId,
        paymentHeaderInfo.pageId,
        paymentHeaderInfo.checkoutId,
    )

    override val requestInterceptors: ArrayList<Interceptor> =
        resolveInterceptors(environmentsManager)
    override val domainIdentifier: DomainIdentifier = resolveDomainIdentifier(environmentsManager)

    private fun buildEndpoint(environmentsManager: ToggleManager): String {
        // With zulu_payment_bff on, the path is 3ds/initialize; with it off, the path is
        // payment/v2/formsOfPayments/3ds/initialize.
        return if (environmentsManager.isToggleOn("zulu_payment_bff")) {
            "3ds/initialize"
        } else {
            "payment/v2/formsOfPayments/3ds/initialize"
        }
    }
}
