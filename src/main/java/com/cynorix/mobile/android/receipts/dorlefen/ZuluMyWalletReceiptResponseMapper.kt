package com.cynorix.mobile.android.receipts.dorlefen

import com.cynorix.mobile.android.receipts.model.Receipts
import io.reactivex.s_2
import io.reactivex.v_2

/**
 * Lets this object stand in for any function from v_2<Receipts> to s_2<out Receipts>.
 */
private object ZuluMyWalletReceiptResponseMapper : (v_2<Receipts>) -> s_2<out Receipts> {
    override fun invoke(single: v_2<Receipts>): s_2<out Receipts> = single.m()
}
