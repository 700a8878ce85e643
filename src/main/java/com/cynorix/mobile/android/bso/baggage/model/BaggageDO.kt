package com.cynorix.mobile.android.bso.baggage.model

import com.google.gson.annotations.Expose

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A bag lookup's result: the bags found, their deliveries and history (newest event first), the
 * bag status ("DELAYED" wins over the tracker phase) and tracker phase ("CHECKED", "ENROUTE",
 * "ARRIVED"), whether a delayed-bag report may be filed, and the report's World Tracer number or
 * file reference once one exists.
 */
@Keep
data class BaggageDO(
    @Expose val bagTagNumber: String? = null,
    @Expose val lastName: String? = null,
    @SerializedName("bags")
    @Expose val bagDetailList: List<Bag>? = null,
    @SerializedName("bagDeliveries")
    @Expose val bagDeliveryList: List<BagDelivery>? = null,
    @SerializedName("bagHistory")
    @Expose val bagHistoryList: List<BagStatus>? = null,
    @Expose val bagStatus: String? = null,
    @Expose val currentTrackerPhase: String? = null,
    @Expose val allowFileCreation: Boolean = false,
    @Expose val worldTraceNbr: String? = null,
    @Expose val fileReferenceNumber: String? = null,
    @Expose val encryptedRecordLocator: String? = null,
)
