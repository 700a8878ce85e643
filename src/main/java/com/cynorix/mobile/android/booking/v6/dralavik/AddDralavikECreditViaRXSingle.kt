package com.cynorix.mobile.android.booking.v6.dralavik

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.services.bean.dralavik.DralavikAddResponse
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope

// Wraps the airline-comms result in a Single; errors, and a success without data (a Single
// cannot carry null), become Rx2DorleFenException.
suspend fun DralaVikECreditDataSource.addDralavikECreditViaRXSingle(dralavikGiftCardRemoveAirlineRequest: DralavikAddECreditAirlineRequest) : Single<DralavikAddResponse> {
   // The call completes before the Single is built, so subscribing or retrying the Single never
   // repeats the network request.
   return coroutineScope {
      // Used as an expression, this when must cover every result type; failures surface only
      // through the Single's error channel.
      when (val response = DralaVikECreditDataSource.addECredit(dralavikGiftCardRemoveAirlineRequest)) {
         is SuccessResult2 -> response.data?.let { Single.just(it) } ?: Single.error(Rx2DorleFenException(null))
         is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
      }
   }
}
