package com.cynorix.mobile.android.profile.model

/**
 * Contact details as the profile overview shows them; each text is null (or empty) when the member has none.
 */
data class ContactInfo2(
    val email: String? = null,
    val address: String? = null,
    val addressLine2: String? = null,
    val phone: String? = null,
    val secondaryPhone: String? = null,
    val emergencyContactNameText: String = "",
    val emergencyContactPhoneText: String = ""
)
