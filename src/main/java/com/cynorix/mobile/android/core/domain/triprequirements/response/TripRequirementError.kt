/*
 * A network error whose only payload is a status string, filled by Gson from @Expose.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.google.gson.annotations.Expose

data class TripRequirementError(
    @Expose
    val status: String
) : NetworkError()
