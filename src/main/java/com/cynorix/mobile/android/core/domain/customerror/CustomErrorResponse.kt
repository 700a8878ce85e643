/*
 * A Gson model of the fetched message file, holding all its localised errors.
 */
package com.cynorix.mobile.android.core.domain.customerror

import com.google.gson.annotations.Expose

data class CustomErrorResponse(@Expose val errormessages: List<CustomLocalisedError>)
