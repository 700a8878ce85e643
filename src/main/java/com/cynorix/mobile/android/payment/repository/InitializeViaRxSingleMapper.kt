package com.cynorix.mobile.android.payment.repository

import com.cynorix.mobile.android.payment.emv3ds.model.JwtResponse
import io.reactivex.ObservableSource
import io.reactivex.Single

/**
 * Stateless singleton mapping the wrapped JwtResponse Single to an Observable, keeping its element type.
 */
object InitializeViaRxSingleMapper : (Single<JwtResponse>) -> ObservableSource<out JwtResponse> {
    override operator fun invoke(it: Single<JwtResponse>): ObservableSource<out JwtResponse> = it.toObservable()
}
