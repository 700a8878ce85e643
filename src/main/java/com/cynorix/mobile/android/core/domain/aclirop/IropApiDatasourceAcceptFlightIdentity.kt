package com.cynorix.mobile.android.core.domain.aclirop

import io.reactivex.p_2
import io.reactivex.s_2

import okhttp3.ResponseBody

/**
 * Returns its argument as is; only the declared type differs.
 */
internal val IropApiDatasourceAcceptFlightIdentity =
    fun(it: p_2<ResponseBody>): s_2<out ResponseBody> {
        return it
    }
