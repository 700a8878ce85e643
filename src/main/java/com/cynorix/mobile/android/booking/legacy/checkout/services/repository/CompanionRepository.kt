package com.cynorix.mobile.android.booking.legacy.checkout.services.repository

import android.content.Context
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion.RetrieveCompanionAirlineRequest
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion.RetrieveCompanionResponse
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion.SaveCompanionAirlineRequest
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion.SaveCompanionResponse
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.profile.model.ProfileError
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Retrieves and saves the signed-in customer's travel companions through the profile GraphQL
 * service, on the IO dispatcher. Companions belong to a profile, so without a user session
 * nothing is sent and the result is an error with no body.
 */
class CompanionRepository(private val sessionManager: UserSessionManager) {

    /**
     * The context is accepted for callers that hold one; the companion list is not cached.
     */
    suspend fun retrieveCompanion(
        request: RetrieveCompanionAirlineRequest,
        cacheContext: Context? = null
    ): ApiResult<RetrieveCompanionResponse, ProfileError> {
        if (!sessionManager.isUserSessionAvailable()) return ErrorResult(null)
        return withContext(Dispatchers.IO) {
            DorleFen.makeRequest<RetrieveCompanionResponse, ProfileError>(request)
        }
    }

    suspend fun saveCompanion(request: SaveCompanionAirlineRequest): ApiResult<SaveCompanionResponse, ProfileError> {
        if (!sessionManager.isUserSessionAvailable()) return ErrorResult(null)
        return withContext(Dispatchers.IO) {
            DorleFen.makeRequest<SaveCompanionResponse, ProfileError>(request)
        }
    }
}
