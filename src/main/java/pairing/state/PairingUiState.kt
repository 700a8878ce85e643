/*
 * Closed set of pairing screen states: four singleton phases plus data-carrying outcomes holding
 * an API response, a domain error, an SDK error, a device for the removal alert, or a navigation
 * callback.
 */
package pairing.state

import com.cynorix.mobile.android.core.domain.authentication.model.Device
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import com.teltatec.pingidsdkv2.PingOneSDKError

sealed interface PairingUiState {
    object Initial : PairingUiState
    object Loading : PairingUiState
    object Dismissed : PairingUiState
    object Cancelled : PairingUiState

    data class Success(val response: PingAuthenticationApiResponse): PairingUiState
    data class Failed(val error: PingError) : PairingUiState
    data class SetupDevicePairingFailed(val sdkError: PingOneSDKError) : PairingUiState

    data class DeviceRemovalAlert(val device: Device) : PairingUiState

    /**
     * Data-class equality includes the callback value, so two instances are equal only when their
     * callbacks compare equal.
     */
    data class EditPrimaryEmailState(val navigationCallBack: () -> Unit) : PairingUiState
}
