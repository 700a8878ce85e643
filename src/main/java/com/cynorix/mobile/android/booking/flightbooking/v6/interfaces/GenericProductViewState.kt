/*
 * Models the three states a Generic Product load can report: a loading flag, a GPMModel result, or
 * an error.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.interfaces

import com.cynorix.mobile.android.booking.flightbooking.v6.models.GPMModel
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail

/**
 * State of the Generic Product Library, shared across layers
 */
sealed class GenericProductViewState {

    data class Loading(val isLoading: Boolean) : GenericProductViewState()

    data class Success(val gpmModel:GPMModel): GenericProductViewState()

    /**
     * The error may be null, so consumers must handle an error state that has no detail.
     */
    data class Error(val error: ErrorDetail?):GenericProductViewState()
}
