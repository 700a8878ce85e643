/*
 * Holds a contact phone number and email and builds the country-code picker entries, ordered by
 * CountrySorter, each titled with the country's name and dialing code.
 */
package com.cynorix.mobile.android.booking.viewmodel

import android.content.Context
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.database.common.CountryCode
import com.cynorix.mobile.android.payment.CountrySorter
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle

class ContactInfo(val phoneNumber: String?, val email: String?) {
    fun getPickerOptionsData(
        countryCodes: List<CountryCode>,
        context: Context
    ): MutableList<ImageTitle> {
        val prioritizedCountryCodes = CountrySorter(countryCodes).sort()
        // phoneCode must be numeric text, since toInt throws on anything else; leading zeros are
        // dropped from the displayed code.
        return prioritizedCountryCodes.map { countryCode ->
            ImageTitle(
                title = context.getString(
                    R.string.booking_wallet_contact_information_country_number,
                    countryCode.countryName,
                    countryCode.phoneCode.toInt(),
                )
            )
        }.toMutableList()
    }
}
