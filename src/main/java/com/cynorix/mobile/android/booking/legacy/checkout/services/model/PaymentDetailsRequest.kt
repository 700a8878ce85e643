package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard
import com.google.gson.annotations.Expose

/**
 * Body of the payment-details call: the card the purchase is paid with and the payment type
 * ("Credit Card"; null where the caller sends none).
 */
@Keep
data class PaymentDetailsRequest(
    @Expose val storedCard: StoredCard?,
    @Expose val paymentType: String?
) : ProguardJsonMappable
