package com.cynorix.mobile.android.receipts.dorlefen

import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import com.cynorix.mobile.android.receipts.apiclient.NextReceiptsListRequest
import com.cynorix.mobile.android.receipts.apiclient.ReceiptsListRequest
import com.cynorix.mobile.android.receipts.model.FlightReceiptDetails
import com.cynorix.mobile.android.receipts.model.Receipts
import com.cynorix.mobile.services.bean.ErrorResponse
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import schedulers.AppSchedulers
import typeinfo.TypeReference

/**
 * Data source for all of the Next Gen receipts and ZULU receipts
 * All calls are made in coroutines and converted to rx java using the rxSingle blocks
 */
class ReceiptsDataSource {

    /**
     * Gets the legacy myWallet receipts and returns and ApiResult
     */
    private suspend fun getMyWalletLegacyReceipts(
        receiptListRequest: ReceiptsListRequest
    ): ApiResult<Receipts, NetworkError> = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher whatever context the caller suspends from.
        LegacyReceiptsFetch(receiptListRequest)()
    }

    /**
     * Compass/Legacy receipt request converter
     */
    private fun getMyWalletLegacyReceiptsList(receiptsListRequest: ReceiptsListRequest): Observable<Receipts> {
        // The block yields a Single rather than the data, so an ErrorResult travels as a value and
        // only becomes an onError with Rx2DorleFenException once flatMap unwraps it below.
        return rxSingle(Dispatchers.IO) {
            // This when is used as a value with no else branch, so the compiler requires these two
            // branches to cover every ApiResult.
            when (
                val response = getMyWalletLegacyReceipts(receiptsListRequest)
            ) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.toObservable()
            .observeOn(AppSchedulers.mainThread())
            .flatMap { it.toObservable() }
    }

    /**
     * Zulu/NextGen receipt request converter
     */
    private suspend fun getZuluMyTripReceiptsData(
        firstName: String,
        lastName: String,
        pnr: String,
        isShimRewriteReceipts: Boolean
    ): ApiResult<FlightReceiptDetails, ErrorResponse> = withContext(Dispatchers.IO) {
        ZuluMyTripReceiptsDataKt.zuluMyTripReceiptsData(firstName, lastName, pnr, isShimRewriteReceipts)
    }

    /**
     * Zulu/NextGen receipt request converter
     */
    private suspend fun getZuluMyWalletReceiptsData(
        receiptsListRequest: ReceiptsListRequest,
        isShimRewriteReceipts: Boolean
    ): ApiResult<Receipts, ErrorResponse> = withContext(Dispatchers.IO) {
        com.cynorix.mobile.android.receipts.dorlefen.getZuluMyWalletReceiptsData(receiptsListRequest, isShimRewriteReceipts)
    }

    /**
     * Returns the raw ApiResult; a failed request comes back as an ErrorResult instead of being
     * thrown.
     */
    @VisibleForTesting
    suspend fun getMyWalletLegacyNextReceipts(
        nextReceiptsListRequest: NextReceiptsListRequest
    ): ApiResult<Receipts, NetworkError> = withContext(Dispatchers.IO) {
        LegacyNextReceiptsFetch(nextReceiptsListRequest)()
    }

    /**
     * Same shape as the legacy list converter: the data or the error is delivered on the main
     * thread, and each subscription runs the request again because rxSingle is cold.
     */
    fun getMyWalletLegacyNextReceiptsList(nextReceiptsListRequest: NextReceiptsListRequest): Observable<Receipts> {
        return rxSingle(Dispatchers.IO) {
            when (
                val response = getMyWalletLegacyNextReceipts(nextReceiptsListRequest)
            ) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.toObservable()
            .observeOn(AppSchedulers.mainThread())
            .flatMap { it.toObservable() }
    }

    /**
     * Determine which data source request to make based on the isReceiptsEnabled flag
     * if true, we will call with the Zulu/NextGen api clients
     * otherwise, we will call Compass/Legacy clients
     */
    fun getNextReceiptsList(
        nextReceiptsListRequest: NextReceiptsListRequest,
        isReceiptEnabled: Boolean,
        isShimRewriteReceipts: Boolean
    ): Observable<Receipts> {
        // isShimRewriteReceipts is passed on only when isReceiptEnabled is true; the legacy path
        // ignores it.
        return if (isReceiptEnabled) {
            getMyWalletNextReceiptsList(nextReceiptsListRequest, isShimRewriteReceipts)
        } else {
            getMyWalletLegacyNextReceiptsList(nextReceiptsListRequest)
        }
    }

    /**
     * The error type here is NetworkError, unlike the ErrorResponse of the first Zulu wallet page.
     */
    @VisibleForTesting
    suspend fun getMyWalletNextReceipts(
        nextReceiptsListRequest: NextReceiptsListRequest,
        isShimRewriteReceipts: Boolean
    ): ApiResult<Receipts, NetworkError> =
        withContext(Dispatchers.IO) {
            com.cynorix.mobile.android.receipts.dorlefen.getMyWalletNextReceipts(nextReceiptsListRequest, isShimRewriteReceipts)
        }

    /**
     * Unlike the other converters, this one has no observeOn here, so the delivery thread is
     * whatever convertRxSingleToObservable gives.
     */
    @VisibleForTesting
    fun getMyWalletNextReceiptsList(
        nextReceiptsListRequest: NextReceiptsListRequest,
        isShimRewriteReceipts: Boolean
    ) =
        rxSingle(context = Dispatchers.IO) {
            when (
                val response =
                    getMyWalletNextReceipts(nextReceiptsListRequest, isShimRewriteReceipts)
            ) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error<Receipts>(Rx2DorleFenException(response.error))
            }
        }.convertRxSingleToObservable()

    /**
     * Determine which data source request to make based on the isReceiptsEnabled flag
     * if true, we will call with the Zulu/NextGen api clients
     * otherwise, we will call Compass/Legacy clients
     */
    fun getReceiptsList(
        receiptsListRequest: ReceiptsListRequest,
        isReceiptEnabled: Boolean,
        isShimRewriteReceipts: Boolean
    ): Observable<Receipts> {
        // As with the next page, isShimRewriteReceipts only matters on the Zulu path.
        return if (isReceiptEnabled) {
            getZuluMyWalletReceiptResponse(receiptsListRequest, isShimRewriteReceipts)
        } else {
            getMyWalletLegacyReceiptsList(receiptsListRequest)
        }
    }

    /**
     * Emits at most one FlightReceiptDetails and then completes, or fails with
     * Rx2DorleFenException wrapping the ErrorResponse; either one reaches observers on the
     * main thread.
     */
    fun getZuluMyTripReceiptResponse(
        firstName: String,
        lastName: String,
        pnr: String,
        isShimRewriteReceipts: Boolean
    ): Observable<FlightReceiptDetails> {
        return rxSingle(Dispatchers.IO) {

            when (
                val response =
                    getZuluMyTripReceiptsData(firstName, lastName, pnr, isShimRewriteReceipts)
            ) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.toObservable()
            .observeOn(AppSchedulers.mainThread())
            .flatMap { it.toObservable() }
    }

    /**
     * Mapping the Success and ErrorResult to rxJava block for consumption on other non coroutine code
     */
    fun getZuluMyWalletReceiptResponse(
        receiptsListRequest: ReceiptsListRequest,
        isShimRewriteReceipts: Boolean
    ): Observable<Receipts> {
        // An empty receipts list still arrives as a SuccessResult and is emitted as a value, not
        // as an error.
        return rxSingle(Dispatchers.IO) {

            when (
                val response =
                    getZuluMyWalletReceiptsData(receiptsListRequest, isShimRewriteReceipts)
            ) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.toObservable()
            .observeOn(AppSchedulers.mainThread())
            .flatMap { it.toObservable() }
    }

    class LegacyReceiptsStringKey : TypeReference<String>()

    class LegacyNextReceiptsStringKey : TypeReference<String>()
}
