package com.cynorix.form.builder.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.form.builder.model.EnrollmentRequest
import com.cynorix.form.builder.model.LoyaltyApi
import com.cynorix.form.builder.repository.EnrollmentRepository
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import kotlinx.coroutines.launch
import loyalty.LoyaltyResult

/**
 * Sends the SkyMiles enrollment built from the wizard's answers and exposes the outcome.
 */
class EnrollmentViewModel(private val repository: EnrollmentRepository) : ViewModel() {

    private val enrollmentResult = MutableLiveData<LoyaltyResult>()

    fun getEnrollmentResult(): LiveData<LoyaltyResult> = enrollmentResult

    fun enrollMember(loyaltyApi: LoyaltyApi, request: EnrollmentRequest) {
        viewModelScope.launch {
            when (val result = repository.getEnrollmentData(request, loyaltyApi)) {
                is SuccessResult -> enrollmentResult.value = LoyaltyResult.Success(result.data)
                is ErrorResult -> enrollmentResult.value = LoyaltyResult.Failure(result.error)
            }
        }
    }
}
