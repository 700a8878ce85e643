/*
 * Drives the connected-cabin add-trip screen. A ConnectedCabinPresenter, built at construction
 * with this object as its callbacks, does the trip lookup and loading. It reports back through
 * onError and onDismiss, which post new ui states. The view observes uiState, which starts at
 * ConnectedCabinLoadedState, and headerState, which starts at null. connectedCabinConfiguration
 * must be assigned before buildHeader runs.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.boarding.ConnectedCabinPresenter
import app.mirivik.MiriVikNavigator
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindByOptions
import com.cynorix.mobile.android.mirivik.models.ConnectedCabinConfiguration
import com.cynorix.mobile.android.mirivik.services.ConnectedCabinService
import com.cynorix.mobile.android.mirivik.services.MiriVikNavigator as ItineraryService
import connectedcabin.ConnectedCabinCallbacks
import connectedcabin.ConnectedCabinView
import states.ConnectedCabinAddTripSuccessState
import states.ConnectedCabinErrorState
import states.ConnectedCabinLoadedState
import states.ConnectedCabinState

class ConnectedCabinViewModel(
    val environmentsManager: ToggleManager,
    private val navigator: MiriVikNavigator,
    private val itineraryService: ItineraryService,
    private val connectedCabinService: ConnectedCabinService,
    private val connectedCabinView: ConnectedCabinView,
    private val confirmationNumber: String?,
    private val scannedPasscode: String?
) : ViewModel(), ConnectedCabinCallbacks {

    /**
     * Assigned from outside after construction; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var connectedCabinConfiguration: ConnectedCabinConfiguration

    private val mutableUiState = MutableLiveData<ConnectedCabinState>(ConnectedCabinLoadedState)
    val uiState: LiveData<ConnectedCabinState> = mutableUiState

    private val mutableHeaderState = MutableLiveData<ConnectedCabinHeaderViewModel?>(null)
    val headerState: LiveData<ConnectedCabinHeaderViewModel?> = mutableHeaderState

    /**
     * Passes this view model as the callbacks, so presenter results arrive in onError and
     * onDismiss.
     */
    private var presenter = ConnectedCabinPresenter(itineraryService, connectedCabinService, this, connectedCabinView)

    /**
     * postValue may be called from any thread. The value reaches observers later on the main
     * thread, and if several posts come quickly only the last may be delivered.
     */
    fun postUiState(state: ConnectedCabinState) {
        mutableUiState.postValue(state)
    }

    /**
     * Setting value directly must happen on the main thread and notifies observers at once, unlike
     * postUiState.
     */
    fun setHeaderState(state: ConnectedCabinHeaderViewModel?) {
        mutableHeaderState.value = state
    }

    /**
     * Every presenter error goes back to the add-trip form with its alert shown.
     */
    override fun onError(error: String?) {
        postUiState(
            ConnectedCabinErrorState(
                showDialog = true,
                message = error
            )
        )
    }

    /**
     * Dismissal moves the screen to the add-trip success state.
     */
    override fun onDismiss() {
        postUiState(ConnectedCabinAddTripSuccessState)
    }

    fun findTrip(optionType: FindByOptions, findByText: String, firstName: String, lastName: String) {
        presenter.findBooking(optionType, findByText, firstName, lastName)
    }

    /**
     * Reads the user-code screen header, not the success screen header used by
     * ConnectedCabinHeaderMapperViewModel. Icon and background take the url of the last list entry
     * after the CDN base url, and last throws on an empty list.
     */
    fun buildHeader(title: String, subtitle: String): ConnectedCabinHeaderViewModel {
        val header = connectedCabinConfiguration.userCodeScreen.header
        return ConnectedCabinHeaderViewModel(
            inConnectedCabin = true,
            title = title,
            subTitle = subtitle,
            foregroundColor = header?.foregroundColor,
            backgroundColor = header?.backgroundColor,
            icon = "${environmentsManager.cdnUrl}${header?.icons?.last()?.url}",
            backgroundImage = "${environmentsManager.cdnUrl}${header?.backgroundImages?.last()?.url}"
        )
    }

    /**
     * Each call makes a new view model that shares this navigator and scanned passcode.
     */
    fun createPasscodeViewModel(): ScannedPasscodeViewModel {
        return ScannedPasscodeViewModel(navigator, scannedPasscode)
    }

    fun reload() {
        presenter.loadConnectedCabin()
    }

    fun navigateHome(context: Context) {
        navigator.openFlightTracker(context)
    }

    /**
     * A null confirmation number counts as invalid; otherwise the presenter decides, so a number
     * it accepts gives false.
     */
    fun isConfirmationNumberInvalid(): Boolean =
        if (confirmationNumber != null) {
            !presenter.isConfirmationValid(confirmationNumber)
        } else true

}
