package com.cynorix.mobile.android.receipts.dorlefen

import com.cynorix.mobile.android.receipts.model.FlightReceiptDetails
import io.reactivex.ObservableSource
import io.reactivex.Single

/**
 * Lets this object stand in for any function from Single<FlightReceiptDetails> to ObservableSource<out
 * FlightReceiptDetails>.
 */
private object ZuluMyTripReceiptResponseMapper : (Single<FlightReceiptDetails>) -> ObservableSource<out FlightReceiptDetails> {
    override fun invoke(single: Single<FlightReceiptDetails>): ObservableSource<out FlightReceiptDetails> = single.toObservable()
}
