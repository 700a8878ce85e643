package com.cynorix.mobile.android.payment.repository

import com.cynorix.mobile.android.payment.emv3ds.model.JwtValidationResponse
import io.reactivex.ObservableSource
import io.reactivex.Single

/**
 * Stateless singleton mapping the wrapped JwtValidationResponse Single to an Observable, keeping its element type.
 */
object ValidateViaRxSingleMapper : (Single<JwtValidationResponse>) ->
ObservableSource<out JwtValidationResponse> {
    override operator fun invoke(it: Single<JwtValidationResponse>): ObservableSource<out JwtValidationResponse> =
        it.toObservable()
}
