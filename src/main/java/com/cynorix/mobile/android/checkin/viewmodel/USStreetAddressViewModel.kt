/*
 * Holds and validates the form state for entering a US street address during check-in. The
 * constructor picks the data source: a cached bundle supplies both its state list and its address.
 * Otherwise the states come from CountryStatesUtil, and the address comes from CheckInManager's
 * shared address or the current passenger's travel document. Every path ends in applyAddress,
 * which needs the state list set first. buildCachedAddress reverses the flow: it turns the state
 * name back into a code and writes the address back to CheckInManager.
 */
package com.cynorix.mobile.android.checkin.viewmodel

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.checkin.CheckInManager
import com.cynorix.mobile.android.checkin.USAddressStates
import com.cynorix.mobile.android.payment.upsell.utils.CountryStatesUtil
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.services.bean.internationalcheckin.State
import com.cynorix.mobile.services.bean.internationalcheckin.USAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class USStreetAddressViewModel(val cachedAddress: USAddressStates?) : ViewModel() {
    /**
     * Assigned from outside and null until then, so resetControlStates skips any field not yet
     * set.
     */
    var streetTextField: TextFieldViewModel? = null
    var cityTextField: TextFieldViewModel? = null
    var stateTextField: TextFieldViewModel? = null
    private val mutableUiState = MutableStateFlow(USStreetAddressViewState())
    val uiState: StateFlow<USStreetAddressViewState> = mutableUiState.asStateFlow()

    init {
        if (cachedAddress != null) {
            // The state list must be set before loading the address, because resolveStateName
            // searches it; with an empty list every state resolves to an empty string.
            mutableUiState.update { it.copy(stateList = cachedAddress.states) }
            loadCachedAddress()
        } else {
            mutableUiState.update {
                it.copy(
                    stateList = CountryStatesUtil.getStates(
                        DeltaApplication.getAppContext()
                    )
                )
            }
            // As above, the state list is filled first so the loaded state can be matched against
            // it.
            loadPassengerAddress()
        }
    }

    private fun loadCachedAddress() {
        getCachedUsAddress()?.let {
            applyAddress(it)
        }
    }

    private fun applyAddress(usAddress: USAddress) {
        mutableUiState.update {
            val cachedCity = usAddress.city
            val cachedStreet = usAddress.streetAddress
            // Accepts either a state code or a state name and always stores the name; a value
            // matching neither gives an empty string.
            val cachedState = resolveStateName(usAddress.state)
            it.copy(
                streetName = cachedStreet,
                cityName = cachedCity,
                stateName = cachedState
            )
        }
    }

    private fun loadPassengerAddress() {
        // A shared address set for all passengers takes priority over the passenger's own address
        // and also switches the all-passengers option on.
        if (CheckInManager.getInstance().getUsAddress() != null) {
            mutableUiState.update { it.copy(useAddressForAllPassengers = true) }
            applyAddress(CheckInManager.getInstance().usAddress)
            return
        }

        // With an empty state list nothing is applied, and the form keeps its empty defaults.
        if (mutableUiState.value.stateList.isNotEmpty()) {
            CheckInManager.getInstance().currentPassenger?.let { passenger ->
                passenger.travelDocument?.let { travelDoc ->
                    travelDoc.usAddress?.let { usAddress ->
                        if (usAddress.state != null) {
                            val stateListFilter = ArrayList<State>()
                            stateListFilter.addAll(mutableUiState.value.stateList.filter {
                                it.statecode.equals(
                                    usAddress.state,
                                    ignoreCase = true
                                )
                            })
                            // Overwrites the code with its name in the passenger's own address
                            // object; if no state matches, the code stays and resolveStateName
                            // tries it again.
                            stateListFilter.forEach {
                                usAddress.state = it.statename
                            }
                            applyAddress(usAddress)
                        } else {
                            // With no saved state, the form starts on the first listed state, or
                            // an empty string if the list is empty, with blank street and city.
                            val defaultUsAddress = USAddress().also {
                                it.state = mutableUiState.value.stateList.firstOrNull()?.statename ?: ""
                                it.city = ""
                                it.streetAddress = ""
                            }
                            applyAddress(defaultUsAddress)
                        }
                    }
                }
            }
        }
    }

    private fun resolveStateName(state: String?): String {
        // Matching here is exact and case-sensitive, unlike the case-insensitive matches in
        // loadPassengerAddress and buildCachedAddress.
        return mutableUiState.value.stateList.firstOrNull {
            state ==  it.statecode || state == it.statename
        }?.statename ?: ""
    }

    fun resetControlStates() {
        streetTextField?.controlState?.value = ControlState.NORMAL
        cityTextField?.controlState?.value = ControlState.NORMAL
        stateTextField?.controlState?.value = ControlState.NORMAL
    }

    fun getCachedUsAddress(): USAddress? {
        return cachedAddress?.usAddress
    }

    fun buildCachedAddress(): USAddressStates {
        val address = USAddress()
        address.streetAddress = mutableUiState.value.streetName
        address.city = mutableUiState.value.cityName
        // Converts the chosen name back to its code, ignoring case; if no name matches, the
        // address state is left unset.
        mutableUiState.value.stateList.find {
            it.statename.equals(mutableUiState.value.stateName, ignoreCase = true)
        }?.let {
            address.state = it.statecode
        }
        if (mutableUiState.value.useAddressForAllPassengers) {
            // The shared address is replaced only while the option is on; otherwise any earlier
            // shared address stays in CheckInManager.
            CheckInManager.getInstance().usAddress = address
        }
        // The current passenger receives the address whenever a travel document exists, whatever
        // the all-passengers option says.
        CheckInManager.getInstance().currentPassenger?.let { passenger ->
            passenger.travelDocument?.let {
                it.usAddress = address
            }
        }
        return USAddressStates().apply {
            usAddress = address
            // The cast gives null when the list is not an ArrayList.
            states =  mutableUiState.value.stateList as? ArrayList<State>?
        }
    }

    fun setUseAddressForAllPassengers(value: Boolean) {
        mutableUiState.update { it.copy(useAddressForAllPassengers = value) }
    }

    /**
     * A blank street, city or state makes the address incomplete, and so does a state name equal
     * to defaultState.
     */
    fun isAddressComplete(defaultState: String): Boolean {
        return !isStreetBlank() && !isCityBlank() && !isStateBlankOrDefault(defaultState)
    }

    fun isCityBlank(): Boolean {
        return mutableUiState.value.cityName.isBlank()
    }

    fun isStateBlankOrDefault(defaultState: String): Boolean {
        return mutableUiState.value.stateName.isBlank() || mutableUiState.value.stateName == defaultState
    }

    fun isStreetBlank(): Boolean {
        return mutableUiState.value.streetName.isBlank()
    }
}
