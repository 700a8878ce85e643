/*
 * Reports a failed device pairing by replacing loadingLive's state with a failure state and then
 * telling the caller false.
 */
package com.cynorix.mobile.android.authentication.viewmodel

import com.teltatec.pingidsdkv2.PingOneSDKError
import kotlinx.coroutines.flow.update
import pairing.state.PairingUiState

internal fun reportPairingFailure(viewModel: MfaViewModel, isSuccessCallBack: (Boolean) -> Unit, pingOneSDKError: PingOneSDKError) {
    viewModel.loadingLive.update {
        // A dismissed flow gets Dismissed instead of the SDK error state, whatever the previous
        // state was.
        if (viewModel.isDismissed()) {
            PairingUiState.Dismissed
        } else {
            PairingUiState.SetupDevicePairingFailed(pingOneSDKError)
        }
    }
    isSuccessCallBack.invoke(false)
}
