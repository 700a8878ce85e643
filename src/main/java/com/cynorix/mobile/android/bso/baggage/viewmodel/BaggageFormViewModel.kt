/*
 * Runs a multi-step baggage form wizard on top of FormWizardViewModel: it looks up forms by id,
 * fills contact and address fields from the user's profile, and walks through describing each
 * selected bag. All screen values live in BaggageFormStateImpl, which the view model writes
 * through its setters and reads back through the FormWizardUiForm interface, whose property names
 * often differ from the setter that feeds them. The bag flow runs in order. initBagChooserSections
 * creates the selection lists, and buildBagTagMap and buildPassengerBags turn the selections into
 * a key-to-passenger map and per-passenger bag lists sorted the same way. setCurrentForm,
 * advanceToNextBag and the description setters then edit one Description at a time. Country,
 * profile and address data load asynchronously in viewModelScope, and filling from the profile
 * needs the country list to be loaded first.
 */
package com.cynorix.mobile.android.bso.baggage.viewmodel

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.util.PatternsCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.core.commons.model.Countries
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.commons.util.CountryData
import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsDataSource
import com.cynorix.mobile.android.core.domain.addressfields.request.AddressFieldsRequest
import com.cynorix.mobile.android.core.domain.baggageservice.request.ClaimFileRequestBag
import com.cynorix.mobile.android.core.domain.baggageservice.request.Description
import com.cynorix.mobile.android.core.domain.baggageservice.request.Passenger
import com.cynorix.mobile.android.core.domain.formwizard.FormWizardDataSource
import com.cynorix.mobile.android.core.domain.formwizard.request.FormWizardRequest
import com.cynorix.mobile.android.core.domain.formwizard.response.BagSubTypes
import com.cynorix.mobile.android.core.domain.formwizard.response.BagType
import com.cynorix.mobile.android.core.domain.formwizard.response.Form
import com.cynorix.mobile.android.core.domain.formwizard.response.FormControl
import com.cynorix.mobile.android.core.domain.formwizard.response.Row
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.Address
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailModel
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.PersonalDataResponse
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.Phone
import baggage2.SelectionValidator
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import java.util.Date

