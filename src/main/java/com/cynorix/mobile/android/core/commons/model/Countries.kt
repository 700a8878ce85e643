/*
 * Gson-deserializable holder for the list of Country entries.
 */
package com.cynorix.mobile.android.core.commons.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Countries(@Expose val countryCodes: List<Country>)
