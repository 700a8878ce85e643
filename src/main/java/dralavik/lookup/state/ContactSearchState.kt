package dralavik.lookup.state

import com.cynorix.mobile.android.basemodule.flydeltaui.otpauth.OtpStateViewModel
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactResponse

/**
 * Sealed class representing various states of the contact search process.
 *
 * Subclasses:
 * - SuccessResponse: Represents a successful search state with relevant data.
 * - Error: Represents a state when an error occurs during the search process.
 * - Loading: Represents the loading state of the search operation.
 */
sealed class ContactSearchState {
    /**
     * Data class representing the success state of a contact search.
     *
     * @param stateHolder The OTP state holder.
     * @param response The response containing the contact search results.
     */
    data class SuccessResponse(val stateHolder: OtpStateViewModel, val response: EDocSearchByContactResponse) : ContactSearchState()

    /**
     * Data class representing the error state of a contact search.
     *
     * @param networkError The error that occurred during the network operation, if any.
     */
    data class Error(val networkError: NetworkError?) : ContactSearchState()

    /**
     * Data class representing the loading state of a contact search.
     *
     * @param isLoading Indicates whether the search operation is currently loading.
     */
    data class Loading(val isLoading: Boolean) : ContactSearchState()
}
