/*
 * Returns the given IropProtectionResponse Observable unchanged, declared as an ObservableSource
 * of ResponseBody.
 */
package com.cynorix.mobile.android.core.domain.aclirop

import com.cynorix.mobile.android.core.domain.aclirop.response.IropProtectionResponse

import io.reactivex.Observable
import io.reactivex.ObservableSource

import okhttp3.ResponseBody

internal val IropApiDatasourceSelectItineraryIdentity =
    fun(it: Observable<IropProtectionResponse>): ObservableSource<out ResponseBody> {
        // No mapping is applied here; returning the stream as it is compiles only because
        // IropProtectionResponse is a subtype of ResponseBody.
        return it
    }
