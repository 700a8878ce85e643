/*
 * Identity function that hands back the given ResponseBody Observable unchanged, widened to
 * ObservableSource.
 */
package com.cynorix.mobile.android.core.domain.aclirop

import io.reactivex.Observable
import io.reactivex.ObservableSource

import okhttp3.ResponseBody

internal val IropApiDatasourceAcceptFlightIdentity =
    fun(it: Observable<ResponseBody>): ObservableSource<out ResponseBody> {
        return it
    }
