/*
 * Holds the editable state of an address form and sends add, update and delete requests for it.
 * Each form value is a Compose state seeded from the optional AddressProfile, so an add screen
 * starts blank and an edit screen starts filled. loadAddressFields fetches a country's state or
 * province options into statesProvinceList. When isZuluManageProfile is set, resolveStateName and
 * resolveStateCode use that list to convert between codes and display names. Network calls run in
 * viewModelScope and report through uiState as Progress(true), then Progress(false) followed by
 * Failure, Ready or Idle, while subclasses supply the country state and its default.
 */
package com.cynorix.mobile.android.profile.viewmodel

import addressstate.NetworkState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.referencedata.CountryCodes
import app.referencedata.States
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsDataSource
import com.cynorix.mobile.android.core.domain.addressfields.request.AddressFieldsRequest
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldsResponse
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource
import com.cynorix.mobile.android.core.domain.profile.request.AddressRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileRequest
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.services.bean.profile.AddressProfile
import tracking.AnalyticsTracker
import kotlinx.coroutines.launch

/**
 * Subclasses must provide countryState and getDefaultCountry. The data sources default to new
 * instances, and statesProvinceList can be passed in so a caller shares the same options list.
 */
abstract class AddEditAddressBaseViewModel(
    private val listCountry: List<String>,
    private val countryObject: CountryCodes?,
    private val listHomeType: List<String>,
    private val isEdit: Boolean,
    private val isZuluManageProfile: Boolean = false,
    private val isManageProfileFacadeRewriteEnabled: Boolean = false,
    private val addressProfileDataModel: AddressProfile?,
    private val stateListJson: States?,
    private val repo: ManageProfileDataSource = ManageProfileDataSource(),
    private val addressFieldsDataSource: AddressFieldsDataSource = AddressFieldsDataSource(),
    val statesProvinceList: MutableState<List<AddressFieldLineValues>> = mutableStateOf(listOf()),
    private val sessionManager: UserSessionManager,
) : ViewModel() {
    /**
     * Only this class writes the state; screens observe the read-only uiState view of the same
     * object.
     */
    private val uiStateLiveData = MutableLiveData<NetworkState>()
    val uiState: LiveData<NetworkState> = uiStateLiveData
    /**
     * False when no profile is given, so an add form starts as a non-primary address.
     */
    val primaryAddressFlag =
        mutableStateOf(if (addressProfileDataModel == null) false else addressProfileDataModel.isPrimaryAddressIndicator)
    val alias = mutableStateOf(addressProfileDataModel?.alias ?: "")
    val name = mutableStateOf(addressProfileDataModel?.name ?: "")
    /**
     * Turns the stored one-letter code into the matching entry of listHomeType, e.g. "H" with
     * ["Home", "Business"] gives "Home".
     */
    val type = mutableStateOf(
        findFullAddressType(
            addressProfileDataModel?.type ?: ""
        )
    )
    val addressLine1 = mutableStateOf(addressProfileDataModel?.addressLine1 ?: "")
    val addressLine2 = mutableStateOf(addressProfileDataModel?.addressLine2 ?: "")
    val addressLine4 = mutableStateOf(addressProfileDataModel?.addressLine4 ?: "")
    /**
     * Tries the code in addressLine7 as a US state, then as a UK one, then uses the free-text
     * addressLine5, ending at an empty string; e.g. a profile with no line7 and line5 "Ontario"
     * shows "Ontario".
     */
    val stateValue = mutableStateOf(
        stateListJson?.getStateNameByCode(addressProfileDataModel?.addressLine7)
            ?: stateListJson?.getUkStateNameByCode(addressProfileDataModel?.addressLine7)
            ?: addressProfileDataModel?.addressLine5 ?: ""
    )
    val addressLine9 = mutableStateOf(addressProfileDataModel?.addressLine9 ?: "")
    /**
     * The visibility flags start hidden, and within this class only clearFields writes them.
     */
    val stateFieldVisible = mutableStateOf(false)
    val zipFieldVisible = mutableStateOf(false)
    val countryFieldVisible = mutableStateOf(false)
    val addressFieldVisible = mutableStateOf(false)
    private val extraText = mutableStateOf("")
    /**
     * Each field starts as a blank TextFieldViewModel and can be swapped by its setter.
     * updateStateValue reads typeField.text, so the screen's instance should be set before
     * loadAddressFields completes.
     */
    var aliasField = TextFieldViewModel()
        private set
    var nameField = TextFieldViewModel()
        private set
    var typeField = TextFieldViewModel()
        private set
    var addressLine1Field = TextFieldViewModel()
        private set
    var addressLine2Field = TextFieldViewModel()
        private set
    var addressLine4Field = TextFieldViewModel()
        private set

    fun setAliasField(textFieldViewModel: TextFieldViewModel) {
        this.aliasField = textFieldViewModel
    }

    fun setNameField(textFieldViewModel: TextFieldViewModel) {
        this.nameField = textFieldViewModel
    }

    fun setTypeField(textFieldViewModel: TextFieldViewModel) {
        this.typeField = textFieldViewModel
    }

    fun setAddressLine1Field(textFieldViewModel: TextFieldViewModel) {
        this.addressLine1Field = textFieldViewModel
    }

    fun setAddressLine2Field(textFieldViewModel: TextFieldViewModel) {
        this.addressLine2Field = textFieldViewModel
    }

    fun setAddressLine4Field(textFieldViewModel: TextFieldViewModel) {
        this.addressLine4Field = textFieldViewModel
    }

    // Maps a one-letter type code to the home type entry starting with that letter.
    private fun findFullAddressType(addressType: String): String {
        var fullAddressType = addressType
        // Every entry is checked and the last one whose first letter matches wins; with no match,
        // including an empty code, the code is returned unchanged.
        for (type in listHomeType) {
            if (type[0].toString().equals(addressType, ignoreCase = true)) {
                fullAddressType = type
            }
        }
        return fullAddressType
    }

    fun expandAddressType(addressTypeCode: String?): String? {
        // Matching is case sensitive, so "h" is returned as "h", and null stays null for callers
        // to default.
        return when (addressTypeCode) {
            null -> { null }
            "H" -> {
                "Home"
            }
            "B" -> {
                "Business"
            }
            else -> {
                addressTypeCode
            }
        }
    }

    fun getCountryList(): List<String> {
        return listCountry
    }

    val countryLookup: CountryCodes?
        get() = countryObject

    abstract val countryState: MutableState<String>

    abstract fun getDefaultCountry(): String

    fun getExtraText(): MutableState<String> {
        return extraText
    }

    fun getHomeTypeList(): List<String> {
        return listHomeType
    }

    fun isEdit(): Boolean {
        return isEdit
    }

    fun getStateLookup(): States? {
        return stateListJson
    }

    fun getAddressProfile(): AddressProfile? {
        return addressProfileDataModel
    }

    fun isZuluManageProfile(): Boolean {
        return isZuluManageProfile
    }

    private fun updateStateValue(addressFieldsList: List<AddressFieldLineValues>) {
        // Runs only for edits, after loadAddressFields has filled the list; the first two branches
        // reread addressLine7 from the constructor profile rather than from the list, and any null
        // result becomes an empty string.
        stateValue.value = when (typeField.text) {
            "US", "United States" -> {
                stateListJson?.getStateNameByCode(addressProfileDataModel?.addressLine7)
            }

            "GB", "United Kingdom" -> {
                stateListJson?.getUkStateNameByCode(addressProfileDataModel?.addressLine7)
            }

            else -> {
                resolveStateFromList(addressFieldsList)
            }
        } ?: ""
    }

    private fun resolveStateFromList(addressFieldsList: List<AddressFieldLineValues>): String? {
        // The profile's addressLine7 code is looked up in the fetched options and its display
        // value used, or null when no option has that code; otherwise the stored addressLine5 text
        // is used.
        return if (isZuluManageProfile) {
            addressFieldsList.firstOrNull { it.code == addressProfileDataModel?.addressLine7 }?.value
        } else {
            addressProfileDataModel?.addressLine5
        }
    }

    fun resolveStateName(addressProfile: AddressProfile): String {
        // The options list is consulted only when the profile has a code but no free-text state.
        // Before loadAddressFields fills statesProvinceList, that lookup finds nothing and the
        // result is an empty string.
        return (if (isZuluManageProfile && addressProfile.addressLine7 != null && addressProfile.addressLine5 == null) {
            statesProvinceList.value.firstOrNull { it.code == addressProfile.addressLine7 }?.value
        } else addressProfile.addressLine5) ?: ""
    }

    fun resolveStateCode(): String? {
        // The reverse of resolveStateName: the displayed name is mapped back to its code, giving
        // null if no option has exactly that value; without isZuluManageProfile the name itself is
        // returned.
        return if (isZuluManageProfile) {
            statesProvinceList.value.find { it.value == stateValue.value }?.code
        } else {
            stateValue.value
        }
    }

    fun splitStateForCountry(state: String): Pair<String?, String?> {
        // The country can be held as a code or as a name, so both forms are listed.
        val list = listOf("US", "United States", "GB", "United Kingdom")
        // The first slot carries the state for US or UK addresses and the second for any other
        // country; e.g. "GA" with "United States" gives ("GA", null), and "Ontario" with "Canada"
        // gives (null, "Ontario").
        return Pair(
            if (list.contains(countryState.value)) state else null,
            if (list.contains(countryState.value)) null else state
        )
    }

    fun updateAddress(
        addressRequest: AddressRequest,
        manageProfileRequest: ManageProfileRequest
    ) {
        // Set before the coroutine starts so the progress state is visible at once.
        uiStateLiveData.value = NetworkState.Progress(true)
        viewModelScope.launch {
            // The trace brackets only the repository call and uses the same name as add and
            // delete.
            AnalyticsTracker.startTrace("Manage Profile Address")
            val updateAddressResult = repo.updateAddress(
                isZuluManageProfile,
                addressRequest,
                manageProfileRequest,
                isManageProfileFacadeRewriteEnabled,
            )
            AnalyticsTracker.stopTrace("Manage Profile Address")
            // Progress(false) is posted before the outcome, and both writes happen in order on the
            // main thread that viewModelScope uses, so observers see the loader end before Failure
            // or Ready.
            if (updateAddressResult is ErrorResult) {
                uiStateLiveData.value = NetworkState.Progress(false)
                uiStateLiveData.value =
                    NetworkState.Failure(updateAddressResult.error)
            } else if (updateAddressResult is SuccessResult) {
                uiStateLiveData.value = NetworkState.Progress(false)
                uiStateLiveData.value = NetworkState.Ready
            }
        }
    }

    /**
     * Same progress, trace and result flow as updateAddress, calling the repository's add
     * operation instead.
     */
    fun addAddress(addressRequest: AddressRequest, manageProfileRequest: ManageProfileRequest) {
        uiStateLiveData.value = NetworkState.Progress(true)
        viewModelScope.launch {
            AnalyticsTracker.startTrace("Manage Profile Address")
            val addAddressResult = repo.addAddress(
                isZuluManageProfile,
                addressRequest,
                manageProfileRequest,
                isManageProfileFacadeRewriteEnabled
            )
            AnalyticsTracker.stopTrace("Manage Profile Address")
            if (addAddressResult is ErrorResult) {
                uiStateLiveData.value = NetworkState.Progress(false)
                uiStateLiveData.value =
                    NetworkState.Failure(addAddressResult.error)
            } else if (addAddressResult is SuccessResult) {
                uiStateLiveData.value = NetworkState.Progress(false)
                uiStateLiveData.value = NetworkState.Ready
            }
        }
    }

    fun populateAddressFields(selectedAddress: String, addressMap: HashMap<String, AddressProfile>) {
        // getValue throws NoSuchElementException when selectedAddress is not a key, so callers
        // must pass a key taken from this same map.
        val address = addressMap.getValue(selectedAddress)
        alias.value = address.alias ?: ""
        // The type is shown expanded, so "B" becomes "Business".
        type.value = expandAddressType(address.type) ?: ""
        addressLine1.value = address.addressLine1 ?: ""
        addressLine2.value = address.addressLine2 ?: ""
        addressLine4.value = address.addressLine4 ?: ""
        name.value = address.name ?: ""
        // Same code-first order as the initial stateValue, but the last fallback may read the
        // fetched options list.
        stateValue.value = stateListJson?.getStateNameByCode(address.addressLine7)
            ?: stateListJson?.getUkStateNameByCode(address.addressLine7)
                    ?: resolveStateName(address)
        // addressLine8 is read as an alpha-2 country code; an unknown or missing code falls back
        // to the subclass default.
        countryState.value = countryObject?.getCountryNameByAlphaTwoCode(address.addressLine8)
            ?: getDefaultCountry()
        addressLine9.value = address.addressLine9 ?: ""
    }

    fun loadAddressFields(countryCode: String) {
        uiStateLiveData.value = NetworkState.Progress(true)
        viewModelScope.launch {
            // The feature flag selects the AWS-backed address fields endpoint.
            val result = if (!DeltaApplication.getEnvironmentsManager().isFeatureEnabled("zulu_address_fields")) {
                addressFieldsDataSource.getAddressFields(AddressFieldsRequest(countryCode))
            } else {
                addressFieldsDataSource.getAddressFieldsAWSData(AddressFieldsRequest(countryCode))
            }
            if (result is ErrorResult) {
                uiStateLiveData.value = NetworkState.Progress(false)
                uiStateLiveData.value = NetworkState.Failure(result.error)
            } else if (result is SuccessResult<*>) {
                // The payload is cast without a check; a null response yields an empty list and an
                // empty label below.
                val response = result.data as AddressFieldsResponse?
                uiStateLiveData.value = NetworkState.Progress(false)
                // A successful load ends in Idle, unlike the Ready posted after a save or delete.
                uiStateLiveData.value = NetworkState.Idle
                // addressLine7 options take priority over addressLine5 options, for both the list
                // and its label.
                val addressList = response?.addressFields?.addressLine7?.values
                    ?: response?.addressFields?.addressLine5?.values
                    ?: listOf()
                extraText.value = response?.addressFields?.addressLine7?.label
                    ?: response?.addressFields?.addressLine5?.label ?: ""
                // Stored as a new list built from the response values.
                statesProvinceList.value = addressList.toMutableList()
                // Only edits need the saved state reselected, because in the other branch it
                // depends on the options just loaded.
                if (isEdit()) {
                    updateStateValue(statesProvinceList.value)
                }
            }
        }
    }

    fun deleteAddress(
        addressRequest: AddressRequest,
        manageProfileRequest: ManageProfileRequest,
    ) {
        // Same progress, trace and result flow as updateAddress, calling the repository's delete
        // operation.
        uiStateLiveData.value = NetworkState.Progress(true)
        viewModelScope.launch {
            AnalyticsTracker.startTrace("Manage Profile Address")
            val deleteResult = repo.deleteAddress(
                isZuluManageProfile,
                addressRequest,
                manageProfileRequest,
                isManageProfileFacadeRewriteEnabled
            )
            AnalyticsTracker.stopTrace("Manage Profile Address")
            if (deleteResult is ErrorResult) {
                uiStateLiveData.value = NetworkState.Progress(false)
                uiStateLiveData.value =
                    NetworkState.Failure(deleteResult.error)
            } else if (deleteResult is SuccessResult) {
                uiStateLiveData.value = NetworkState.Progress(false)
                uiStateLiveData.value = NetworkState.Ready
            }
        }
    }

    /**
     * Resets the form to blank; countryState, statesProvinceList and the TextFieldViewModel
     * instances are left unchanged.
     */
    fun clearFields() {
        alias.value = ""
        primaryAddressFlag.value = false
        name.value = ""
        addressLine1.value = ""
        addressLine2.value = ""
        type.value = ""
        addressLine4.value = ""
        stateValue.value = ""
        addressLine9.value = ""
        stateFieldVisible.value = false
        zipFieldVisible.value = false
        countryFieldVisible.value = false
        addressFieldVisible.value = false
        extraText.value = ""
    }

    fun getSmNumber(): String? {
        // Null when there is no current user session.
        return sessionManager.userSession?.smNumber
    }

    fun getManageProfileDataSource(): ManageProfileDataSource {
        return repo
    }
}
