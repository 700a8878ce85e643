/*
 * Data holder pairing a nested string-list response with a status string.
 */
package com.cynorix.mobile.android.mydelta.profile.complementaryupgrade

data class ManageProfileResponse(
    var customerSvcResponse: List<List<String>>,
    var status: String
)
