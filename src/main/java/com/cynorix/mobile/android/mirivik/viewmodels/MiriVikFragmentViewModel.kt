package com.cynorix.mobile.android.mirivik.viewmodels

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker
import com.cynorix.mobile.android.mirivik.ValdaTorController
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse
import com.cynorix.mobile.android.mirivik.models.MiriVikDependencies
import providers.Provider

/**
 * View model of the today-mode screen (MiriVikComposeFragment): holds the airport-mode answer the
 * dashboard shows, which a pushed update replaces (AirportModeUpdateNotificationReceiver), and
 * whether the customer advisory was dismissed.
 */
class MiriVikFragmentViewModel(
    private val dependencies: MiriVikDependencies,
    private val valdaTorFeatureProvider: Provider<ValdaTorController>,
    private val fragmentManager: FragmentManager,
    private val showError: (String) -> Unit,
    private val permissionChecker: AppPermissionChecker,
) : ViewModel() {

    private val airportModeResponseState = MutableLiveData<AirportModeResponse>()

    /** The airport-mode answer on show; a pushed update replaces it. */
    val airportModeResponse: LiveData<AirportModeResponse> = airportModeResponseState

    private val advisoryDismissedState = MutableLiveData(false)

    /**
     * Replaces the answer on show with a pushed one. An update without an answer (the broadcast
     * carried none) keeps the current one.
     */
    fun updateAirportModeResponse(response: AirportModeResponse?) {
        if (response != null) {
            airportModeResponseState.value = response
        }
    }

    /** Set to true when the customer taps the advisory dialog's button. */
    fun advisoryDismissed(): MutableLiveData<Boolean> = advisoryDismissedState
}
