package com.cynorix.mobile.android.profile.model

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Legacy manageProfile body that adds, updates or removes a stored form of payment with its billing address.
 * Exactly one of the three requests is set. The wallet reads them as add/update/delete FOP requests.
 */
@Root(name = "manageProfileRequest")
class LegacyFOPAddressRequest(
    @field:Element(name = "requestInfo", required = false) val requestInfo: RequestInfo? = null,
    @field:Element(name = "addAddressRequest", required = false) val addAddressRequest: LegacyFOPRequest? = null,
    @field:Element(name = "updateAddressRequest", required = false) val updateAddressRequest: LegacyFOPRequest? = null,
    @field:Element(name = "removeAddressRequest", required = false) val removeAddressRequest: LegacyFOPRequest? = null
) : ProfileModelMarker() {
    val addFOPRequest: LegacyFOPRequest? get() = addAddressRequest
    val updateFOPRequest: LegacyFOPRequest? get() = updateAddressRequest
    val deleteFOPRequest: LegacyFOPRequest? get() = removeAddressRequest
}

/** The member, the form of payment and, when one is given, its billing address. */
class LegacyFOPRequest(
    @field:Element(name = "skymilesNumber", required = false) val smNumber: String,
    @field:Element(name = "formOfPayment", required = false) val payment: LegacyFOPPayment,
    @field:Element(name = "address", required = false) val address: LegacyFOPAddress? = null
) {
    val skyMilesNumber: String get() = smNumber
    val fopPayment: LegacyFOPPayment get() = payment
    val addresses: LegacyFOPAddress? get() = address
}

/**
 * A stored form of payment. paymentType is "C" for a new card and "T" for a stored (tokenised) one;
 * paymentReferenceId is filled in once the card details have been stored.
 */
class LegacyFOPPayment(
    @field:Element(name = "processingStatus", required = false) val processingStatus: String? = null,
    @field:Element(name = "preferredIndicator", required = false) val preferredIndicator: String? = null,
    @field:Element(name = "paymentType", required = false) val paymentType: String? = null,
    @field:Element(name = "id", required = false) val id: String? = null,
    @field:Element(name = "alias", required = false) val alias: String? = null,
    @field:Element(name = "billingAddressId", required = false) val billingAddressId: String? = null,
    @field:Element(name = "expirationDate", required = false) val expirationDate: String? = null,
    @field:Element(name = "type", required = false) val type: String? = null,
    @field:Element(name = "originalAccountNumber", required = false) val originalAccountNumber: String? = null,
    @field:Element(name = "nameAsAppearsOnFOP", required = false) val nameAsAppearsOnFOP: String? = null,
    @field:Element(name = "paymentReferenceId", required = false) var paymentReferenceId: String? = null
) {
    val formatInd: String? get() = paymentType
    val acctNumber: String? get() = originalAccountNumber
    val nameAppearsAsOnFOP: String? get() = nameAsAppearsOnFOP
}

/**
 * A billing address in the profile's line layout: line 4 is the city, line 7 the state, line 5 the province,
 * line 8 the country code and line 9 the postal code.
 */
class LegacyFOPAddress(
    @field:Element(name = "addressType", required = false) val addressType: String? = null,
    @field:Element(name = "gisSpecGeoLocCode", required = false) val gisSpecGeoLocCode: String? = null,
    @field:Element(name = "alias", required = false) val alias: String? = null,
    @field:Element(name = "primaryAddressIndicator", required = false) val primaryAddressIndicator: String? = null,
    @field:Element(name = "name", required = false) val name: String? = null,
    @field:Element(name = "addressLine1", required = false) val addressLine1: String? = null,
    @field:Element(name = "addressLine2", required = false) val addressLine2: String? = null,
    @field:Element(name = "addressLine4", required = false) val addressLine4: String? = null,
    @field:Element(name = "addressLine7", required = false) val addressLine7: String? = null,
    @field:Element(name = "addressLine5", required = false) val addressLine5: String? = null,
    @field:Element(name = "addressLine8", required = false) val addressLine8: String? = null,
    @field:Element(name = "addressLine9", required = false) val addressLine9: String? = null,
    @field:Element(name = "id", required = false) val id: String? = null,
    @field:Element(name = "effectiveDate", required = false) val effectiveDate: String? = null
) {
    val type: String? get() = addressType
    val geoLocation: String? get() = gisSpecGeoLocCode
    val company: String? get() = name
    val city: String? get() = addressLine4
    val state: String? get() = addressLine7
    val province: String? get() = addressLine5
    val countryCode: String? get() = addressLine8
    val zipCode: String? get() = addressLine9
}
