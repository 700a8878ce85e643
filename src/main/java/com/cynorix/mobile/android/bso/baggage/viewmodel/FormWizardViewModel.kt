/*
 * Loads a form wizard definition and country-specific address fields for a Compose UI, and tracks
 * validation of the user's multi-choice selections. getFormWizardResponse posts Loading to
 * uiState, calls the form wizard data source in viewModelScope, and on success stores the response
 * and posts Success, after which findFormById can look up forms. makeAddressFieldsRequest fills
 * addressFieldsState from one of two data source calls, chosen by the isZulu flag.
 * validateSelections runs the SelectionValidator and writes the outcome into formState, which the
 * UI reads through getFormState. Subclasses supply only the request that selects which wizard is
 * loaded.
 */
package com.cynorix.mobile.android.bso.baggage.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import baggage2.SelectionValidator
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsDataSource
import com.cynorix.mobile.android.core.domain.addressfields.request.AddressFieldsRequest
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldsResponse
import com.cynorix.mobile.android.core.domain.formwizard.FormWizardDataSource
import com.cynorix.mobile.android.core.domain.formwizard.request.FormWizardRequest
import com.cynorix.mobile.android.core.domain.formwizard.response.FormWizardResponse
import com.cynorix.mobile.android.core.domain.formwizard.response.Section
import com.cynorix.mobile.android.core.domain.formwizard.response.Validations
import kotlinx.coroutines.launch

abstract class FormWizardViewModel(
    private val addressFieldsDataSource: AddressFieldsDataSource,
    private val formWizardDataSource: FormWizardDataSource,
    private val wizardUtil: SelectionValidator,
) : ViewModel() {

    lateinit var wizardResponse: FormWizardResponse

    /**
     * Carries the load lifecycle (Loading, Success, Error). setUiState assigns value directly, so
     * it must run on the main thread, as it does inside viewModelScope.
     */
    private val uiStateLiveData = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = uiStateLiveData

    /**
     * The default state is not submitted, isValidationSuccess true and an empty error, so an
     * untouched form shows no error. resetFormState restores this same instance.
     */
    private val defaultFormState: FormState = FormState(false, true, "")
    private val formState: MutableState<FormState> = mutableStateOf(defaultFormState)

    /**
     * This is the same state object as formState, typed as read-only. getFormState hands it out so
     * callers can observe changes but cannot assign to it.
     */
    private val readonlyFormState: State<FormState> = formState

    /**
     * Holds null both before any address request completes and after a failed one.
     */
    private val addressFieldsState: MutableState<AddressFieldsResponse?> = mutableStateOf(null)

    fun resetFormState() {
        formState.value = defaultFormState
    }

    fun setAddressFieldsResponse(addressFieldsResponse: AddressFieldsResponse?) {
        addressFieldsState.value = addressFieldsResponse
    }

    fun setUiState(state: UiState) {
        uiStateLiveData.value = state
    }

    fun validateSelections(
        multiChoiceSelections: List<SelectionValidator.RowSelection>,
        validations: Validations
    ) {
        // Both branches set formSubmitted to true, so after any call the UI can tell a checked
        // form from the default state. Success clears validationError, while a failure stores the
        // validator's message.
        when (val result = wizardUtil.validate(multiChoiceSelections, validations)) {
            is SelectionValidator.ValidationResult.Success -> {
                formState.value =
                    readonlyFormState.value.copy(
                        formSubmitted = true,
                        isValidationSuccess = true,
                        validationError = ""
                    )
            }

            is SelectionValidator.ValidationResult.ValidationFailure -> {
                formState.value = formState.value.copy(
                    formSubmitted = true,
                    isValidationSuccess = false,
                    validationError = result.message
                )
            }
        }
    }

    /**
     * first throws NoSuchElementException when no form has this id. wizardResponse must already be
     * set, which happens only on a successful load.
     */
    fun findFormById(id: String) = wizardResponse.forms.first {
        it.id == id
    }

    fun getAddressFieldsDataSource(): AddressFieldsDataSource = addressFieldsDataSource

    fun getAddressFieldsResponse(): AddressFieldsResponse? = addressFieldsState.value

    fun getFormState(): State<FormState> = readonlyFormState

    fun getFormWizardResponse(
        isZuluTrackMyBags: Boolean,
        isZuluFormWizard: Boolean,
        isShimRewriteWizardEnabled: Boolean
    ) {
        // Loading is posted synchronously before the coroutine starts, so observers see it before
        // any result.
        setUiState(UiState.Loading)
        viewModelScope.launch {
            val result = formWizardDataSource.getFormWizardResponse(
                createFormWizardRequest(isZuluTrackMyBags),
                isZuluFormWizard,
                isShimRewriteWizardEnabled
            )

            // ErrorResult posts Error with the data source's NetworkError. A SuccessResult2 with
            // null data posts nothing, so uiState stays at Loading.
            when (result) {
                is ErrorResult ->
                    setUiState(UiState.Error(result.error))

                is SuccessResult2 ->
                    result.data?.let {
                        // wizardResponse is assigned only here, on success with non-null data, before
                        // Success is posted so that its observers can call findFormById. Until then,
                        // findFormById throws UninitializedPropertyAccessException.
                        wizardResponse = it
                        setUiState(UiState.Success(it))
                    }
            }
        }
    }

    // Each concrete wizard supplies the request used to load its forms.
    abstract fun createFormWizardRequest(isZuluTrackMyBags: Boolean): FormWizardRequest

    fun makeAddressFieldsRequest(countryCode: String, isZulu: Boolean) {
            viewModelScope.launch {
                val addressFieldsResponse = when {
                    // Both branches build the same AddressFieldsRequest from countryCode; only the
                    // data source method differs.
                    isZulu -> getAddressFieldsDataSource().
                    getAddressFieldsAWSData(AddressFieldsRequest(countryCode))
                    else -> getAddressFieldsDataSource()
                        .getAddressFields(AddressFieldsRequest(countryCode))
                }

                // On failure the stored fields are cleared to null. On success with null data, the
                // previous value is kept.
                when (addressFieldsResponse) {
                    is ErrorResult ->
                        setAddressFieldsResponse(null)

                    is SuccessResult2 ->
                        addressFieldsResponse.data?.let {
                            setAddressFieldsResponse(it)
                        }
                }
            }
    }

    /**
     * Delegates to the validator to turn a Section into the RowSelection list type that
     * validateSelections accepts.
     */
    fun getSectionChoices(section: Section): List<SelectionValidator.RowSelection> {
        return wizardUtil.toSelections(section)
    }

    sealed class UiState {
        object Loading : UiState()
        data class Success(val response: FormWizardResponse) : UiState()
        /**
         * The error is nullable, so observers must handle an Error state that carries no
         * NetworkError.
         */
        data class Error(val error: NetworkError?) : UiState()
    }

    data class FormState(
        val formSubmitted: Boolean,
        val isValidationSuccess: Boolean,
        val validationError: String
    )
}
