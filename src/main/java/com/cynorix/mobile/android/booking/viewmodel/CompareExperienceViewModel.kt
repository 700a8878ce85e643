package com.cynorix.mobile.android.booking.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesViewModel
import com.cynorix.mobile.android.booking.repository.CompareExperiencesRepository
import com.cynorix.mobile.android.core.domain.compareexperiences.Brand
import com.cynorix.mobile.android.core.domain.compareexperiences.BrandAndProduct
import com.cynorix.mobile.android.core.domain.compareexperiences.CompareExperienceRequest
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Loads the cabin comparison of the given brands through the compare-experiences repository (the
 * service path the compare-experiences screen takes when its toggle is on) and publishes the
 * screen's states.
 */
@HiltViewModel
class CompareExperienceViewModel @Inject constructor(
    private val compareExperiencesRepository: CompareExperiencesRepository
) : ViewModel() {

    private val _uiState = MutableLiveData<CompareExperienceState>()
    val uiState: LiveData<CompareExperienceState> = _uiState

    /** Asks for the brands by id, each with no products. */
    fun getCompareExperienceResponse(brandIds: List<String>) {
        _uiState.value = CompareExperienceState.Loading(true)
        viewModelScope.launch {
            val request = CompareExperienceRequest(
                brandAndProducts = brandIds.map { BrandAndProduct(products = emptyList(), brand = Brand(it)) }
            )
            val result = compareExperiencesRepository.getCompareExperiences(request)
            _uiState.value = CompareExperienceState.Loading(false)
            _uiState.value = when (result) {
                is SuccessResult -> result.data?.let { CompareExperienceState.Success(it as CompareExperiencesViewModel) }
                    ?: CompareExperienceState.ShowError
                is ErrorResult -> CompareExperienceState.Error(result.error)
            }
        }
    }
}
