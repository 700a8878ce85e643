package com.cynorix.mobile.android.itineraries.services.models

import androidx.annotation.Keep
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose

/**
 * The lookup of mytrips/getPNR: who asks (device, passenger name, request information), how the
 * trip is found (retrieval method with a confirmation number, ticket number or card payment
 * reference, or the signed-in customer's id) and whether vacation packages are searched too.
 */
@Keep
data class RetrievePnrRequest(
    @Expose
    val deviceId: String?,
    @Expose
    val lastName: String?,
    @Expose
    val firstName: String?,
    @Expose
    val requestInfo: RequestInformation?,
    @Expose
    val loadTest: Boolean,
    @Expose
    val retrievalMethod: String?,
    @Expose
    val vacationsSearch: Boolean?,
    @Expose
    val responseJson: String?,
    @Expose
    val confirmationNumber: String?,
    @Expose
    val eTicketNumber: String?,
    @Expose
    val paymentReferenceId: String?
) : ProguardJsonMappable
