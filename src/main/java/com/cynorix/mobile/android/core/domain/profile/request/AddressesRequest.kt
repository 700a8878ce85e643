/*
 * Gson request body with a skymilesNumber and a list of ManageAddresses; both default to null, so
 * either can be left out.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

import com.cynorix.mobile.android.core.domain.profile.model.ManageAddresses
import com.google.gson.annotations.Expose

@Keep
data class AddressesRequest(
    @Expose val skymilesNumber: String? = null,
    @Expose val addresses: List<ManageAddresses>? = null
)
