/*
 * Sends an acknowledge-modal request through the data source and reports its progress as a
 * sequence of states on uiState. Each call posts Loading(true), waits in viewModelScope for the
 * result, posts Loading(false), and then posts Error or Success depending on the result type.
 */
package com.cynorix.mobile.android.booking.flightMessaging.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.booking.flightMessaging.repository.AcknowledgeModalDataSource
import kotlinx.coroutines.launch

class AcknowledgeModalViewModel(private val dataSource: AcknowledgeModalDataSource) : ViewModel() {
    private val _uiState = MutableLiveData<AcknowledgeModalViewState>()
    val uiState: LiveData<AcknowledgeModalViewState> = _uiState

    fun makeAcknowledgeModalRequest(href: String, payload: String) {
        // Posted before the coroutine starts, so observers see loading at once.
        updateUiState(AcknowledgeModalViewState.Loading(true))
        viewModelScope.launch {
            val acknowledgeModalResult = dataSource.getAcknowledgeModalResponse(href, payload)
            // Loading is cleared before the outcome is posted, so a finished call emits two
            // states.
            updateUiState(AcknowledgeModalViewState.Loading(false))
            if (acknowledgeModalResult is ErrorResult) {
                updateUiState(AcknowledgeModalViewState.Error(acknowledgeModalResult.error))
            } else if (acknowledgeModalResult is SuccessResult2) {
                val responseModel = acknowledgeModalResult.data
                // A success with null data posts nothing more, leaving Loading(false) as the last
                // state.
                responseModel?.let {
                    updateUiState(AcknowledgeModalViewState.Success(responseModel))
                }
            }
        }
    }

    @VisibleForTesting
    internal fun updateUiState(state: AcknowledgeModalViewState) {
        // Assigns with setValue, which must run on the main thread; viewModelScope runs on the
        // main dispatcher.
        _uiState.value = state
    }
}
