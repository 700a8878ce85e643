package com.cynorix.mobile.android.citydetail.viewmodel

import city.models.CityDetails

/**
 * Outcome of loading city details; ResultError may carry a null message.
 */
sealed class ResultState {
    object ResultLoading : ResultState()
    data class ResultError(val error: String?) : ResultState()
    data class ResultSuccess(val data: CityDetails) : ResultState()
}
