/*
 * Groups a profile's name, gender and date of birth as plain strings, each defaulting to empty.
 */
package com.cynorix.mobile.android.profile.model

data class ProfileBasicInfoModel(
    val firstName: String = "",
    val lastName: String = "",
    val gender: String = "",
    val dob: String = ""
)
