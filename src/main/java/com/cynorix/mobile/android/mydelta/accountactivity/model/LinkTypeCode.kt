/*
 * Pairs each link type with its label text; NA carries "NA".
 */
package com.cynorix.mobile.android.mydelta.accountactivity.model

enum class LinkTypeCode(val linkType: String) {
    VIEW_RECEIPT("View Receipt"),
    VIEW_PARTNER_NETWORK("View Partner Network"),
    VIEW_AMEX_BENEFITS("View Amex Benefits"),
    VIEW_CARD_BENEFITS("View Card Benefits"),
    NA("NA")
}
