package com.cynorix.mobile.android.booking.viewmodel

/**
 * The business booking header of checkout: the company's name, whether it has a travel policy
 * to show, and the first trip's route, currency and trip type that open the policy details.
 */
data class BusinessHeaderModel(
    val corporateName: String?,
    val hasTravelPolicy: Boolean,
    val originAirportCode: String,
    val destAirportCode: String,
    val currencyCode: String,
    val tripType: String,
)
