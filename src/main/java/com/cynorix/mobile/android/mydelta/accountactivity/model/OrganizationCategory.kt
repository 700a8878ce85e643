/*
 * Three organization category codes, declared as plain constants.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.model

enum class OrganizationCategory {
    CRD, AIR, AWD
}
