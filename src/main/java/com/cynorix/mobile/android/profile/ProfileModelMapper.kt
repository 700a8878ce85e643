/*
 * Converts profile domain models into the service bean types used for profile requests, each time
 * by creating an empty bean and copying fields across. The address, email and phone mappers copy
 * values directly, except that the primary-address text flag becomes a boolean. The secure flight
 * mapper fills its response only when a passenger is present. ProfileModelMapper offers the same
 * four conversions as functions on an object and simply delegates to the extensions.
 */
package com.cynorix.mobile.android.profile

import com.cynorix.mobile.android.core.domain.profile.model.SecureFlightData
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.Address
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailModel
import com.cynorix.mobile.android.profile.model.NameModel
import com.cynorix.mobile.android.profile.model.SecureFlightInfoResponse
import com.cynorix.mobile.android.profile.model.SecureFlightPassengerResponse
import com.cynorix.mobile.services.bean.profile.AddressProfile
import com.cynorix.mobile.services.bean.profile.Email
import com.cynorix.mobile.services.bean.profile.Phone

/**
 * Country, city, state or province, postal code and district go into numbered address lines of the
 * bean, not into named fields.
 */
fun Address.toAddressProfile(): AddressProfile {
    return AddressProfile().apply {
        alias = addressAlias
        addressLine1 = this@toAddressProfile.addressLine1
        addressLine2 = this@toAddressProfile.addressLine2
        type = addressType
        effectiveDate = addressEffectiveDate
        addressLine8 = country
        type = addressType
        addressLine4 = city
        addressLine7 = stateProvince
        addressLine9 = postalCode
        // Only the exact string "Y" marks the address as primary, so "y", "N" or null all give
        // false.
        isPrimaryAddressIndicator = this@toAddressProfile.primaryAddress == "Y"
        name = businessName
        addressLine5 = districtTown
    }
}

fun EmailModel.toEmail(): Email {
    return Email().also {
        it.emailAddress = this.email
        it.type = emailType
        // The email type fills both the type and the location code, so the two always hold the
        // same value.
        it.emailLocationCode = emailType
        it.isPrimaryAddress = this.primaryEmail
    }
}

fun com.cynorix.mobile.android.core.domain.profile.model.personaldata.Phone.toPhone(): Phone {
    return Phone().also {
        it.phoneNumber = e164
        it.areaCode = extension
        it.type = deviceType
        it.location = phoneType
    }
}

fun SecureFlightData.toSecureFlightPassengerResponse(): SecureFlightPassengerResponse {
    val secureFlightPassengerResponse = SecureFlightPassengerResponse()
    // With no passenger, the response comes back as freshly built, with name, secure flight info,
    // gender and birth date left at their defaults.
    secureFlight.getSecureFlightPassenger?.let { passenger ->
        secureFlightPassengerResponse.nameModel = NameModel().also { name ->
            passenger.secureFlightPassenger.name.let {
                name.firstName = it.firstName
                name.lastName = it.lastName
                name.middleName = it.middleName
                name.prefix = it.namePrefix
                name.suffix = it.nameSuffix
            }
        }
        secureFlightPassengerResponse.secureFlightInfoResponse = SecureFlightInfoResponse().also {
            // Only the first government number entry is read, and a null or empty list leaves both
            // the known traveler and redress numbers null.
            it.knownTravelerNumber = passenger.governmentNums?.firstOrNull()?.knownTravelerNum
            it.passengerRedressNumber = passenger.governmentNums?.firstOrNull()?.redressNum
        }
        secureFlightPassengerResponse.genderCode = passenger.secureFlightPassenger.genderCode
        secureFlightPassengerResponse.dateOfBirth = passenger.secureFlightPassenger.birthDate
    }

    return secureFlightPassengerResponse
}

/**
 * The mappings above under the name their Java-style callers use (function references and static-like calls).
 */
object ProfileModelMapper {
    fun toAddressProfile(address: Address): AddressProfile = address.toAddressProfile()

    fun toEmail(email: EmailModel): Email = email.toEmail()

    fun toPhone(phone: com.cynorix.mobile.android.core.domain.profile.model.personaldata.Phone): Phone = phone.toPhone()

    fun toSecureFlightPassengerResponse(data: SecureFlightData): SecureFlightPassengerResponse =
        data.toSecureFlightPassengerResponse()
}
