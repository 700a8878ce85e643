/*
 * Lists two business travel program kinds plus an UNKNOWN fallback.
 */
package com.cynorix.mobile.android.profile.model

enum class BusinessTravelProgramType {
    SAP_CONCUR,
    EXCLUSIVE_BUSINESS_PROGRAM,
    UNKNOWN,
}
