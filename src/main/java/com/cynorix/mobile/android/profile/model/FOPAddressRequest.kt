package com.cynorix.mobile.android.profile.model

import com.google.gson.annotations.Expose

/** manageProfile (JSON) body that adds, updates or deletes a stored form of payment; one request is set. */
data class FOPAddressRequest(
    @Expose val addFOPRequest: FOPRequest? = null,
    @Expose val updateFOPRequest: FOPRequest? = null,
    @Expose val deleteFOPRequest: FOPRequest? = null
)

data class FOPRequest(
    @Expose val skyMilesNumber: String,
    @Expose val fopPayment: FOPPayment,
    @Expose val addresses: FOPAddress?
)

data class FOPPayment(
    @Expose val paymentReferenceId: String?,
    @Expose val preferredIndicator: String?,
    @Expose val formatInd: String?,
    @Expose val fopAddressId: String?,
    @Expose val alias: String?,
    @Expose val billToAddressId: String?,
    @Expose val expirationDate: String?,
    @Expose val type: String?,
    @Expose val acctNumber: String?,
    @Expose val airplusAccountName: String?
)

data class FOPAddress(
    @Expose val type: String?,
    @Expose val geoLocation: String?,
    @Expose val geoLocationCode: String?,
    @Expose val primaryIndicator: Boolean?,
    @Expose val company: String?,
    @Expose val addressLine1: String?,
    @Expose val addressLine2: String?,
    @Expose val city: String?,
    @Expose val state: String?,
    @Expose val province: String?,
    @Expose val countryCode: String?,
    @Expose val zipCode: String?,
    @Expose val id: String?,
    @Expose val effectiveDate: String?
)

/** Answer of manageProfile to a form-of-payment change. */
data class FOPAddressResponse(
    @Expose val status: String? = null
)

/** Error body of a form-of-payment change: a title and a message to show. */
data class FOPAddressError(
    @Expose val error: FOPErrorDetail? = null
)

data class FOPErrorDetail(
    @Expose val title: String? = null,
    @Expose val message: String? = null
)
