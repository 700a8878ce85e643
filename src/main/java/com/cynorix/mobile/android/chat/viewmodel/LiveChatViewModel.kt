/*
 * Starts a live chat and exposes the outcome to the UI as LiveData. startLiveChat sends a request
 * through liveChatDataSource in viewModelScope, reports any failure to chatOmniture, then
 * publishes a Success or Error LiveChatResult through setUiState, the only writer of uiState.
 */
package com.cynorix.mobile.android.chat.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.chat.ChatOmniture
import com.cynorix.mobile.android.core.domain.livechat.LiveChatDataSource
import com.cynorix.mobile.android.core.domain.livechat.request.LiveChatRequest
import com.cynorix.mobile.android.core.domain.livechat.response.LiveChatResponse
import kotlinx.coroutines.launch
import livechat.result.LiveChatResult

class LiveChatViewModel(
    private val liveChatDataSource: LiveChatDataSource,
    private val chatOmniture: ChatOmniture
) : ViewModel() {
    private val mutableUiState = MutableLiveData<LiveChatResult>()
    val uiState: LiveData<LiveChatResult> get() = mutableUiState

    private fun handleError(errorCode: String) {
        when {
            // Only the exact code MOB5002 gets the invalid-number event; every other code,
            // including an empty one, is tracked as generic.
            errorCode == "MOB5002" -> chatOmniture.trackInvalidMobileNumberError()
            else -> chatOmniture.trackGenericError()
        }
    }

    private fun String.stripPlusSign(): String {
        // Removes every plus sign, not only a leading one, so "+44" becomes "44" and "+1+" becomes
        // "1".
        return this.filterNot { it == '+' }
    }

    fun startLiveChat(phoneNumber: String, countryCode: String) {
        viewModelScope.launch {
            when (val result = liveChatDataSource.initiateChatRequest(
                LiveChatRequest(
                    countryCode.stripPlusSign(),
                    "SkyMiles Number",
                    System.currentTimeMillis().toString(),
                    phoneNumber
                )
            )) {
                is ErrorResult -> {
                    (result.error as NetworkError?)?.let {
                        handleError(it.errorCode)
                    } ?: run {
                        // A null error has no code to inspect, so it is tracked as generic.
                        chatOmniture.trackGenericError()
                    }
                    setUiState(LiveChatResult.Error(result.error as NetworkError?))
                }

                is SuccessResult -> setUiState(LiveChatResult.Success(result.data as LiveChatResponse))
            }
        }
    }

    @VisibleForTesting
    fun setUiState(state: LiveChatResult) {
        // Assigns value directly, so it must run on the main thread; startLiveChat meets this
        // because viewModelScope launches on the main dispatcher.
        mutableUiState.value = state
    }
}
