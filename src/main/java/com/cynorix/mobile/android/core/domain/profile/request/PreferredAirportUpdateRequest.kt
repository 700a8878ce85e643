/*
 * Gson request body that nests an airport update under one exposed key and is typed as a profile
 * preference request.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class PreferredAirportUpdateRequest(
    @Expose
    val updatePreferredAirportRequest: UpdateAirportRequest
) : ManageProfilePreferenceRequest()
