/*
 * Pairs a PersonName2 with its PassportData2 to form one passport response.
 */
package com.cynorix.mobile.android.profile.model

data class PassportResponse2(
    val name: PersonName2,
    val passportData: PassportData2
) {
    override fun toString(): String = "PassportResponse(name=$name, passportData=$passportData)"
}
