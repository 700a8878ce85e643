/*
 * Fetches the signed-in user's profile as an Observable. It passes the session's smNumber and the
 * caller's two cache flags through to ProfileManager.
 */
package profile

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.manager.ProfileManager
import io.reactivex.Observable

class ProfileFetcher(
    private val profileManager: ProfileManager,
    private val sessionManager: UserSessionManager
) {

    fun fetchProfile(bustCache: Boolean, doNotOverrideCache: Boolean): Observable<RetrieveProfileResponse> {
        // This is null when no session exists, and it is forwarded unchanged.
        val smNumber = sessionManager.userSession?.smNumber
        return profileManager.getProfileWithOptions(true, smNumber, bustCache, doNotOverrideCache)
    }
}
