/*
 * Fetches a trip's receipt details and hands them to RxJava callers. A private suspend function
 * runs the request on the IO dispatcher and returns an ApiResult. The public method wraps that
 * call in rxSingle and maps success or error to an inner Single. It then switches to the Android
 * main thread and flattens the inner Single, so subscribers get the receipt or the error there.
 */
package com.cynorix.mobile.android.receipts.repository

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.receipts.request.MyTripReceiptDetailsRequest
import com.cynorix.mobile.android.receipts.model.FlightReceiptDetails
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import app.receipts.requests.TripReceiptDetailsRequest
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Holds no state, so each call sends a fresh request.
 */
class MyTripsDataSource {

    // Reads the response body as a String and parses it into the receipt model on the IO dispatcher.
    private suspend fun getMyTripReceiptDetails(
        receiptDetailsRequest: MyTripReceiptDetailsRequest
    ): ApiResult<FlightReceiptDetails?, NetworkError> = withContext(Dispatchers.IO) {
        // The type arguments set the success type to nullable FlightReceiptDetails and the error
        // type to NetworkError.
        DorleFen.makeRequest<FlightReceiptDetails?, NetworkError>(TripReceiptDetailsRequest(receiptDetailsRequest))
    }

    // Failed responses are emitted as Rx2DorleFenException.
    fun getReceiptDetailsViaRXSingle(
        receiptDetailsRequest: MyTripReceiptDetailsRequest
    ): Observable<FlightReceiptDetails?> =
        rxSingle(Dispatchers.IO) {
            // The outer rxSingle emits a Single, so flatMap below unwraps it after the thread
            // switch.
            when (val response = getMyTripReceiptDetails(receiptDetailsRequest)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.toObservable().observeOn(AndroidSchedulers.mainThread()).flatMap { it.toObservable() }
}
