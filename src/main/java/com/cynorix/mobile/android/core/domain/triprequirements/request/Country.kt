/*
 * Pairs a nullable country code with an optional ISO alpha-3 code for Gson.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.request

import com.google.gson.annotations.Expose

data class Country(@Expose
                   val code: String?, @Expose
                   val isoAlpha3Code: String? = null)
