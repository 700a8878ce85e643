/*
 * Gson model holding SearchCriteria and a nullable list of DralavikResponseModelList entries.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class DefaultAndLookUpsResponseModel(

    @Expose
    val searchCriteria: SearchCriteria,
    @Expose
    val accountableDocumentsForPassenger: List<DralavikResponseModelList>?

)
