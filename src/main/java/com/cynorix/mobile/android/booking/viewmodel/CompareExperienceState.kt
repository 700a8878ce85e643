package com.cynorix.mobile.android.booking.viewmodel

import com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesViewModel
import com.cynorix.mobile.android.basemodule.network.models.NetworkError

/** The states of the compare-experiences screen's load. */
sealed class CompareExperienceState {
    /** Progress is shown while [isLoading] is true and hidden when it turns false. */
    data class Loading(val isLoading: Boolean) : CompareExperienceState()

    data class Success(val response: CompareExperiencesViewModel) : CompareExperienceState()

    /** The service answered with an error. */
    data class Error(val error: NetworkError?) : CompareExperienceState()

    /** The service answered without a comparison to show. */
    object ShowError : CompareExperienceState()
}
