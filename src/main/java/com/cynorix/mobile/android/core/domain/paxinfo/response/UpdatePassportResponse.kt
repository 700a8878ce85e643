/*
 * Response holding a single FaultDO, reached through its faultDO field.
 */
package com.cynorix.mobile.android.core.domain.paxinfo.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class UpdatePassportResponse(
    @Expose
    val faultDO : FaultDO)
