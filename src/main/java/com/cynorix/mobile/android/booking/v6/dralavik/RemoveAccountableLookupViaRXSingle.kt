/*
 * Bridges the suspending remove call to RxJava 2 by handing the cache key and request to
 * DralaVikECreditDataSource.removeAccountableLookup and mapping its result onto a Single.
 */
package com.cynorix.mobile.android.booking.v6.dralavik

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.services.bean.dralavik.DralavikRemoveRequest
import com.cynorix.mobile.services.bean.dralavik.DralavikRemoveResponse
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope

// Wraps the airline-comms result in a Single; errors, and a success without data (a Single
// cannot carry null), become Rx2DorleFenException.
suspend fun DralaVikECreditDataSource.removeAccountableLookupViaRXSingle(cacheKey: String, dralaVikRemoveRequest: DralavikRemoveRequest) : Single<DralavikRemoveResponse> {
   // The call has finished before this returns, so subscribers get the stored outcome rather than
   // triggering a removal each time.
   return coroutineScope {
      // cacheKey is passed through as is; this wrapper neither reads nor checks it.
      when (val response = DralaVikECreditDataSource.removeAccountableLookup(cacheKey, dralaVikRemoveRequest)) {
         is SuccessResult2 -> response.data?.let { Single.just(it) } ?: Single.error(Rx2DorleFenException(null))
         is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
      }
   }
}
