package com.cynorix.mobile.android.payment.repository

import com.cynorix.mobile.android.payment.emv3ds.model.CmpiLookUpResponse
import io.reactivex.s_2
import io.reactivex.v_2

/**
 * Stateless singleton mapping the wrapped CmpiLookUpResponse via m(), keeping its element type.
 */
object AuthenticateViaRxSingleMapper : (v_2<CmpiLookUpResponse>) -> s_2<out CmpiLookUpResponse> {
    override operator fun invoke(it: v_2<CmpiLookUpResponse>): s_2<out CmpiLookUpResponse> = it.m()
}
