/*
 * Suspending contract for fetching and updating entertainment preferences with profile requests.
 * Each call returns an ApiResult holding either the success model or a NetworkError, or it returns
 * null, so callers must handle null as well as both outcomes.
 */
package entertainment

import app.profile.graphql.ProfileGraphQlRequest
import app.profile.graphql.ProfilePreferencesRequest

import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model.EntertainmentPreferences
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model.UpdatePreferencesResponse
import com.cynorix.mobile.android.basemodule.network.models.NetworkError

interface EntertainmentPreferencesService {
    suspend fun fetchPreferences(entertainmentPreferencesFetchRequest: ProfileGraphQlRequest): ApiResult<EntertainmentPreferences, NetworkError>?
    suspend fun updatePreferences(entertainmentPreferencesUpdateRequest: ProfilePreferencesRequest): ApiResult<UpdatePreferencesResponse, NetworkError>?
}
