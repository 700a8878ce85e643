package com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.models.CabinUpgradePreference
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.models.ComplimentaryUpgradeProfileRequest
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.models.LegacyComplimentaryUpgradeProfileRequest
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.models.LegacyUpdateCabinUpgradePreferences
import com.cynorix.mobile.android.mydelta.repository.ProfilePreferenceUpgradeRepository
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.bean.profile.UpgradePreferences
import com.cynorix.mobile.services.manager.ProfileManager
import kotlinx.coroutines.launch
import networkerror.NetworkErrorResolver
import schedulers.AppSchedulers

/**
 * The complimentary upgrade preference screen: one opt-in check box per cabin (F = First/Business,
 * P = Premium Select, W = Comfort+), filled from the profile's preferences. Submitting sends every
 * preference with the check box states as opt-in ("Y"/"N") on the Zulu manage-profile path (with
 * the facade flag) or the legacy one, then asks the screen to reload the profile
 * ([UpgradePreferenceUiEvent.ReloadProfile]); the reload ends with [UpgradePreferenceUiEvent.Done].
 */
class UpgradePreferenceViewModel(
    private val profileManager: ProfileManager?,
    private val isZuluProfileEnabled: Boolean = false,
    private val isFacadeRewriteEnabled: Boolean = false,
    private val repository: ProfilePreferenceUpgradeRepository = ProfilePreferenceUpgradeRepository()
) : ViewModel() {

    private val uiStateData = MutableLiveData<UpgradePreferenceUiEvent>()
    val uiState: LiveData<UpgradePreferenceUiEvent> = uiStateData

    private val firstClassChecked = mutableStateOf(false)
    private val premiumSelectChecked = mutableStateOf(false)
    private val comfortPlusChecked = mutableStateOf(false)

    fun firstClassUpgradeChecked(): MutableState<Boolean> = firstClassChecked

    fun premiumSelectUpgradeChecked(): MutableState<Boolean> = premiumSelectChecked

    fun comfortPlusUpgradeChecked(): MutableState<Boolean> = comfortPlusChecked

    /** Sets each cabin's check box from the stored opt-in; a cabin missing from the list is off. */
    fun setUpgradePreferences(upgradePreferences: List<UpgradePreferences>?) {
        firstClassChecked.value = isOptedIn(upgradePreferences, CABIN_FIRST)
        premiumSelectChecked.value = isOptedIn(upgradePreferences, CABIN_PREMIUM_SELECT)
        comfortPlusChecked.value = isOptedIn(upgradePreferences, CABIN_COMFORT_PLUS)
    }

    fun submitUpgradePreferences(requestInfo: RequestInfo, upgradePreferences: List<UpgradePreferences>?) {
        val cabins = upgradePreferences.orEmpty().map {
            CabinUpgradePreference(
                eligibilityFlag = it.eligibilityFlag,
                optIn = checkedState(it.cabinName)?.let { state -> if (state.value) "Y" else "N" } ?: it.optIn,
                cabinName = it.cabinName
            )
        }
        val preferences = LegacyUpdateCabinUpgradePreferences(cabins)
        uiStateData.value = UpgradePreferenceUiEvent.Loading(true)
        viewModelScope.launch {
            val result = if (isZuluProfileEnabled) {
                repository.updateComplimentaryProfileUpgradeResponse(
                    ComplimentaryUpgradeProfileRequest(preferences),
                    isFacadeRewriteEnabled
                )
            } else {
                repository.legacyUpdateComplimentaryProfileUpgradeResponse(
                    LegacyComplimentaryUpgradeProfileRequest(requestInfo, preferences)
                )
            }
            when (result) {
                // The loader stays up through the profile reload that the screen starts now.
                is SuccessResult -> uiStateData.value = UpgradePreferenceUiEvent.ReloadProfile
                is ErrorResult -> {
                    uiStateData.value = UpgradePreferenceUiEvent.Loading(false)
                    uiStateData.value = UpgradePreferenceUiEvent.Error(result.error)
                }
            }
        }
    }

    /** Reloads the profile after a save so the saved preferences are cached; then the screen closes. */
    fun retrieveProfile(skyMilesNumber: String?, bustCache: Boolean, doNotOverrideCache: Boolean) {
        val manager = profileManager ?: return
        manager.getProfileWithOptions(true, skyMilesNumber, bustCache, doNotOverrideCache)
            .subscribeOn(AppSchedulers.scheduler())
            .observeOn(AppSchedulers.mainThread())
            .subscribe(object : ResponseObserver<RetrieveProfileResponse>() {
                override fun onComplete() {
                    super.onComplete()
                    uiStateData.value = UpgradePreferenceUiEvent.Loading(false)
                    uiStateData.value = UpgradePreferenceUiEvent.Done
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    uiStateData.value = UpgradePreferenceUiEvent.Loading(false)
                    uiStateData.value = UpgradePreferenceUiEvent.Error(NetworkErrorResolver.resolve(error).orNull())
                }
            })
    }

    private fun checkedState(cabinName: String?): MutableState<Boolean>? = when (cabinName) {
        CABIN_FIRST -> firstClassChecked
        CABIN_PREMIUM_SELECT -> premiumSelectChecked
        CABIN_COMFORT_PLUS -> comfortPlusChecked
        else -> null
    }

    private fun isOptedIn(upgradePreferences: List<UpgradePreferences>?, cabinName: String): Boolean =
        upgradePreferences?.find { it.cabinName == cabinName }?.optIn.equals("Y", ignoreCase = true)

    private companion object {
        const val CABIN_FIRST = "F"
        const val CABIN_PREMIUM_SELECT = "P"
        const val CABIN_COMFORT_PLUS = "W"
    }
}
