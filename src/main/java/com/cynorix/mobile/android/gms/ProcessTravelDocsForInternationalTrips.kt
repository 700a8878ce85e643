/*
 * Turns a list of international PNRs into at most one travel-docs request, which is delivered
 * through an Rx emitter. PNRs are tried one at a time in order, each with a suspending
 * requirements fetch. The first PNR that yields a request stops the scan. With no result the
 * emitter completes without emitting. Otherwise the request is cached, then emitted and the stream
 * completed.
 */
package com.cynorix.mobile.android.gms

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenTravelDocsRequestModel
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import io.reactivex.ObservableEmitter

internal suspend fun processTravelDocsForInternationalTrips(
    internationalPnrs: List<GetPNRResponse>,
    context: Context,
    emitter: ObservableEmitter<ZaltaFenTravelDocsRequestModel>,
) {
    val travelDocsRequest = internationalPnrs.firstNotNullOfOrNull { pnr ->
        val (confirmationNumber, firstName, lastName) =
            GMSTravelDocsHelper.getLeadPassengerDetails(pnr) ?: return@firstNotNullOfOrNull null
        val requirementsResponse =
            GMSTravelDocsHelper.fetchRequirements(confirmationNumber, firstName, lastName, context)
                ?: return@firstNotNullOfOrNull null
        GMSTravelDocsHelper.buildTravelDocsRequest(requirementsResponse, pnr)
    }

    if (travelDocsRequest == null) {
        emitter.onComplete()
        return
    }

    // The request is cached even when the emitter is already disposed.
    ZaltaFenTravelDocsCache.store(travelDocsRequest)
    if (!emitter.isDisposed) {
        emitter.onNext(travelDocsRequest)
        emitter.onComplete()
    }
}
