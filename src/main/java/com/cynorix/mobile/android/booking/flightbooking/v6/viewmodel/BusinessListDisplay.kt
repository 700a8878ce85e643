/*
 * Holds display data for a business or company entry. An empty identifier and names, no agreement
 * and an empty company list are the defaults.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import com.cynorix.mobile.services.bean.profile.CorporateAgreement

data class BusinessListDisplay(
    val displayIdentifier: String = "",
    val companyName: String? = "",
    val companyDisplayName: String? = "",
    val canBookMultiPax: Boolean = false,
    val corporateAgreement: CorporateAgreement? = null,
    val companyList: List<CorporateAgreement> = emptyList()
)
