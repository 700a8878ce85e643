/*
 * One passenger entry in the updated-EBP request body, two Gson-exposed strings.
 */
package com.cynorix.mobile.android.core.domain.retrieveupdatedebp

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Passenger(
    @Expose val firstNameNum: String,
    @Expose val lastNameNum: String
)
