package com.cynorix.mobile.android.payment.repository

import com.cynorix.mobile.android.payment.emv3ds.model.JwtValidationResponse
import io.reactivex.s_2
import io.reactivex.v_2

/**
 * Stateless singleton mapping the wrapped JwtValidationResponse via m(), keeping its element type.
 */
object ValidateViaRxSingleMapper : (v_2<JwtValidationResponse>) ->
s_2<out JwtValidationResponse> {
    override operator fun invoke(it: v_2<JwtValidationResponse>): s_2<out JwtValidationResponse> =
        it.m()
}
