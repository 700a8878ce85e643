/*
 * Fixed list of organization codes, identified by constant name only.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.model

enum class OrganizationCodes {
    CZR,
    CZN,
    CZL,
    CAL,
    CZT,
    LYF,
    BNB,
    ICN,
    SBU,
    SBX,
    CZE
}
