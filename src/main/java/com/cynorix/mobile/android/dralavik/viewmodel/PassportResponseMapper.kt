/*
 * Copies a RetrievePassportResponse into a new PassengerInfoResponseContainer that wraps a
 * RetrievePassportResponseContainer, building fresh Name and PassportData objects field by field.
 * When the response, its passengerInfoResponse or its retrievePassportResponse is null, the
 * container is returned without setting passengerInfoResponse.
 */
package com.cynorix.mobile.android.dralavik.viewmodel

import com.cynorix.mobile.android.core.domain.profile.response.RetrievePassportResponse
import com.cynorix.mobile.services.bean.passengerinfo.Name
import com.cynorix.mobile.services.bean.passengerinfo.PassengerInfoResponseContainer
import com.cynorix.mobile.services.bean.passengerinfo.PassportData
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse
import com.cynorix.mobile.services.bean.passengerinfo.RetrievePassportResponseContainer

object PassportResponseMapper {
    fun toPassengerInfoContainer(response: RetrievePassportResponse?):
            PassengerInfoResponseContainer<RetrievePassportResponseContainer> {
        // A new container comes back on every call, even for null input, so callers always get a
        // non-null result.
        val container = PassengerInfoResponseContainer<RetrievePassportResponseContainer>()
        // The ?. chain turns any missing level into null, and that skips all copying.
        val retrievePassportResponse = response?.passengerInfoResponse?.retrievePassportResponse
        if (retrievePassportResponse != null) {
            val retrieveContainer = RetrievePassportResponseContainer()
            val name = Name()
            name.firstName = retrievePassportResponse.name.firstName
            name.middleName = retrievePassportResponse.name.middleName
            name.lastName = retrievePassportResponse.name.lastName
            val passportData = PassportData()
            passportData.number = retrievePassportResponse.passportData.number
            passportData.expirationDate = retrievePassportResponse.passportData.expirationDate
            passportData.issuingCountry = retrievePassportResponse.passportData.issuingCountry
            passportData.citizenship = retrievePassportResponse.passportData.citizenship
            // The source's gender field is stored in genderCode.
            passportData.genderCode = retrievePassportResponse.passportData.gender
            passportData.dateOfBirth = retrievePassportResponse.passportData.dateOfBirth
            passportData.countryOfResidence = retrievePassportResponse.passportData.countryOfResidence
            passportData.swipedIndicator = retrievePassportResponse.passportData.swipedIndicator
            // The count arrives as text and is parsed here: "30" gives 30, while null or
            // non-numeric text such as "n/a" gives null.
            passportData.expirationDateCount = retrievePassportResponse.passportData.expirationDateCount?.toIntOrNull()
            passportData.expirationStatus = retrievePassportResponse.passportData.expirationStatus
            retrieveContainer.retrievePassportResponse = PassportResponse(name, passportData)
            container.passengerInfoResponse = retrieveContainer
        }
        return container
    }
}
