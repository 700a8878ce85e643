package com.cynorix.mobile.android.receipts.dorlefen

import com.cynorix.mobile.android.receipts.model.Receipts
import io.reactivex.ObservableSource
import io.reactivex.Single

/**
 * Lets this object stand in for any function from Single<Receipts> to ObservableSource<out Receipts>.
 */
private object MyWalletLegacyReceiptsMapper : (Single<Receipts>) -> ObservableSource<out Receipts> {
    override fun invoke(single: Single<Receipts>): ObservableSource<out Receipts> = single.toObservable()
}
