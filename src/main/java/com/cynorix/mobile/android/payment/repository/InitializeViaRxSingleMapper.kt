package com.cynorix.mobile.android.payment.repository

import com.cynorix.mobile.android.payment.emv3ds.model.JwtResponse
import io.reactivex.s_2
import io.reactivex.v_2

/**
 * Stateless singleton mapping the wrapped JwtResponse via m(), keeping its element type.
 */
object InitializeViaRxSingleMapper : (v_2<JwtResponse>) -> s_2<out JwtResponse> {
    override operator fun invoke(it: v_2<JwtResponse>): s_2<out JwtResponse> = it.m()
}
