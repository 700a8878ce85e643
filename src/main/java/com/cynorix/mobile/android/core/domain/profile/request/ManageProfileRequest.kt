/*
 * Gathers address, phone, affiliation and password edits into one request, where each property
 * name selects the operation.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Every field defaults to null, so callers set only the edits they send; Gson skips null fields
 * unless serializeNulls is enabled.
 */
@Keep
data class ManageProfileRequest(
    @Expose
    val addAddressRequest: AddressesRequest? = null,
    @Expose
    val updateAddressRequest: AddressesRequest? = null,
    @Expose
    val deleteAddressRequest: AddressesRequest? = null,
    @Expose
    val addPhoneRequest: PhoneListRequest? = null,
    @Expose
    val updatePhoneRequest: PhoneListRequest? = null,
    @Expose
    val deletePhoneRequest: PhoneListRequest? = null,
    @Expose
    val updateAffiliationsRequest: AffiliationsRequest? = null,
    @Expose
    val updatePasswordRequest: UpdatePasswordRequest? = null
)
