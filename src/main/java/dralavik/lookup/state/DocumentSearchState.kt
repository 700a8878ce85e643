package dralavik.lookup.state

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactResponse

/**
 * Sealed class representing various states during the document search process.
 *
 * Subclasses:
 * - SuccessResponse: Represents a successful search result with the fetched document data.
 * - Error: Represents an error that occurred during the search process.
 * - Loading: Represents the loading state of the search operation.
 */
sealed class DocumentSearchState {
    /**
     * Data class representing the state when the document search is successful.
     *
     * @param response The response of the search.
     */
    data class SuccessResponse(val response: EDocSearchByContactResponse) : DocumentSearchState()

    /**
     * Data class representing the state when the document search encounters an error.
     *
     * @param networkError The network error that occurred during the search, if any.
     */
    data class Error(val networkError: NetworkError?) : DocumentSearchState()

    /**
     * Data class representing the loading state of the document search.
     *
     * @param isLoading Boolean flag indicating whether the search is currently loading.
     */
    data class Loading(val isLoading: Boolean) : DocumentSearchState()
}
