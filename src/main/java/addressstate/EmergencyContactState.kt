package addressstate

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.checkin.EmergencyContact

sealed class EmergencyContactState {
    object Idle : EmergencyContactState()
    data class Progress(val isLoading: Boolean) : EmergencyContactState()
    /**
     * The contact is non-null. Only Failure allows a null payload in this state.
     */
    data class Data(val emergencyContact: EmergencyContact) : EmergencyContactState()
    data class Failure(val error: NetworkError?) : EmergencyContactState()
}
