package com.cynorix.form.builder.model

import com.google.gson.annotations.Expose

/** A message configured for one loyalty error code; the fallback has empty codes. */
data class ErrorMessage(
    @Expose val errorCode: String?,
    @Expose val errorMessage: String?,
    @Expose val errorTitle: String?,
    @Expose val errorSubCode: String?
)

/** One detail of a loyalty service error. */
data class LoyaltyErrorInfo(
    @Expose val code: String?,
    @Expose val message: String?
)

/** Error body of the loyalty services. */
data class LoyaltyError(
    @Expose val errorCode: String? = null,
    @Expose val errorMessage: String? = null,
    @Expose val moreInfo: List<LoyaltyErrorInfo?>? = null
)

/** Whether a reference (user name) is already taken. */
data class LoyaltyResponse(
    @Expose val referenceExist: Boolean = false
)

data class LoyaltyReference(
    @Expose val referenceId: String,
    @Expose val referenceTypeCode: String
)

data class LoyaltyMember(
    @Expose val loyaltyProgramCode: String,
    @Expose val loyaltyReferences: List<LoyaltyReference>
)

data class ReferenceVerificationRequest(
    @Expose val loyaltyMember: LoyaltyMember
)

data class ReferenceVerificationResponse(
    @Expose val loyaltyResponse: List<LoyaltyResponse>?
)

data class SecurityQuestionItem(
    @Expose val securityQuestionNum: String?,
    @Expose val securityQuestionDesc: String?,
    @Expose val active: Boolean = true
)

data class SecurityQuestionResponse(
    @Expose val securityQuestions: List<SecurityQuestionItem>?
)

data class PersonName(
    @Expose val firstName: String,
    @Expose val lastName: String,
    @Expose val middleName: String?
)

data class Email(
    @Expose val emailAddress: String
)

data class Address(
    @Expose val addressId: String?,
    @Expose val addressLine1: String,
    @Expose val addressLine2: String?,
    @Expose val addressName: String?,
    @Expose val addressLine4: String,
    @Expose val addressType: String,
    @Expose val addressLine7: String?,
    @Expose val addressLine5: String?,
    @Expose val addressLine8: String,
    @Expose val addressLine9: String?
)

data class Phone(
    @Expose val phoneType: String,
    @Expose val countryCode: String,
    @Expose val areaCode: String?,
    @Expose val phoneSubType: String,
    @Expose val phoneExtension: String?,
    @Expose val phoneNumber: String
)

data class SecurityQuestion(
    @Expose val securityAnswer: String,
    @Expose val securityQuestion: String
)

data class UserSecurity(
    @Expose val password: String?,
    @Expose val securityQuestions: List<SecurityQuestion>?,
    @Expose val userName: String
)

data class LoyaltyMemberDetails(
    @Expose val address: Address,
    @Expose val birthDate: String,
    @Expose val emails: List<Email>,
    @Expose val gender: String,
    @Expose val name: PersonName,
    @Expose val phones: List<Phone>,
    @Expose val languageCode: String,
    @Expose val userSecurity: UserSecurity
)

data class MemberEnrollmentSource(
    @Expose val programType: String,
    @Expose val bookingLocation: String?
)

data class EventNotification(
    @Expose val deliveryType: String,
    @Expose val eventCode: String
)

data class InterestNotification(
    @Expose val interestCode: String
)

data class MemberNotification(
    @Expose val events: List<EventNotification>?,
    @Expose val interests: List<InterestNotification>?,
    @Expose val optIn: String
)

data class EnrollmentRequest(
    @Expose val loyaltyMember: LoyaltyMemberDetails,
    @Expose val enrollmentSource: MemberEnrollmentSource,
    @Expose val memberNotification: MemberNotification
)

data class EnrollmentResponse(
    @Expose val loyaltyMemberId: String?
)
