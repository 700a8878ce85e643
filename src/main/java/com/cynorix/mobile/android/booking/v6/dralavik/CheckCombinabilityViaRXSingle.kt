/*
 * Bridges the suspending combinability check to RxJava 2 by passing the request and brownout flag
 * unchanged to DralaVikECreditDataSource.checkCombinability and mapping its result onto a Single.
 */
package com.cynorix.mobile.android.booking.v6.dralavik

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityRequest
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityResponse
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope

// Wraps the airline-comms result in a Single; errors, and a success without data (a Single
// cannot carry null), become Rx2DorleFenException.
suspend fun DralaVikECreditDataSource.checkCombinabilityViaRXSingle(
    dralaVikCheckCombinabilityRequest: DralavikCheckCombinabilityRequest,
    enableAPIBrownout: Boolean
) : Single<DralavikCheckCombinabilityResponse> {
   // coroutineScope suspends until the call returns, so the Single is built from a finished
   // result; each subscription replays it and sends no new request.
   return coroutineScope {
      when (val response = DralaVikECreditDataSource.checkCombinability(dralaVikCheckCombinabilityRequest, enableAPIBrownout)) {
         is SuccessResult2 -> response.data?.let { Single.just(it) } ?: Single.error(Rx2DorleFenException(null))
         is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
      }
   }
}
