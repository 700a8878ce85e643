package com.cynorix.mobile.android.core.domain.aclirop

import com.cynorix.mobile.android.core.domain.aclirop.response.IropProtectionResponse

import io.reactivex.p_2
import io.reactivex.s_2

import okhttp3.ResponseBody

/**
 * Returns its argument as is; only the declared type differs.
 */
internal val IropApiDatasourceSelectItineraryIdentity =
    fun(it: p_2<IropProtectionResponse>): s_2<out ResponseBody> {
        return it
    }
