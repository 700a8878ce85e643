package com.cynorix.mobile.android.citydetail.viewmodel

import city.models.CityDetails

/**
 * Outcome of loading city details; Error may carry a null message.
 */
sealed class ResultState {
    object ResultLoading : ResultState()
    data class Error(val error: String?) : ResultState()
    data class Success(val data: CityDetails) : ResultState()
}
