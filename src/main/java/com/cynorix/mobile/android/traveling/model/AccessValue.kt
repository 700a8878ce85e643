package com.cynorix.mobile.android.traveling.model

/**
 * One entry of the Sky Club data's root "accessValues" array (see PeltaNiaAllResponseModel and
 * PeltaNiaDataStore): the access type's id and the text shown for it. Filled by Gson.
 */
data class AccessValue(
    val id: String? = null,
    val value: String? = null
)
