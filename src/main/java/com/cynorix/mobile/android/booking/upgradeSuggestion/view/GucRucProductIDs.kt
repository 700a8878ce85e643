/*
 * Maps product-ID strings to enum constants, where each constant's code equals its own name;
 * fromCode returns null for null or unmatched codes.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.view

enum class GucRucProductIDs(val gucRucProductId: String) {
    UCF("UCF"),
    UCNO("UCNO"),
    UCOA("UCOA"),
    UCDOMINPAR("UCDOMINPAR"),
    UCNONDOMINPAR("UCNONDOMINPAR"),
    UCFNO("UCFNO"),
    UCFNOCX("UCFNOCX"),
    UCFNONDOM("UCFNONDOM");

    companion object {
        fun fromCode(code: String?): GucRucProductIDs? {
            return values().find { it.gucRucProductId == code }
        }
    }
}
