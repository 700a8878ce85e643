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
    val lastName: String? = null,
    @SerializedName("bags")
    val bagDetailList: List<Bag>? = null,
    @SerializedName("bagDeliveries")
    val bagDeliveryList: List<BagDelivery>? = null,
    @SerializedName("bagHistory")
    val bagHistoryList: List<BagStatus>? = null,
    @Expose val bagStatus: String? = null,
    val currentTrackerPhase: String? = null,
    @Expose val allowFileCreation: Boolean = false,
    val worldTraceNbr: String? = null,
    @Expose val fileReferenceNumber: String? = null,
    val encryptedRecordLocator: String? = null,
)
