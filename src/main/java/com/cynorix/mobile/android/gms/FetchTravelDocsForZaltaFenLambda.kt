/*
 * Adapts a fixed observable to a function of one String, returning that same observable for every
 * input.
 */
package com.cynorix.mobile.android.gms

import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenTravelDocsRequestModel
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class FetchTravelDocsForZaltaFenLambda(
    private val createObservable: Observable<ZaltaFenTravelDocsRequestModel>,
) : Function1<String, ObservableSource<out ZaltaFenTravelDocsRequestModel>> {
    /**
     * The string argument is ignored, so every call shares one upstream.
     */
    override fun invoke(it: String): ObservableSource<out ZaltaFenTravelDocsRequestModel> {
        return createObservable
    }
}
