package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.InternalReferenceNumberEvent
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.InternalReferenceNumberModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Screen state of the internal reference number entry.
 */
data class InternalReferenceNumberViewState(
    val internalReferenceNumberModel: InternalReferenceNumberModel? = null
)

/**
 * Edits the internal reference number that checkout hands over under "internalReferenceNumberModel".
 */
@HiltViewModel
class InternalReferenceNumberViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val _internalReferenceNumberViewState = MutableStateFlow(
        InternalReferenceNumberViewState(savedStateHandle.get<InternalReferenceNumberModel>(INTERNAL_REFERENCE_NUMBER_MODEL))
    )
    val internalReferenceNumberViewState: StateFlow<InternalReferenceNumberViewState> =
        _internalReferenceNumberViewState.asStateFlow()

    private val _event = MutableLiveData<InternalReferenceNumberEvent>()
    val event: LiveData<InternalReferenceNumberEvent> = _event

    fun saveInternalReferenceNumber(referenceNumber: String, referenceNumberContent: String?) {
        _event.value = InternalReferenceNumberEvent.SaveInternalReferenceNumber(referenceNumber, referenceNumberContent.orEmpty())
    }

    fun navigateBack() {
        _event.value = InternalReferenceNumberEvent.NavigateBack
    }

    private companion object {
        const val INTERNAL_REFERENCE_NUMBER_MODEL = "internalReferenceNumberModel"
    }
}
