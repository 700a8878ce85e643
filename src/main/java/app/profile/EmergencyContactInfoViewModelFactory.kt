/*
 * Supplies EmergencyContactInfoViewModel to ViewModelProvider. It forwards the emergency contact,
 * the country code data, a finish callback, the customer id and two flags taken at construction,
 * and adds a data source it creates itself.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.checkin.EmergencyContact
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource
import com.cynorix.mobile.android.profile.viewmodel.EmergencyContactInfoViewModel
import com.cynorix.mobile.services.manager.ProfileManager
import app.referencedata.CountryCodes

class EmergencyContactInfoViewModelFactory(
    private val profileManager: ProfileManager,
    private val emergencyContactData: EmergencyContact,
    private val countryRegionJson: CountryCodes,
    private val finishActivity: () -> Unit,
    private val isZuluRequest: Boolean,
    private val customerId: String,
    private val isManageProfileFacadeRewriteEnabled: Boolean
) : ViewModelProvider.Factory {

    /**
     * Each call constructs its own ManageProfileDataSource rather than receiving one. Every view
     * model built here therefore gets a separate instance. modelClass is not checked before the
     * unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EmergencyContactInfoViewModel(
            profileManager,
            emergencyContactData,
            countryRegionJson,
            finishActivity,
            ManageProfileDataSource(),
            isZuluRequest,
            customerId,
            isManageProfileFacadeRewriteEnabled
        ) as T
    }
}