class BaggageFormViewModel(
    addressFieldsDataSource: AddressFieldsDataSource,
    private val formWizardDataSource: FormWizardDataSource,
    private val myProfileDataSource: MyProfileDataSource,
    private val countryData: CountryData,
    savedStateHandle: SavedStateHandle
) : FormWizardViewModel(addressFieldsDataSource, formWizardDataSource, SelectionValidator) {
    /**
     * Navigation arguments read once at construction; checkNotNull throws IllegalStateException
     * when either key is missing, so the screen must be opened with both bagId and lastName. Both
     * are sent in every form wizard request.
     */
    private val bagId: String = checkNotNull(savedStateHandle["bagId"])
    private val lastName: String = checkNotNull(savedStateHandle["lastName"])
    private var selectedCountryName: String = ""

    /**
     * The same object is kept twice: writes go through stateHolder's concrete setters and reads go
     * through formState's interface properties. Each value is therefore set under one name and
     * read under another, for example setBagNumber feeds bagCount.
     */
    private val stateHolder = BaggageFormStateImpl()
    private val formState: FormWizardUiForm = stateHolder
    /**
     * Delivery date picked in the UI; clearAddressFields resets it to null together with the
     * address fields.
     */
    private val dateState: MutableState<Date?> = mutableStateOf(null)
    /**
     * Rebuilt from scratch by buildPassengerBags; getCurrentDescription indexes into it, so it
     * must be filled before any bag description is edited.
     */
    private val passengers = mutableStateListOf<Passenger>()
    /**
     * Holds an empty list until loadCountryData completes; every country lookup by name or code
     * finds nothing before that.
     */
    private val countriesState = mutableStateOf(Countries(listOf()))
    /**
     * The initial value is ("", false), not null; loadAddressFields still returns early until
     * the name matches a loaded country.
     */
    private val countrySelectionState = mutableStateOf<Pair<String, Boolean>?>(Pair("", false))
    /**
     * Plain field, not Compose state, so changing it does not by itself trigger recomposition.
     */
    private var selectedBagType: String? = null

    companion object {
        /**
         * Builds the view model with new data source instances and a CountryData made from the
         * Application taken from the creation extras. The SavedStateHandle it passes carries the
         * bagId and lastName arguments required at construction.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                BaggageFormViewModel(
                    AddressFieldsDataSource(),
                    FormWizardDataSource(),
                    MyProfileDataSource(),
                    CountryData(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application),
                    createSavedStateHandle()
                )
            }
        }
    }

    /**
     * Accessor names do not match what they hold. The mobile check covers the number from
     * setPhoneNumber, the middle-name check covers setAlternatePhoneNumber, the email check covers
     * setEmailAddress, and the phone-number check covers setAlternateEmailAddress. The alternates
     * are only checked when non-empty; an empty one counts as valid.
     */
    fun validateFields(): Boolean {
        stateHolder.setValidFlag(formState.mobileNumber.length in 4..14 && formState.mobileNumber.isNumeric())
        if (formState.middleName.isNotEmpty()) {
            stateHolder.setTemporaryAddressFlag(formState.middleName.length in 4..14 && formState.middleName.isNumeric())
        } else {
            stateHolder.setTemporaryAddressFlag(true)
        }
        stateHolder.setFormValid(formState.email.isValidEmail())
        if(formState.phoneNumber.isNotEmpty()){
            stateHolder.setFieldsValid(formState.phoneNumber.isValidEmail())
        } else {
            stateHolder.setFieldsValid(true)
        }
        return formState.isEditable && formState.isContactRequired && formState.isDomestic && formState.isLoading
    }

    /**
     * Accepts only the ASCII digits 0 to 9. An empty string is false, so a blank number never
     * passes, and signs or spaces are rejected.
     */
    private fun String.isNumeric(): Boolean {
        return isNotEmpty() && all { it in '0'..'9' }
    }

    /**
     * Each form getter passes a fixed id to findFormById.
     */
    fun getContactInfoForm(): Form {
        return findFormById("baggage_contact_information")
    }

    fun getDelayedBaggageForm(): Form {
        return findFormById("delayed_baggage_report")
    }

    private fun setCountriesState(countries: Countries) {
        countriesState.value = countries
    }

    fun getDeliveryAddressForm(): Form {
        return findFormById("delivery_address")
    }

    /**
     * Finds the bag being described. totalBags (written by setSelectedBagIndex) picks the
     * passenger, and bagCount (written by setBagNumber) is the 1-based bag within that passenger.
     * Example: totalBags 1 and bagCount 2 give passengers[1].bags[1]. This requires
     * buildPassengerBags to have run and bagCount to be at least 1; with bagCount 0 the index is
     * -1 and the access throws. Every description setter below writes into the Description
     * returned here.
     */
    fun getCurrentDescription(): Description {
        val index = formState.totalBags
        val firstBag = passengers[index]
        return firstBag.bags[formState.bagCount - 1].description
    }

    /**
     * setCurrentForm later takes the text after "description_" from this id, which yields the same
     * bag id back as the current key.
     */
    fun getBagDescriptionForm(bagId: String): Form {
        return findFormById("baggage_description_${bagId}")
    }

    fun getChooseBagsForm(): Form {
        return findFormById("choose_bags")
    }

    /**
     * Creates one empty selection list per section of the chooseBagsList control and replaces any
     * earlier lists. first throws NoSuchElementException when the choose_bags form has no control
     * with that id. It must run before the UI fills bagSelections, which buildBagTagMap and
     * buildPassengerBags read.
     */
    fun initBagChooserSections() {
        val chooseBagsForm = getChooseBagsForm()
        val listControl = chooseBagsForm.controls.first { it.id == "chooseBagsList" }
        val numSections = listControl.sections.size
        stateHolder.setBagSections(List(numSections) { mutableStateListOf() })
    }

    fun getSelectedBagType(): String? {
        return selectedBagType
    }

    fun setSelectedBagType(selectedBagType: String?) {
        this.selectedBagType = selectedBagType
    }

    fun getChooseDeliveryForm(): Form {
        return findFormById("choose_delivery")
    }

    fun getCountries(): Countries {
        return countriesState.value
    }

    fun getCountryData(): CountryData = countryData

    fun getCountrySelection(): Pair<String, Boolean>? = countrySelectionState.value

    private fun filterCountriesByName(country: String): List<Country> {
        return getCountries().countryCodes.filter { it.name == country }
    }

    /**
     * Returns at once; until the coroutine stores the result, callers that look countries up see
     * an empty list.
     */
    fun loadCountryData() {
        viewModelScope.launch {
            setCountriesState(getCountryData().getCountryData())
        }
    }

    /**
     * Uses only the first static content entry, and first throws on an empty list. Example:
     * bagCount 2 and passengerCount 3 turn "Bag {bagNumber} of {selectedBagsCount}" into "Bag 2 of
     * 3".
     */
    fun formatStaticContent(form: Form): String {
        val staticContent = form.staticContent.first()
        return staticContent.replace("{bagNumber}", formState.bagCount.toString())
            .replace("{selectedBagsCount}", formState.passengerCount.toString())
    }

    /**
     * Always carries the bagId and lastName navigation arguments; the flag only chooses the
     * version string.
     */
    override fun createFormWizardRequest(isZuluTrackMyBags: Boolean): FormWizardRequest {
        return FormWizardRequest(
            mapOf("bagId" to bagId, "lastName" to lastName),
            "wizard",
            "bso",
            getTrackMyBagsVersion(isZuluTrackMyBags)
        )
    }

    /**
     * Moves to the bag whose description form is given and keeps the passenger and bag counters in
     * step with passengers. If a key was already set, the passenger name mapped to the old key is
     * compared with the one mapped to the new key. A different name moves to the next passenger
     * (totalBags + 1) and restarts at bag 1, while the same name increments bagCount. With no key
     * yet, bagCount is just incremented. Example: keys A and B for Ann and C for Bob; going from A
     * to B gives bagCount 2, and from B to C gives the next passenger with bagCount 1.
     */
    fun setCurrentForm(form: Form) {
        if (stateHolder.flightNumber.isNotEmpty()) {
            // Read before the key changes; getValue throws NoSuchElementException when the key is
            // not in attributes.
            val verifyBag = getSelectedBagDescription()
            stateHolder.setCurrentKey(form.id.substringAfter("description_"))
            if (verifyBag != getSelectedBagDescription()) {
                stateHolder.setSelectedBagIndex(stateHolder.totalBags+1)
                stateHolder.setBagNumber(1)
            } else {
                stateHolder.setBagNumber(stateHolder.bagCount+1)
            }

        } else {
            stateHolder.setCurrentKey(form.id.substringAfter("description_"))
            stateHolder.setBagNumber(stateHolder.bagCount+1)
        }
        // Refreshes passengerCount for the key just set, so it must come after setCurrentKey.
        updateBagCountForCurrentKey()
    }

    fun formatTitle(form: Form): String {
        val content = form.title
        return content.replace("{bagNumber}", formState.bagCount.toString())
    }

    fun getDateState(): MutableState<Date?> {
        return dateState
    }

    /**
     * Colors and keys are parallel lists filled by addBagColor. Example: colors ("Red", "Blue")
     * with keys ("red", "blue") return "Blue" for "blue". An unknown key gives index -1 and the
     * list access throws.
     */
    fun getColorForKey(colorKey: String): String {
        val index = formState.bagTagNumbers.second.indexOf(colorKey)
        return formState.bagTagNumbers.first[index]
    }

    fun getProfileDataSource() = myProfileDataSource

    fun getPassengers(): SnapshotStateList<Passenger> {
        return passengers
    }

    fun getFormState2(): FormWizardUiForm {
        return formState
    }

    fun getSelectedCountryName(): String {
        return selectedCountryName
    }

    private fun String.isValidEmail(): Boolean {
        return !StringUtils2.isEmpty(this) && PatternsCompat.EMAIL_ADDRESS.matcher(this).matches()
    }

    @VisibleForTesting
    fun getSelectedBagDescription(): String {
        return formState.attributes.getValue(formState.flightNumber)
    }

    /**
     * Null input gives null. Otherwise it returns the first address whose primaryAddress is "Y",
     * else the last address, else null for an empty list.
     */
    @VisibleForTesting
    fun selectPrimaryAddress(response: List<Address>?): Address? {
        if (response == null) return null
        return response.find { it.primaryAddress == "Y" } ?: response.lastOrNull()
    }

    /**
     * Follows the same rule as selectPrimaryAddress but with a Boolean primary flag;
     * selectPrimaryPhone below does the same.
     */
    @VisibleForTesting
    fun selectPrimaryEmail(response: List<EmailModel>?): EmailModel? {
        if (response == null) return null
        return response.find { it.primaryEmail } ?: response.lastOrNull()
    }

    @VisibleForTesting
    fun selectPrimaryPhone(response: List<Phone>?): Phone? {
        if (response == null) return null
        return response.find { it.primaryPhone } ?: response.lastOrNull()
    }

    /**
     * Only a SuccessResult2 with non-null data is applied; any other result leaves the form
     * unchanged. applyPersonalData finds no country name while the country list is still empty.
     */
    fun loadProfileData(contactInfoGraphQLRequest: String, isZuluAddressFields: Boolean) {
        viewModelScope.launch {
            val personalDataResponse = getProfileDataSource().getPersonalData(contactInfoGraphQLRequest)
            if(personalDataResponse is SuccessResult2) {
                val profileData = personalDataResponse.data ?: return@launch
                applyPersonalData(profileData, isZuluAddressFields)
            }
        }
    }

    /**
     * Matches the primary address's country against each loaded country code and returns the first
     * matching name. Returns null when countries are not loaded, there is no address, or no code
     * matches.
     */
    @VisibleForTesting
    fun findCountryNameForProfile(response: PersonalDataResponse): String? {
        getCountries().countryCodes.forEach { country ->
            val address = selectPrimaryAddress(response.data.personalData.addresses)
            if (country.countryCode == address?.country) { return country.name}
        }
        return null
    }

    fun getTrackMyBagsVersion(isZuluTrackMyBags: Boolean): String {
        return if(isZuluTrackMyBags) "v5" else "v4"
    }

    fun setContactSelection(pair: Pair<String, Boolean>?) {
        countrySelectionState.value = pair
    }

    /**
     * The country selection is stored before the phone and address are applied, because
     * applyPhoneNumber and loadAddressFields both read getCountrySelection. When no country name
     * is found, the earlier selection stays in place and those steps use it.
     */
    @VisibleForTesting
    fun applyPersonalData(response: PersonalDataResponse, isZuluAddressFields: Boolean) {
        val countryName = findCountryNameForProfile(response)
        if(countryName != null) {
            setCountry(countryName)
            setContactSelection(Pair(countryName, isZuluAddressFields))
        }
        // The email goes through setEmailAddress into the value read back as formState.email,
        // which validateFields checks.
        selectPrimaryEmail(response.data.personalData.emails)?.let {
            setEmailAddress(it.email)
        }
        selectPrimaryPhone(response.data.personalData.phones)?.let { phone ->
            applyPhoneNumber(phone)
        }
        selectPrimaryAddress(response.data.personalData.addresses)?.let { address ->
            applyAddress(address)
        }
    }

    /**
     * Here phoneCode holds the country's name and countryCode its dialling code; both must be
     * found, or nothing is written. The "Name (+code)" label is stored first, because
     * setCountryAndPhoneCode puts the bare code into firstName, which the next line strips from
     * the E.164 number after its first occurrence. Example: country France with code 33 and e164
     * "+33612345678" store "France (+33)" and phone "612345678".
     */
    @VisibleForTesting
    fun applyPhoneNumber(phoneNumber: Phone) {
        val selectedCountry = getCountrySelection()?.first

        val phoneCode = getCountries().countryCodes.find { it.name == selectedCountry }?.name.orEmpty()

        val countryCode = getCountries().countryCodes.find { it.name == selectedCountry }?.phoneCode.orEmpty()

        if (phoneCode.isNotEmpty() && countryCode.isNotEmpty()) {
            setCountryAndPhoneCode("$phoneCode (+$countryCode)")
            setPhoneNumber(phoneNumber.e164.substringAfter(formState.firstName))
        }
    }

    /**
     * Only non-null parts overwrite the form; null parts keep what is already there. The state is
     * resolved asynchronously by loadAddressFields, while the required flag is set at once from
     * whether stateProvince has any non-blank text. Every write goes to the permanent or temporary
     * slot according to isTemporaryAddress.
     */
    @VisibleForTesting
    fun applyAddress(address: Address) {
        address.addressLine1?.let { setAddressLine1(it) }
        address.addressLine2?.let { setAddressLine2(it) }
        address.city?.let { setCity(it) }
        address.postalCode?.let { setPostalCode(it) }
        address.stateProvince?.let { loadAddressFields(it) }
        setAddressRequired(!address.stateProvince.isNullOrBlank())
    }

    /**
     * Expects text like "France (+33)": the full text is stored as country and the digits between
     * "(+" and ")" as firstName. substringBetween returns null when either marker is missing, and
     * assigning that to the non-null String throws NullPointerException.
     */
    fun setCountryAndPhoneCode(countryAndPhoneCode: String) {
        val result: String = StringUtils.substringBetween(countryAndPhoneCode, "(+", ")")

        stateHolder.setBagBrand(countryAndPhoneCode)
        stateHolder.setStateCode(result)
    }

    /**
     * Stores the text as the address type label (initially "Permanent Address") and then clears
     * every address field, so switching address type does not keep old values.
     */
    fun setAddress(address: String) {
        stateHolder.setStateName(address)
        clearAddressFields()
    }

    /**
     * Read back as formState.notes.
     */
    fun setDeliveryInstructions(deliveryInstructions: String) {
        stateHolder.setPostalCodeText(deliveryInstructions)
    }

    fun setAlternatePhoneNumber(alternatePhoneNumber: String) {
        stateHolder.setBrandText(alternatePhoneNumber)
    }

    fun setPhoneNumber(phoneNumber: String) {
        stateHolder.setBagKeyText(phoneNumber)
    }

    fun setEmailAddress(emailAddress: String) {
        stateHolder.setDeliveryNote(emailAddress)
    }

    fun setAlternateEmailAddress(alternateEmailAddress: String) {
        stateHolder.setAlternateEmail(alternateEmailAddress)
    }

    // Permanent address values are kept in the first slot of each pair, temporary address values in the second.
    fun setCountry(country: String) {
        // Copies the current pair and replaces only one slot, so the other address type's value
        // survives; the country is read back as cityPair.
        if (formState.isTemporaryAddress) stateHolder.setFirstPair(formState.cityPair.copy(second = country))
        else stateHolder.setFirstPair(formState.cityPair.copy(first = country))
    }

    fun setAddressLine1(address: String) {
        if (formState.isTemporaryAddress) stateHolder.setProfilePair(formState.addressLine1.copy(second = address))
        else stateHolder.setProfilePair(formState.addressLine1.copy(first = address))
    }

    fun setAddressLine2(address: String) {
        if (formState.isTemporaryAddress) stateHolder.setAddressPair(formState.addressLine2.copy(second = address))
        else stateHolder.setAddressPair(formState.addressLine2.copy(first = address))
    }

    fun setCity(city: String) {
        if (formState.isTemporaryAddress) stateHolder.setCountryPair(formState.city.copy(second = city))
        else stateHolder.setCountryPair(formState.city.copy(first = city))
    }

    /**
     * The name and code go into separate pairs, alternateName and postalCodes, always into the
     * same slot.
     */
    fun setState(state: String, stateCode: String) {
        if (formState.isTemporaryAddress) {
            stateHolder.setStateSelection(formState.alternateName.copy(second = state))
            stateHolder.setStateCountry(formState.postalCodes.copy(second = stateCode))
        }  else {
            stateHolder.setStateSelection(formState.alternateName.copy(first = state))
            stateHolder.setStateCountry(formState.postalCodes.copy(first = stateCode))
        }
    }

    fun setPostalCode(postalCode: String) {
        if(formState.isTemporaryAddress) stateHolder.setContactPair(formState.state.copy(second = postalCode))
        else stateHolder.setContactPair(formState.state.copy(first = postalCode))
    }

    /**
     * Stored in consentFlags; applyAddress sets it from whether the profile has a state or
     * province.
     */
    fun setAddressRequired(isRequired: Boolean) {
        if (formState.isTemporaryAddress) stateHolder.setTemporaryAddressFlags(formState.consentFlags.copy(second = isRequired))
        else stateHolder.setTemporaryAddressFlags(formState.consentFlags.copy(first = isRequired))
    }

    /**
     * Read back as addressApartment, while setLocationName below is read back as addressSuite.
     */
    fun setLocation(location: String) {
        stateHolder.setLocationNameValue(location)
    }

    fun setLocationName(locationName: String) {
        stateHolder.setLocationNameText(locationName)
    }

    fun setSelectedCountryName(name: String) {
        selectedCountryName = name
    }

    /**
     * Clears both slots of each address pair, the two location texts and the date. The country
     * (cityPair) and the consentFlags pair are left as they are.
     */
    fun clearAddressFields() {
        stateHolder.setProfilePair(Pair("", ""))
        stateHolder.setAddressPair(Pair("", ""))
        stateHolder.setCountryPair(Pair("", ""))
        stateHolder.setStateSelection(Pair("", ""))
        stateHolder.setStateCountry(Pair("", ""))
        stateHolder.setContactPair(Pair("", ""))
        stateHolder.setLocationNameText("")
        stateHolder.setLocationNameValue("")
        dateState.value = null
    }

    /**
     * Maps each selected bag's key to its passenger's full name. The key is the text after the
     * first "#" in bagNumber, so "#A12" gives "A12", and a value with no "#" gives an empty key.
     * Selections are sorted by fullName and associate keeps that order, so keys come grouped per
     * passenger in the same order buildPassengerBags uses. Duplicate keys keep the last entry.
     */
    fun buildBagTagMap() {
        stateHolder.setSubTypeMap(formState.bagSelections
            .flatten()
            .sortedBy { it.fullName }
            .associate { StringUtils.substringAfter(it.bagNumber, "#") to it.fullName }
        )
    }

    /**
     * Clears and rebuilds passengers from the bag selections, with one Passenger per full name in
     * full-name order. Each Passenger gets one ClaimFileRequestBag per selected row, carrying that
     * bag's tag number and unique id from its description form and a fresh, empty Description.
     * Running it again discards every description entered so far.
     */
    fun buildPassengerBags() {
        passengers.clear()
        formState.bagSelections
            .flatten()
            .sortedBy { it.fullName }
            .groupBy { it.fullName }
            .forEach { (_, rows) ->
                val bags = mutableListOf(ClaimFileRequestBag(description = Description())).apply {
                    // The placeholder bag is removed at once, so each list holds only the rows'
                    // bags.
                    clear()
                    rows.forEach {
                        add(
                            ClaimFileRequestBag(
                                it.bagId,
                                getBagDescriptionForm(it.bagId).additionalData.bagTagNum,
                                getBagDescriptionForm(it.bagId).additionalData.bagUniqueId,
                                Description()
                            )
                        )
                    }
                }
                // Names come from the group's first row; all rows in a group share the same full
                // name.
                passengers.add(
                    Passenger(
                        bags,
                        rows.first().firstName,
                        rows.first().lastName
                    )
                )
            }
    }

    fun setEditField(editField: Boolean) {
        stateHolder.setEditFieldFlag(editField)
    }

    /**
     * Enables submit (isSubmitEnabled) only when the current bag has a color, a brand and a bag
     * type; each setter for these three calls it again.
     */
    @VisibleForTesting
    fun validateBagForm() {
        stateHolder.setAddressFlag(getCurrentDescription().color.isNotEmpty()
                && getCurrentDescription().brandName.isNotEmpty()
                && getCurrentDescription().bagType.isNotEmpty())
    }

    /**
     * Stores the index as both maxBags and stepIndex, then copies the IATA code of that
     * bagSubTypes entry into the current description. The index must lie within bagSubTypes, which
     * loadBagTypes fills.
     */
    fun selectBagTypeIndex(bagTypeIndex: Int) {
        stateHolder.setBagTypeSelection(bagTypeIndex)
        stateHolder.setBagIndex(bagTypeIndex)
        getCurrentDescription().iataCode = formState.bagSubTypes[formState.stepIndex].iataCode
    }

    /**
     * Changing the type clears the chosen sub-type index and reloads bagTypes and bagSubTypes for
     * the current bag's form, filtered by this type.
     */
    fun selectBagType(bagType: String) {
        stateHolder.setBagTypeText(bagType)
        stateHolder.setBagTypeSelection(null)
        updateBagTypeControl()
    }

    /**
     * Stores the type text from selectBagType together with the sub-type; type "Suitcase" and
     * sub-type "Hard" give "Suitcase: Hard".
     */
    fun setBagType2(subTypeSelected: String) {
        getCurrentDescription().bagType = formState.comments + ": $subTypeSelected"
        validateBagForm()
    }

    fun setBagDescription(description: String) {
        getCurrentDescription().additionalDescription = description
    }

    /**
     * Sets isTemporaryAddress, which decides which slot every address setter writes.
     */
    fun setDeliverTemporaryAddress(isDeliverMyBagsTemporaryAddressFlow: Boolean) {
        stateHolder.setAddressValid(isDeliverMyBagsTemporaryAddressFlow)
    }

    fun setBagBrand(bagBrand: String) {
        getCurrentDescription().brandName = bagBrand
        validateBagForm()
    }

    /**
     * Moves to the next key in attributes. selectedIndex is incremented, the type and sub-type
     * choices and the submit flag are reset, and setCurrentForm updates the passenger and bag
     * counters. elementAt throws IndexOutOfBoundsException once selectedIndex passes the last key.
     */
    fun advanceToNextBag() {
        stateHolder.setSubTypeIndex(formState.selectedIndex + 1)
        stateHolder.setBagTypeSelection(null)
        stateHolder.setBagSubTypes(emptyList())
        stateHolder.setBagTypeText("")
        stateHolder.setAddressFlag(false)
        val bags = formState.attributes.keys.elementAt(formState.selectedIndex)
        setCurrentForm(getBagDescriptionForm(bags))
    }

    /**
     * Counts the keys that map to the same passenger as the current key, which gives that
     * passenger's number of bags. Example: {A: Ann, B: Ann, C: Bob} with key B gives 2.
     */
    @VisibleForTesting
    fun updateBagCountForCurrentKey() {
        val flightCode = formState.attributes.getValue(formState.flightNumber)
        stateHolder.setSelectedBagCount(formState.attributes.filterValues { it == flightCode }.size)
    }

    /**
     * Puts the walk back at the start. With currentKey empty, the next setCurrentForm takes the
     * no-key branch and leaves totalBags at 0 and bagCount at 1.
     */
    fun resetBagFields() {
        stateHolder.setSubTypeIndex(0)
        stateHolder.setSelectedBagIndex(0)
        stateHolder.setBagNumber(0)
        stateHolder.setStateIndex(0)
        stateHolder.setCityIndex(0)
        stateHolder.setCurrentKey("")
    }

    /**
     * After the reset selectedIndex is 0, so this opens the first bag's form as passenger 0, bag
     * 1.
     */
    fun resetAndAdvance() {
        resetBagFields()
        val bags = formState.attributes.keys.elementAt(formState.selectedIndex)
        setCurrentForm(getBagDescriptionForm(bags))
    }

    /**
     * Opens an already described bag for editing by replaying the walk from the first key.
     * Advancing once per position before the bag's key rebuilds totalBags, bagCount and
     * selectedIndex just as moving forward does. A bag id not in attributes gives index -1, and
     * the form stays on the first bag. The submit flag is set last because each advance clears it.
     */
    fun showPassengerBag(passengerBagInfo: Passenger, bagIndex: Int) {
        resetBagFields()
        setEditField(true)
        val bagId = passengerBagInfo.bags[bagIndex].bagId
        val targetIndex = formState.attributes.keys.toList().indexOf(bagId)
        setCurrentForm(getBagDescriptionForm(formState.attributes.keys.first()))
        for (i in 0 until targetIndex) {
            advanceToNextBag()
        }
        stateHolder.setAddressFlag(true)
    }

    /**
     * Does nothing while the selection is null or when no country has the selected name. On
     * success the state name is looked up by code and stored with setState; this lands
     * asynchronously, in whichever slot isTemporaryAddress picks at that moment. An ErrorResult
     * clears the stored response, and other results leave it unchanged.
     */
    fun loadAddressFields(stateProvince: String) {
        viewModelScope.launch {
            val (countryName, isZuluAddressFields) = getCountrySelection() ?: return@launch
            val request = AddressFieldsRequest(filterCountriesByName(countryName).firstOrNull()?.countryCode ?: return@launch)
            // The flag chooses which address fields call is made; both take the same request.
            val addressFieldsResponse = if (isZuluAddressFields) {
                getAddressFieldsDataSource().getAddressFieldsAWSData(request)
            } else {
                getAddressFieldsDataSource().getAddressFields(request)
            }
            if (addressFieldsResponse is SuccessResult2) {
                val response = addressFieldsResponse.data ?: return@launch
                setAddressFieldsResponse(response)
                // When no value has this code, or the values are null, the state fields stay
                // unchanged.
                val value = response.addressFields.addressLine7.values?.find { it.code == stateProvince }?.value
                value?.let { setState(it, stateProvince) }
            } else if (addressFieldsResponse is ErrorResult) {
                setAddressFieldsResponse(null)
            }
        }

    }

    /**
     * Stores the key on the current description and inserts the display color and key at
     * selectedIndex into the two parallel lists read by getColorForKey. The lists start with one
     * empty entry each, so a first insert of "Red" and "red" at index 0 gives (["Red", ""],
     * ["red", ""]). Each call inserts and shifts later entries right, and an index above the list
     * size throws.
     */
    fun addBagColor(bagColor: String, bagKey: String) {
        getCurrentDescription().color = bagKey
        val colorState = formState.bagTagNumbers.first.toMutableList()
        colorState.add(formState.selectedIndex, bagColor)
        val keyState = formState.bagTagNumbers.second.toMutableList()
        keyState.add(formState.selectedIndex, bagKey)
        stateHolder.setSubTypePairs(colorState to keyState)
        validateBagForm()
    }

    /**
     * Keeps the row and its key, read back as selectedRow and deliveryOption.
     */
    fun setDeliveryOption(deliveryOption: Row) {
        stateHolder.setSelectedRow(deliveryOption)
        stateHolder.setSelectedBagKey(deliveryOption.key)
    }

    /**
     * first throws NoSuchElementException when no loaded country has this name, which includes any
     * call before loadCountryData completes.
     */
    fun selectCountry(country: String, isZulu: Boolean) {
        val countryCode = filterCountriesByName(country).first().countryCode
        makeAddressFieldsRequest(countryCode, isZulu)
    }

    /**
     * Uses the form of the bag at selectedIndex; when that form has no bagType control, nothing
     * changes.
     */
    fun updateBagTypeControl() {
        val bagDescriptionForm = getBagDescriptionForm(formState.attributes.keys.elementAt(formState.selectedIndex))
        bagDescriptionForm.controls.firstOrNull { it.id == "bagType" }?.let { bagTypeControl -> loadBagTypes(bagTypeControl) }
    }

    /**
     * Keeps the bag types whose type equals the chosen type text, then flattens their sub-types in
     * order into bagSubTypes, which selectBagTypeIndex indexes.
     */
    fun loadBagTypes(bagTypeControl: FormControl) {
        stateHolder.setBagTypes(bagTypeControl.bagType.bagTypeModalData.filter { it.type == formState.comments })
        stateHolder.setBagSubTypes(
            formState.bagTypes.flatMap { it.bagSubTypes }
        )
    }

    /**
     * Parses like setCountryAndPhoneCode: the full text goes to deliveryDate and the digits
     * between "(+" and ")" to lastName. Text without those markers throws NullPointerException.
     */
    fun setAlternateCountryCode(alternateCountryCode: String) {
        val result: String = StringUtils.substringBetween(alternateCountryCode, "(+", ")")

        stateHolder.setPrimaryText(alternateCountryCode)
        stateHolder.setAlternateLocation(result)
    }

    /**
     * Keeps each screen value in its own Compose MutableState, so reads during composition
     * recompose when it changes. Interface properties and setters use different names for the same
     * backing state, for example setBagKeyText feeds mobileNumber, so trace a value by its backing
     * field. Address pairs hold the permanent value first and the temporary value second.
     */
    class BaggageFormStateImpl : FormWizardUiForm {
        private val brandName = mutableStateOf("")
        private val primaryLocation = mutableStateOf("")
        private val proceedEnabled = mutableStateOf(true)
        private val editEnabled = mutableStateOf(true)
        private val bagTypesState: MutableState<List<BagType>> = mutableStateOf(emptyList())
        private val bagSubTypesState = mutableStateOf(listOf<BagSubTypes>())
        private val bagTypeSelection: MutableState<Int?> = mutableStateOf(null)
        private val bagIndex = mutableStateOf(0)
        private val bagCountState = mutableStateOf(0)
        private val selectedCount = mutableStateOf(0)
        private val editFieldFlag = mutableStateOf(false)
        /**
         * Initial address type label, replaced by setStateName.
         */
        private val stateLabel = mutableStateOf("Permanent Address")
        private val locationName = mutableStateOf("")
        private val deliveryNote = mutableStateOf("")
        private val emailPair = mutableStateOf("" to "")
        private val phonePair = mutableStateOf("" to "")
        private val addressPair = mutableStateOf("" to "")
        private val cityPairState = mutableStateOf("" to "")
        private val statePair = mutableStateOf("" to "")
        private val countryPair = mutableStateOf("" to "")
        private val flagPair = mutableStateOf(false to false)
        private val contactPair = mutableStateOf("" to "")
        private val selectedBagTypeName = mutableStateOf("")
        /**
         * A plain var, so replacing the list through setBagSections is not observed; only changes
         * inside the inner snapshot lists are.
         */
        private var bagColorSections: List<SnapshotStateList<SelectionValidator.RowSelection>> = mutableStateListOf()
        private val phoneNumberText = mutableStateOf("")
        private val alternateEmail = mutableStateOf("")
        private val stateCode = mutableStateOf("")
        private val alternateLocation = mutableStateOf("")
        private val phoneCode = mutableStateOf("")
        private val brandText = mutableStateOf("")
        private val bagTypeText = mutableStateOf("")
        private val iataCode = mutableStateOf("")
        private val selectedRowState = mutableStateOf<Row?>(null)
        private val bagSubTypeMap = mutableStateOf(mapOf<String, String>())
        private val selectedBagTypeIndex = mutableStateOf(0)
        private val bagNumber = mutableStateOf(0)
        private val currentKey = mutableStateOf("")
        private val bagKeyText = mutableStateOf("")
        private val stateCountryCode = mutableStateOf("")
        private val postalCodeText = mutableStateOf("")
        private val validFlag = mutableStateOf(false)
        private val stateIndex = mutableStateOf(0)
        private val cityIndex = mutableStateOf(0)
        /**
         * Starts with one empty color and one empty key, which addBagColor inserts in front of.
         */
        private val bagColorPairs = mutableStateOf(listOf("") to listOf(""))
        private val addressValid = mutableStateOf(true)
        private val addressRequired = mutableStateOf(true)
        /**
         * While false, the address setters write the permanent slot.
         */
        private val temporaryAddress =  mutableStateOf(false)

        override val addressType: String get() {
            return stateLabel.value
        }

        /**
         * Writes bagNumber, which is read back as totalBags, the passenger index used by
         * getCurrentDescription.
         */
        fun setSelectedBagIndex(bagNumber: Int) {
            this.bagNumber.value = bagNumber
        }

        /**
         * Holds the dialling code digits set by setCountryAndPhoneCode.
         */
        override val firstName: String get() {
            return stateCode.value
        }

        override val mobileNumber: String get() {
            return phoneCode.value
        }

        override val notes: String get() {
            return selectedBagTypeName.value
        }

        override val isEditable: Boolean get() {
            return proceedEnabled.value
        }

        override val middleName: String get() {
            return brandText.value
        }

        override val comments: String get() {
            return bagTypeText.value
        }

        override val lastName: String get() {
            return alternateLocation.value
        }

        /**
         * The key of the bag being described, set by setCurrentForm and cleared by resetBagFields.
         */
        override val flightNumber: String get() {
            return currentKey.value
        }

        override val email: String get() {
            return phoneNumberText.value
        }

        override val addressLine1: Pair<String, String> get() {
            return phonePair.value
        }

        override val addressLine2: Pair<String, String> get() {
            return addressPair.value
        }

        override val city: Pair<String, String> get() {
            return cityPairState.value
        }

        override val alternateName: Pair<String, String> get() {
            return statePair.value
        }

        override val maxBags: Int? get() {
            return bagTypeSelection.value
        }

        override val state: Pair<String, String> get() {
            return contactPair.value
        }

        override val country: String get() {
            return brandName.value
        }

        /**
         * Maps each bag key to its passenger's full name, as built by buildBagTagMap.
         */
        override val attributes: Map<String, String> get() {
            return bagSubTypeMap.value
        }

        override val stepIndex: Int get() {
            return bagIndex.value
        }

        override val isLoading: Boolean get() {
            return addressRequired.value
        }

        override val isFormValid: Boolean get() {
            return editFieldFlag.value
        }

        override val postalCodes: Pair<String, String> get() {
            return countryPair.value
        }

        /**
         * The 1-based position of the current bag within its passenger.
         */
        override val bagCount: Int get() {
            return bagCountState.value
        }

        override val phoneNumber: String get() {
            return alternateEmail.value
        }

        override val isContactRequired: Boolean get() {
            return editEnabled.value
        }

        override val isSubmitEnabled: Boolean get() {
            return validFlag.value
        }

        override val bagTagNumbers: Pair<List<String>, List<String>> get() {
            return bagColorPairs.value
        }

        override val consentFlags: Pair<Boolean, Boolean> get() {
            return flagPair.value
        }

        override val isTemporaryAddress: Boolean get() {
            return temporaryAddress.value
        }

        override val cityPair: Pair<String, String> get() {
            return emailPair.value
        }

        override val isDomestic: Boolean get() {
            return addressValid.value
        }

        override val passengerCount: Int get() {
            return selectedCount.value
        }

        /**
         * The position of the current key in attributes, moved forward by advanceToNextBag.
         */
        override val selectedIndex: Int get() {
            return selectedBagTypeIndex.value
        }

        override val deliveryDate: String get() {
            return primaryLocation.value
        }

        override val deliveryOption: String get() {
            return bagKeyText.value
        }

        override val addressApartment: String get() {
            return locationName.value
        }

        override val selectedRow: Row? get() {
            return selectedRowState.value
        }

        override val addressSuite: String get() {
            return deliveryNote.value
        }

        override val totalBags: Int get() {
            return bagNumber.value
        }

        override val bagSelections: List<SnapshotStateList<SelectionValidator.RowSelection>> get() {
            return bagColorSections
        }

        override val bagSubTypes: List<BagSubTypes> get() {
            return bagSubTypesState.value
        }

        override val bagTypes: List<BagType> get() {
            return bagTypesState.value
        }

        /**
         * Writes bagCountState, read as bagCount, and not bagNumber.
         */
        fun setBagNumber(i: Int) {
            bagCountState.value = i
        }

        fun setValidFlag(b: Boolean) {
            addressValid.value = b
        }

        fun setAddressFlag(b: Boolean) {
            validFlag.value = b
        }

        fun setTemporaryAddressFlag(b: Boolean) {
            addressRequired.value = b
        }

        fun setPostalCodeText(postalCodeText: String) {
            selectedBagTypeName.value = postalCodeText
        }

        fun setLocationNameText(locationName: String) {
            this.deliveryNote.value = locationName
        }

        fun setLocationNameValue(locationName: String) {
            this.locationName.value = locationName
        }

        fun setSelectedRow(selectedRow: Row?) {
            this.selectedRowState.value = selectedRow
        }

        fun setContactPair(contactPair: Pair<String, String>) {
            this.contactPair.value = contactPair
        }

        fun setAddressValid(addressValid: Boolean) {
            temporaryAddress.value = addressValid
        }

        fun setBagTypeText(bagTypeText: String) {
            this.bagTypeText.value = bagTypeText
        }

        fun setAlternateLocation(alternateLocation: String) {
            this.alternateLocation.value = alternateLocation
        }

        fun setPrimaryText(primaryText: String) {
            this.primaryLocation.value = primaryText
        }

        fun setAlternateEmail(alternateEmail: String) {
            this.alternateEmail.value = alternateEmail
        }

        fun setStateName(stateName: String) {
            this.stateLabel.value = stateName
        }

        fun setBagBrand(bagBrand: String) {
            brandName.value = bagBrand
        }

        fun setBagSections(bagSections: List<SnapshotStateList<SelectionValidator.RowSelection>>) {
            this.bagColorSections = bagSections
        }

        fun setBrandText(brandText: String) {
            this.brandText.value = brandText
        }

        fun setDeliveryNote(deliveryNote: String) {
            this.phoneNumberText.value = deliveryNote
        }

        fun setStateCode(stateCode: String) {
            this.stateCode.value = stateCode
        }

        fun setBagTypes(bagTypes: List<BagType>){
            this.bagTypesState.value = bagTypes
        }

        fun setFieldsValid(valid: Boolean) {
            this.editEnabled.value = valid
        }

        fun setCountryPair(countryPair: Pair<String, String>) {
            this.cityPairState.value = countryPair
        }
        fun setAddressPair(addressPair: Pair<String, String>) {
            this.addressPair.value = addressPair
        }

        fun setStateCountry(stateCountry: Pair<String, String>)  {
            this.countryPair.value = stateCountry
        }

        fun setStateSelection(stateSelection: Pair<String, String>) {
            this.statePair.value = stateSelection
        }

        fun setFirstPair(flag: Pair<String, String>) {
            this.emailPair.value = flag
        }

        fun setTemporaryAddressFlags(flags: Pair<Boolean, Boolean>) {
            this.flagPair.value = flags
        }

        fun setProfilePair(profilePair: Pair<String, String>) {
            this.phonePair.value = profilePair
        }

        fun setFormValid(valid: Boolean) {
            this.proceedEnabled.value = valid
        }

        fun setBagTypeSelection(selection: Int?) {
            this.bagTypeSelection.value = selection
        }

        fun setBagIndex(index: Int) {
            this.bagIndex.value = index
        }

        fun setCityIndex(index: Int) {
            cityIndex.value = index
        }

        fun setCurrentKey(key: String) {
            this.currentKey.value = key
        }

        fun setSubTypeIndex(i: Int) {
            this.selectedBagTypeIndex.value = i
        }

        fun setStateIndex(i: Int) {
            this.stateIndex.value = i
        }

        fun setEditFieldFlag(flag: Boolean) {
            this.editFieldFlag.value = flag
        }

        fun setSelectedBagKey(key: String) {
            this.bagKeyText.value = key
        }

        fun setSelectedBagCount(selectedCount: Int) {
            this.selectedCount.value = selectedCount
        }

        fun setSubTypeMap(sub: Map<String, String>) {
            this.bagSubTypeMap.value = sub
        }

        fun setSubTypePairs(pairs: Pair<List<String>, List<String>>) {
            this.bagColorPairs.value = pairs
        }

        fun setBagSubTypes(bagSubTypes: List<BagSubTypes>) {
            this.bagSubTypesState.value = bagSubTypes
        }

        fun setBagKeyText(bagKeyText: String) {
            this.phoneCode.value = bagKeyText
        }

    }
}
