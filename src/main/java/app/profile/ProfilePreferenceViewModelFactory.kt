/*
 * Supplies ProfilePreferenceViewModel to ViewModelProvider, seeding it with the preferred airport
 * and seat type to show first. It also forwards the repository, request info, member number,
 * resources, profile manager and two feature flags given at construction.
 */
package app.profile

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.profile.repository.ProfilePreferenceRepository
import com.cynorix.mobile.android.profile.viewmodel.ProfilePreferenceViewModel
import com.cynorix.mobile.services.manager.ProfileManager

class ProfilePreferenceViewModelFactory(
    private val preferredAirportInitialValue: String,
    private val preferredSeatTypeInitialValue: String,
    private val repository: ProfilePreferenceRepository,
    private val requestInfo: RequestInfo,
    private val skymilesNumber: String,
    private val resources: Resources,
    private val profileManager: ProfileManager,
    private val isZuluEnabled: Boolean,
    private val isManageProfileFacadeRewriteEnabled: Boolean
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked. Each call builds a fresh ProfilePreferenceViewModel from the same
     * captured initial airport and seat values, so a recreated instance starts from those values
     * again rather than from later edits.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProfilePreferenceViewModel(
            preferredAirportInitialValue,
            preferredSeatTypeInitialValue,
            repository,
            requestInfo,
            skymilesNumber,
            resources,
            profileManager,
            isZuluEnabled,
            isManageProfileFacadeRewriteEnabled
        ) as T
    }
}
