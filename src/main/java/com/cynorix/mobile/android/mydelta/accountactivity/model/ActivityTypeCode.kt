/*
 * Pairs each activity type code with a label repeating the code, then its description.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.model

enum class ActivityTypeCode(val activityTypeCode: String) {
    AWI("AWI - Air Awards Issued"),
    NWI("NWI - Non-Air Awards Issued"),
    AWR("AWR - Air Award Redeposit"),
    NWR("NWR - Non-Air Award Redeposit"),
    AA("AA - Air Activity"),
    NA("NA - Non-Air Activity")
}
