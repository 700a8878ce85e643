/*
 * Gives checkout one header, message and recoverability check over either a network error or a
 * purchase error. The network error wins when both are set, and the result falls back to an empty
 * string or false when neither is.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.content.res.Resources
import com.cynorix.mobile.android.basemodule.network.models.NetworkError

class CheckoutErrorHandler(
        private val networkError: NetworkError? = null,
        private val purchaseError: PurchaseError? = null) {

    fun getErrorHeader(resources: Resources): String {
        if(networkError != null){
            return networkError.getErrorTitle(resources)
        } else if(purchaseError != null){
            return purchaseError.error?.errorHeader ?: ""
        }

        return ""
    }

    fun getErrorMessage(resources: Resources): String {
        if(networkError != null){
            return networkError.getErrorMessage(resources)
        } else if(purchaseError != null){
            return purchaseError.error?.errorMessage ?: ""
        }

        return ""
    }

    fun isRecoverable(): Boolean {
        if(networkError != null){
            return networkError.isRecoverable()
        } else if(purchaseError != null){
            // True only when the purchase error has an inner error whose unrecoverable flag is
            // false; a missing inner error gives false.
            return purchaseError.error?.unrecoverable == false
        }

        return false
    }
}
