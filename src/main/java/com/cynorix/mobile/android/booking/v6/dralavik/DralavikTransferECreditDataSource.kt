package com.cynorix.mobile.android.booking.v6.dralavik

import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.services.bean.dralavik.EdocTransferResponse
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

/**
 * Moves an eCredit from one traveler to another through DorleFen (the "zulu_dralavik_payments"
 * path of DralavikManager.transferEcredit), as the add and delete data sources do for theirs.
 */
object DralavikTransferECreditDataSource {

    /**
     * Cold: each subscription sends the request on Dispatchers.IO. The answer's body is emitted;
     * an error answer (or an answer without a body) fails with an Rx2DorleFenException holding the
     * parsed NetworkError, if any.
     */
    fun addDralavikECreditViaRXSingle(request: DralavikTransferECreditAirlineRequest): Single<EdocTransferResponse> =
        rxSingle(Dispatchers.IO) {
            when (val result = DorleFen.makeRequest<EdocTransferResponse, NetworkError>(request)) {
                is SuccessResult -> result.data ?: throw Rx2DorleFenException(null)
                is ErrorResult -> throw Rx2DorleFenException(result.error)
            }
        }
}
