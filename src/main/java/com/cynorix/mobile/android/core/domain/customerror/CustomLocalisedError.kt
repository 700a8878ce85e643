/*
 * One localised message, chosen when its errorId equals the failing response's error code.
 */
package com.cynorix.mobile.android.core.domain.customerror

import com.google.gson.annotations.Expose

data class CustomLocalisedError(
        @Expose val errorId: String,
        @Expose val errorMessageTitle: String,
        @Expose val errorMessageDescription: String
)
