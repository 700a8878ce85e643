/*
 * Builds a claim-file creation request from the wizard form and submits it, publishing progress
 * through LiveData. A caller first calls buildCreateRequest with the form, confirmation number and
 * a BaggageFormViewModel, then passes the result to createFile. createFile runs in viewModelScope,
 * publishes Loading, then Success or Error depending on the repository result. findCountryCode
 * turns the form's country text into a code, and injectLinks wraps link keys in text with markup.
 */
package com.cynorix.mobile.android.bso.baggage.viewmodel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.initializer
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.commons.model.Countries
import com.cynorix.mobile.android.core.domain.baggageservice.BaggageDataSource
import com.cynorix.mobile.android.core.domain.baggageservice.request.ClaimFileCreateRequest
import com.cynorix.mobile.android.core.domain.baggageservice.request.ContactInfo
import com.cynorix.mobile.android.core.domain.baggageservice.request.DeliveryAddress
import com.cynorix.mobile.android.core.domain.baggageservice.request.PermanentAddress
import com.cynorix.mobile.android.core.domain.baggageservice.response.ClaimFileResponse
import com.cynorix.mobile.android.core.domain.baggageservice.response.Link
import com.cynorix.mobile.android.core.domain.formwizard.response.Api
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

class ReportConfirmationViewModel(
    private val repository: BaggageDataSource
) : ViewModel() {

    companion object {
        /**
         * Loading is set before each request; Success and Error are set after the repository
         * returns.
         */
        sealed interface ViewState {
            object Loading : ViewState
            data class Success(val claimFileResponse: ClaimFileResponse) : ViewState
            data class Error(val error: NetworkError?) : ViewState
        }

        /**
         * Each view model built by this factory gets its own new BaggageDataSource.
         */
        private val FACTORY = InitializerViewModelFactoryBuilder().apply {
            initializer {
                ReportConfirmationViewModel(BaggageDataSource())
            }
        }.build()

        val factory: ViewModelProvider.Factory
            get() = FACTORY
    }

    /**
     * Writable only inside this class; observers read it through state.
     */
    private val mutableState = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = mutableState

    fun createFile(
        claimFileCreateRequest: ClaimFileCreateRequest,
        isZuluTrackMyBags: Boolean,
        api: Api
    ) {
        // The coroutine is cancelled when the view model is cleared, so a result arriving after
        // that is never published.
        viewModelScope.launch {
            setState(ViewState.Loading)

            val result = repository.createFile(
                claimFileCreateRequest,
                isZuluTrackMyBags,
                api
            )
            when (result) {
                is ErrorResult -> setState(ViewState.Error(result.error))
                is SuccessResult2 -> {
                    // A success without data publishes Error with no network error.
                    result.data?.let {
                        setState(ViewState.Success(it))
                    } ?: setState(ViewState.Error(null))

                }
            }
        }
    }

    /**
     * Takes the text before "(+", or the whole string if it is absent, trims it, and returns the
     * code of the first country with that exact name. For example, "Canada (+1)" gives "Canada ".
     * After trimming, that is "Canada", whose code is returned. If no name matches, first throws
     * NoSuchElementException.
     */
    fun findCountryCode(countryAndPhoneCode: String, countries: Countries): String {
        val countryName = StringUtils.substringBefore(countryAndPhoneCode, "(+")

        return countries.countryCodes.first {
            it.name == countryName.trim()
        }.countryCode
    }

    /**
     * Returns null when no date is set, otherwise the date as month-day-year, e.g. "03-07-2024".
     */
    private fun formatDate(departureDate: MutableState<Date?>): String? {
        return departureDate.value?.let {
            DateFormatter.formatDatePattern(it, "MM-dd-yyyy")
        }
    }

    /**
     * Sets the LiveData value directly, so it must run on the main thread; viewModelScope's
     * default dispatcher satisfies that.
     */
    private fun setState(viewState: ViewState) {
        mutableState.value = viewState
    }

    /**
     * Assembles the request without network calls; passengers, the country list and the delivery
     * date come from baggageFormViewModel. The permanent and delivery addresses are chosen
     * independently. With DeliverMyBags and a flagged temporary address, both are filled: the
     * permanent one from the second elements and the delivery one from the first elements.
     */
    fun buildCreateRequest(
        formWizardUIForm: FormWizardUiForm,
        confirmationNumber: String,
        baggageFormViewModel: BaggageFormViewModel
    ): ClaimFileCreateRequest {
        val contactInfo = ContactInfo(
            firstName = formWizardUIForm.firstName,
            lastName = formWizardUIForm.lastName,
            email = formWizardUIForm.email,
            phoneNumber = formWizardUIForm.phoneNumber,
            mobileNumber = formWizardUIForm.mobileNumber,
            middleName = formWizardUIForm.middleName
        )

        val deliveryOption = formWizardUIForm.deliveryOption
        val passengers = baggageFormViewModel.getPassengers()
        val permanentAddress: PermanentAddress?

        if (formWizardUIForm.deliveryOption == "HoldAtBso") {
            // HoldAtBso takes the first element of each address pair.
            permanentAddress = PermanentAddress(
                firstLine = formWizardUIForm.addressLine1.first,
                secondLine = formWizardUIForm.addressLine2.first,
                city = formWizardUIForm.city.first,
                postalCode = formWizardUIForm.state.first,
                country = findCountryCode(
                    countryAndPhoneCode = formWizardUIForm.country,
                    countries = baggageFormViewModel.getCountries()
                ),
                state = formWizardUIForm.postalCodes.first
            )
        } else if (formWizardUIForm.addressType == "Temporary Address" && formWizardUIForm.isTemporaryAddress) {
            // Requires both the "Temporary Address" type and the isTemporaryAddress flag; then the
            // second element of each pair is used.
            permanentAddress = PermanentAddress(
                firstLine = formWizardUIForm.addressLine1.second,
                secondLine = formWizardUIForm.addressLine2.second,
                city = formWizardUIForm.city.second,
                postalCode = formWizardUIForm.state.second,
                country = findCountryCode(
                    countryAndPhoneCode = formWizardUIForm.country,
                    countries = baggageFormViewModel.getCountries()
                ),
                state = formWizardUIForm.postalCodes.second
            )
        } else {
            // Any other combination sends no permanent address.
            permanentAddress = null
        }

        val deliveryAddressInfo: DeliveryAddress? =
            if (formWizardUIForm.deliveryOption == "DeliverMyBags") {
                // Only the DeliverMyBags option produces a delivery address; empty suite or
                // apartment text is sent as null.
                DeliveryAddress(
                    firstLine = formWizardUIForm.addressLine1.first,
                    secondLine = formWizardUIForm.addressLine2.first,
                    city = formWizardUIForm.city.first,
                    postalCode = formWizardUIForm.state.first,
                    country = findCountryCode(
                        countryAndPhoneCode = formWizardUIForm.country,
                        countries = baggageFormViewModel.getCountries()
                    ),
                    state = formWizardUIForm.postalCodes.first,
                    addressType = formWizardUIForm.addressType.substringBefore(" Address")
                        .uppercase(Locale.ROOT),
                    deliveryDate = formatDate(baggageFormViewModel.getDateState()),
                    suite = formWizardUIForm.addressSuite.takeIf { it.isNotEmpty() },
                    apartment = formWizardUIForm.addressApartment.takeIf { it.isNotEmpty() },
                    notes = formWizardUIForm.notes
                )
            } else null

        // The raw deliveryOption string is passed through unchanged.
        return ClaimFileCreateRequest(
            confirmationNumber = confirmationNumber,
            contactInfo = contactInfo,
            deliveryOption = deliveryOption,
            passengers = passengers,
            permanentAddress = permanentAddress,
            deliveryAddressInfo = deliveryAddressInfo
        )
    }

    // Wraps every occurrence of a link key in "<_link>href|key</_link>" markup.
    fun injectLinks(staticContent: List<String>, links: List<Link>): List<String> {
        // Links are applied in list order to each template. For key "FAQ" and href "h", "See FAQ"
        // becomes "See <_link>h|FAQ</_link>". A later key that occurs inside markup inserted
        // earlier is replaced there as well.
        return staticContent.map { template ->
            links.fold(template) { acc, link ->
                acc.replace(
                    link.key,
                    "<_link>${link.href}|${link.key}</_link>"
                )
            }
        }
    }
}
