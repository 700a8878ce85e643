/*
 * Keeps the latest travel-docs request for each confirmation number in a concurrent map, for use
 * across threads. Storing a request replaces any entry with the same confirmation number. An
 * update rebuilds the entry from its stored fields.
 */
package com.cynorix.mobile.android.gms

import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenTravelDocsRequestModel
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * This class stores a [ZaltaFenTravelDocsRequestModel] per confirmation number. When a
 * stored entry gets updated, the [destinationChanges] subject is notified with the confirmation
 * number.
 */
object ZaltaFenTravelDocsCache {
    private val travelDocsMap = ConcurrentHashMap<String, ZaltaFenTravelDocsRequestModel>()
    private val destinationChanges: PublishSubject<String> = PublishSubject.create()

    fun listTravelDocs(): List<ZaltaFenTravelDocsRequestModel> {
        // Returns a copied list, so later stores don't change it. Order follows the map and is not
        // defined.
        return travelDocsMap.values.toList()
    }

    fun store(travelDoc: ZaltaFenTravelDocsRequestModel) {
        travelDocsMap[travelDoc.confirmationNumber] = travelDoc
    }

    fun updateDestination(confirmationNumber: String, newDestination: String? = null, isComplete: Boolean = false) {
        // An unknown confirmation number changes nothing and sends no notification.
        val travelDoc = travelDocsMap[confirmationNumber] ?: return
        // A null newDestination keeps the stored destination. With isComplete = true, for example,
        // only the pending flag changes, from "true" to "false".
        val updatedTravelDoc =
            ZaltaFenTravelDocsRequestModel(
                travelDoc.confirmationNumber,
                travelDoc.firstName,
                travelDoc.lastName,
                newDestination ?: travelDoc.destinationName,
                if (isComplete) "false" else "true",
            )
        travelDocsMap[confirmationNumber] = updatedTravelDoc
        destinationChanges.onNext(confirmationNumber)
    }
}
