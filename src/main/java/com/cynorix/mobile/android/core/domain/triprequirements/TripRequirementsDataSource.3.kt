package com.cynorix.mobile.android.core.domain.triprequirements

import android.content.Context
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.triprequirements.request.CTCSubmitRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.EmergencyContactFormRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.GovernmentFormUploadUrlRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.RequirementFormRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.RequirementsRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.ReturnOnwardDateSubmitRequest
import com.cynorix.mobile.android.core.domain.triprequirements.response.GovernmentFormUploadUrlResponse
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.core.domain.triprequirements.response.TripRequirementError
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call runs its helper on Dispatchers.IO, so callers may suspend from the main thread without
 * blocking it. Results come back as ApiResult rather than thrown errors.
 */
class TripRequirementsDataSource {

    suspend fun getGovernmentFormUploadUrl(
        requirementResourceId: String,
        uploadUrlRequest: GovernmentFormUploadUrlRequest
    ): ApiResult<GovernmentFormUploadUrlResponse, TripRequirementError> =
        withContext(Dispatchers.IO) {
            // The request comes before the resource ID here. The emergency-contact call below
            // takes them the other way round.
            fetchGovernmentFormUploadUrl(uploadUrlRequest, requirementResourceId)
        }

    /**
     * bustCache defaults to true, so callers get a bypassed cache unless they pass false.
     * cacheContext stays null unless a caller supplies one.
     */
    suspend fun getRequirements(
        requirementsRequest: RequirementsRequest,
        cacheContext: Context? = null,
        bustCache: Boolean = true,
        brownOut: Boolean = false,
        isInCheckinWindow: Boolean = false
    ): ApiResult<RequirementsResponse, TripRequirementError> =
        withContext(Dispatchers.IO) {
            fetchRequirements(
                requirementsRequest,
                bustCache,
                brownOut,
                isInCheckinWindow,
                cacheContext
            )
        }

    suspend fun submitCTCInfo(
        requirementResourceId: String,
        ctcSubmitRequest: CTCSubmitRequest
    ): ApiResult<RequirementsResponse, TripRequirementError> = withContext(Dispatchers.IO) {
        submitCtcInfoRequest(ctcSubmitRequest, requirementResourceId)
    }

    suspend fun submitEmergencyContact(
        requirementResourceId: String,
        emergencyContactFormRequest: EmergencyContactFormRequest
    ): ApiResult<RequirementsResponse, TripRequirementError> = withContext(Dispatchers.IO) {
        // Unlike the other submit helpers, this one takes the resource ID first.
        submitEmergencyContactRequest(requirementResourceId, emergencyContactFormRequest)
    }

    suspend fun submitRequirement(
        requirementResourceId: String,
        requirementFormRequest: RequirementFormRequest
    ): ApiResult<RequirementsResponse, TripRequirementError> = withContext(Dispatchers.IO) {
        submitRequirementRequest(requirementFormRequest, requirementResourceId)
    }

    suspend fun submitReturnOnwardDate(
        requirementResourceId: String,
        returnOnwardDateSubmitRequest: ReturnOnwardDateSubmitRequest
    ): ApiResult<RequirementsResponse, TripRequirementError> = withContext(Dispatchers.IO) {
        submitReturnOnwardDateRequest(returnOnwardDateSubmitRequest, requirementResourceId)
    }

    suspend fun upload(
        uploadUrl: String,
        file: File,
        contentType: ContentType,
        passengerResourceId: String,
        tripId: String,
        requirementResourceId: String,
        email: String,
        clientId: String
    ): ApiResult<String, NetworkError> = withContext(Dispatchers.IO) {
        // The helper takes requirementResourceId before tripId, the reverse of this method's
        // parameter order. Both are Strings, so a swap here would still compile.
        uploadFile(
            uploadUrl,
            file,
            contentType,
            passengerResourceId,
            requirementResourceId,
            tripId,
            email,
            clientId
        )
    }
}
