package com.cynorix.mobile.services.bean.dralavik

/**
 * The body of an eDocument lookup by the owner's contact details (last name and phone), or of the
 * step that sends or checks the one-time code, named by its authentication method.
 */
data class EDocSearchByContactRequest(
    val authMethodCode: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val phoneCountryCode: String? = null
)
