/*
 * Closed set of payment screen states: a loading flag, an empty case and two error cases.
 */
package app.payment.state

import com.cynorix.mobile.android.payment.model.response.PaymentDetailsError
import com.cynorix.mobile.android.profile.model.FOPAddressError

sealed class PaymentErrorState {
    data class Loading(val isLoading: Boolean) : PaymentErrorState()
    object Empty : PaymentErrorState()
    /**
     * Both error payloads are nullable, so a state may lack details.
     */
    data class PaymentError(val error: PaymentDetailsError?) : PaymentErrorState()
    data class FOPError(val error: FOPAddressError?) : PaymentErrorState()
}
