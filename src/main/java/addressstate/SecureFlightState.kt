package addressstate

import com.cynorix.mobile.android.profile.model.SecureFlightPassengerResponse

/** Outcome of reading the secure flight (TSA) data for the profile. */
sealed class SecureFlightState {
    data class Success(val response: SecureFlightPassengerResponse) : SecureFlightState()
    object Failure : SecureFlightState()
}
