/*
 * Prepares Manage Trips deep links and fills them with decrypted passenger details.
 * buildManageTripsDeepLink only records the URI's token, the MANAGE_TRIPS type and the outgoing
 * intent, and does not call the callback. decryptPIIDeeplink then takes a token and a
 * DeepLinkData, asks the data source to decrypt the token in a coroutine tied to the activity, and
 * reports either success with the filled-in data or failure.
 */
package com.cynorix.mobile.android.deeplink.handlers

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.core.domain.piiEncryptDecrypt.PIIEncryptDecryptDataSource
import com.cynorix.mobile.android.core.domain.piiEncryptDecrypt.response.PIIDecryptResponse
import com.cynorix.mobile.android.deeplink.DeepLinkCallback
import com.cynorix.mobile.android.deeplink.DeepLinkData
import com.cynorix.mobile.android.deeplink.DeepLinkType
import com.cynorix.mobile.services.bean.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles Manage Trips deep links, including ones carrying an encrypted PII token.
 */
class MyTripSearchHandler(
    private val deepLinkCallBack: DeepLinkCallback,
    private val outGoingIntent: Intent,
    private val piiEncryptDecryptDataSource: PIIEncryptDecryptDataSource
) {

    fun decryptPIIDeeplink(
        token: String,
        deepLinkData: DeepLinkData,
        activity: BaseActivity
    ) {
        // The coroutine lives in the activity's lifecycleScope, so it is cancelled if that
        // lifecycle is destroyed before decryption returns, and the callback then never fires. It
        // runs on Main, so the callback is invoked on the main thread.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            when (val result = piiEncryptDecryptDataSource.getDecryptedPII(token)) {
                is SuccessResult2 -> {
                    (result.data as PIIDecryptResponse?)?.let {
                        deepLinkData.firstName = it.firstName
                        deepLinkData.lastName = it.lastName
                        deepLinkData.confirmationNo = it.confirmationNo
                        deepLinkCallBack.onSuccess(deepLinkData)
                    }
                }
                is ErrorResult -> {
                    // Failure defaults to ErrorResponse(false). Only a NetworkError flagged as a
                    // network failure is turned into a resource-based error response.
                    var errorResponse = ErrorResponse(false)
                    (result.error as NetworkError?)?.let {
                        if (it.isNetworkFailureError) {
                            errorResponse =
                                ErrorResponse.createErrorResponse(it, activity.resources)
                        }
                    }

                    deepLinkCallBack.onFailure(errorResponse)
                }
            }
        }
    }

    fun buildManageTripsDeepLink(data: Uri): DeepLinkData {
        val deepLinkData = DeepLinkData.Builder().build()
        deepLinkData.apply {
            token = data.getQueryParameter("token")
            deepLinkType = DeepLinkType.MANAGE_TRIPS
            intent = outGoingIntent
        }
        return deepLinkData
    }
}
