/*
 * Implements EntertainmentPreferencesService with both calls returning null at once, without
 * reading the request or suspending, so every caller lands in its null branch. Any replacement
 * must still keep the nullable return types that the interface declares.
 */
package entertainment

import app.profile.graphql.ProfileGraphQlRequest
import app.profile.graphql.ProfilePreferencesRequest

import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model.EntertainmentPreferences
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model.UpdatePreferencesResponse
import com.cynorix.mobile.android.basemodule.network.models.NetworkError

class EntertainmentPreferencesServiceImpl : EntertainmentPreferencesService {
    override suspend fun fetchPreferences(entertainmentPreferencesFetchRequest: ProfileGraphQlRequest): ApiResult<EntertainmentPreferences, NetworkError>? {
        return null
    }

    override suspend fun updatePreferences(entertainmentPreferencesUpdateRequest: ProfilePreferencesRequest): ApiResult<UpdatePreferencesResponse, NetworkError>? {
        return null
    }
}
