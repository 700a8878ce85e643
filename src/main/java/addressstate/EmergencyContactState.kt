package addressstate

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.checkin.EmergencyContact

sealed class EmergencyContactState {
    object Idle : EmergencyContactState()
    data class Loading(val isLoading: Boolean) : EmergencyContactState()
    /**
     * The contact is non-null. Only Error allows a null payload in this state.
     */
    data class EmergencyContactData(val emergencyContact: EmergencyContact) : EmergencyContactState()
    data class Error(val error: NetworkError?) : EmergencyContactState()
}
