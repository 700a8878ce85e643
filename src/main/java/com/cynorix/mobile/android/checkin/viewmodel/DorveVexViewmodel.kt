package com.cynorix.mobile.android.checkin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.checkin.repository.DorveVexDataSource
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import kotlinx.coroutines.launch

/**
 * Saves one passenger's contact-tracing form and posts the outcome to updateDorveVexState.
 */
class DorveVexViewmodel(private val dataSource: DorveVexDataSource) : ViewModel() {
    private val mutableUpdateDorveVexState = MutableLiveData<UpdateDorveVexState>()
    val updateDorveVexState: LiveData<UpdateDorveVexState>
        get() = mutableUpdateDorveVexState

    /** Sends the passenger at passengerIndex, with the form as filled in, to the update call. */
    fun updateDorveVex(dorveVexResponseModel: DorveVexResponseModel, passengerIndex: Int) {
        val request = CybeDexRequest()
        request.passengers = listOf(dorveVexResponseModel.passengers[passengerIndex])
        viewModelScope.launch {
            when (val result = dataSource.updateDorveVex(request)) {
                is SuccessResult -> mutableUpdateDorveVexState.postValue(UpdateDorveVexState.UpdateDorveVexSuccess(result.data))
                is ErrorResult -> mutableUpdateDorveVexState.postValue(UpdateDorveVexState.UpdateDorveVexError(result.error))
            }
        }
    }
}
