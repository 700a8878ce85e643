package com.cynorix.mobile.android.receipts.dorlefen

import com.cynorix.mobile.android.receipts.model.FlightReceiptDetails
import io.reactivex.s_2
import io.reactivex.v_2

/**
 * Lets this object stand in for any function from v_2<FlightReceiptDetails> to s_2<out
 * FlightReceiptDetails>.
 */
private object ZuluMyTripReceiptResponseMapper : (v_2<FlightReceiptDetails>) -> s_2<out FlightReceiptDetails> {
    override fun invoke(single: v_2<FlightReceiptDetails>): s_2<out FlightReceiptDetails> = single.m()
}
