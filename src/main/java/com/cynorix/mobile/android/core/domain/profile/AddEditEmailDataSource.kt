package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.core.domain.profile.model.AddEmailResponse
import com.cynorix.mobile.android.core.domain.profile.model.DeleteEmailResponse
import com.cynorix.mobile.android.core.domain.profile.model.EmailError
import com.cynorix.mobile.android.core.domain.profile.model.RetrieveEmailResponse
import com.cynorix.mobile.android.core.domain.profile.request.AddEditEmailAirlineRequest
import com.cynorix.mobile.android.core.domain.profile.request.AddEditEmailGraphQLAirlineRequest
import com.cynorix.mobile.android.core.domain.profile.request.RemoveEmailAirlineRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the email requests asynchronously on the IO dispatcher.
 */
class AddEditEmailDataSource {

    /**
     * This suspend function is used to save new or updated email address to the profile.
     *
     * @param addEditEmailAirlineRequest The addEditEmailAirlineRequest object
     * @return ApiResult<AddEmailResponse, EmailError> The result is success or error for adding/updating the email address
     */
    suspend fun saveEmail(addEditEmailAirlineRequest: AddEditEmailAirlineRequest): ApiResult<AddEmailResponse, EmailError> {
        // The network call runs on the IO dispatcher so a caller on the main thread is never
        // blocked; the caller suspends until the result returns.
        return withContext(Dispatchers.IO) {
            // The type arguments pick how the body is decoded: AddEmailResponse on success,
            // EmailError on failure.
            DorleFen.makeRequest<AddEmailResponse, EmailError>(addEditEmailAirlineRequest)
        }
    }

    /**
     * This suspend function is used to retrieve email address.
     *
     * @param retrieveEmailAirlineRequest The retrieveEmailAirlineRequest object
     * @return ApiResult<RetrieveEmailResponse, EmailError> The result is success or error for retrieving the email address
     */
    suspend fun retrieveEmailData(retrieveEmailAirlineRequest: AddEditEmailGraphQLAirlineRequest): ApiResult<RetrieveEmailResponse, EmailError> {
        // Runs on the IO dispatcher like saveEmail, but takes the GraphQL request type, not the
        // add or edit one.
        return withContext(Dispatchers.IO) {
            DorleFen.makeRequest<RetrieveEmailResponse, EmailError>(retrieveEmailAirlineRequest)
        }
    }

    /**
     * This suspend function is used to delete email address.
     * @param removeEmailAirlineRequest The removeEmailAirlineRequest object
     * @return ApiResult<DeleteEmailResponse, EmailError> The result is success or error for deleting the email address
     */
    suspend fun deleteEmail(removeEmailAirlineRequest: RemoveEmailAirlineRequest): ApiResult<DeleteEmailResponse, EmailError> {
        // Same threading as the other calls: the caller suspends while the delete request runs on
        // the IO dispatcher.
        return withContext(Dispatchers.IO) {
            DorleFen.makeRequest<DeleteEmailResponse, EmailError>(removeEmailAirlineRequest)
        }
    }
}
