package com.cynorix.mobile.android.payment.repository

import com.cynorix.mobile.android.payment.emv3ds.model.CmpiLookUpResponse
import io.reactivex.ObservableSource
import io.reactivex.Single

/**
 * Stateless singleton mapping the wrapped CmpiLookUpResponse Single to an Observable, keeping its element type.
 */
object AuthenticateViaRxSingleMapper : (Single<CmpiLookUpResponse>) -> ObservableSource<out CmpiLookUpResponse> {
    override operator fun invoke(it: Single<CmpiLookUpResponse>): ObservableSource<out CmpiLookUpResponse> = it.toObservable()
}
