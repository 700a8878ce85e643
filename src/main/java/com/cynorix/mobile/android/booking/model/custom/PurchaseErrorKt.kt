/*
 * Turns a purchase error body that may be missing into an optional NetworkError, and reports a
 * missing body along the way.
 */
@file:JvmName("PurchaseErrorKt")

package com.cynorix.mobile.android.booking.model.custom

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import app.insights.CustomerInsights
import toggles.FeatureFlagChecker

fun PurchaseError?.toNetworkErrorOptional(
    tag: String, togglesManager: FeatureFlagChecker
): Optional<NetworkError> {
    var networkError = Optional.absent<NetworkError>()
    // A null receiver or error is reported as a tracking event when "quantum_metric_enabled" is
    // on, or else as a logged exception, and the result stays absent.
    if (this == null || error == null) {
        if (togglesManager.isFeatureEnabled("quantum_metric_enabled")) {
            CustomerInsights.trackEvent(
                3,
                "Error body is null in $tag"
            )
        } else {
            ErrorLogger.log(tag, Rx2DorleFenException(this?.error))
        }
    }
    this?.error?.let { paymentError ->
        val details = paymentError.errorDetails
        val errors = details?.details
        // A non-empty details list takes priority, and only its first entry is used: code and
        // message with no header, and the unrecoverable flag and aemErrorMessage are not copied. A
        // null first entry leaves the result absent.
        if (details != null && !errors.isNullOrEmpty()) {
            val detail = errors[0]
            if (detail != null) {
                networkError = Optional.of(
                    NetworkError(
                        detail.code,
                        detail.message,
                        null
                    )
                )
            }
        } else {
            // With no details, the top-level code, message and header are used, and the
            // unrecoverable flag and aemErrorMessage are set on the result.
            networkError = Optional.of(
                NetworkError(
                    paymentError.code,
                    paymentError.errorMessage,
                    paymentError.errorHeader
                ).apply {
                    setUnrecoverable(paymentError.unrecoverable)
                    aemErrorMessage = paymentError.aemErrorMessage
                }
            )
        }
    }
    return networkError
}
