/*
 * Carries one passport record as strings, along with an expiration count and status. Only number,
 * expirationDate, issuingCountry and genderCode may be null.
 */
package com.cynorix.mobile.android.profile.model

data class PassportData2(
    val number: String?,
    val expirationDate: String?,
    val issuingCountry: String?,
    val citizenship: String,
    val genderCode: String?,
    val dateOfBirth: String,
    val countryOfResidence: String,
    val swipedIndicator: String,
    val expirationDateCount: Int,
    val expirationStatus: String
) {
    /**
     * The output is labelled PassportData and prints every field in full, including number and
     * dateOfBirth.
     */
    override fun toString(): String =
        "PassportData(number=$number, expirationDate=$expirationDate, issuingCountry=$issuingCountry, " +
            "citizenship=$citizenship, genderCode=$genderCode, dateOfBirth=$dateOfBirth, " +
            "countryOfResidence=$countryOfResidence, swipedIndicator=$swipedIndicator, " +
            "expirationDateCount=$expirationDateCount, expirationStatus=$expirationStatus)"
}
