/*
 * Supplies CorporateRewardsProgramsViewModel to ViewModelProvider. It passes on, unchanged, the
 * profile manager, resources, data source, success and error callbacks, tracker and two feature
 * flags captured at construction.
 */
package app.profile

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource
import com.cynorix.mobile.android.profile.ProfileTracker
import com.cynorix.mobile.android.profile.viewmodel.CorporateRewardsProgramsViewModel
import com.cynorix.mobile.services.manager.ProfileManager

class CorporateRewardsProgramsViewModelFactory(
    private val profileManager: ProfileManager,
    private val resources: Resources,
    private val repository: ManageProfileDataSource,
    private val onSuccess: () -> Unit,
    private val onError: (String?, String?) -> Unit,
    private val omniture: ProfileTracker,
    private val isZuluManageProfile: Boolean,
    private val isManageProfileFacadeRewriteEnabled: Boolean
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked: any request gets a CorporateRewardsProgramsViewModel under an
     * unchecked cast. The onSuccess and onError lambdas are handed over as given, so the view
     * model reports back to whoever built this factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CorporateRewardsProgramsViewModel(
            profileManager, resources, repository, onSuccess, onError,
            omniture, isZuluManageProfile, isManageProfileFacadeRewriteEnabled
        ) as T
    }
}
