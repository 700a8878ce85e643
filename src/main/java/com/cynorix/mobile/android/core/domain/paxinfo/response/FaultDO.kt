/*
 * Gson-mapped holder for one status string, nested inside UpdatePassportResponse.
 */
package com.cynorix.mobile.android.core.domain.paxinfo.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class FaultDO(@Expose val status: String)
