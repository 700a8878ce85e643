/*
 * Describes one document held by a traveller, such as an e-credit, gift card or other accountable
 * document, as Gson reads it from a service response and as the app passes it between components
 * as a Parcelable. The nested Builder collects chosen properties into a JsonObject and hands it to
 * Gson, so requests are built by the same field mapping that parses responses.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class DralavikResponseModel(
    @Expose
    @SerializedName(value = "isEcredit", alternate = ["eCredit", "ecredit"])
    var isEcredit: Boolean = false,

    @Expose
    @SerializedName(value = "documentNum", alternate = ["accountableDocumentNum", "etrDocNumber", "giftCardNbr"])
    val documentNumber: String,

    @Expose
    val expirationDate: String,

    @Expose
    @SerializedName(value = "documentTotalAmt", alternate = ["docValue"])
    @JsonAdapter(DocumentTotalAmountTypeAdapter::class)
    val documentTotalAmount: DralavikDocumentTotalAmount,

    @Expose
    val documentStatus: String,

    @Expose
    @JsonAdapter(DralavikPersonNameAdapter::class)
    var personName: EdocPersonName,

    @Expose
    val documentTypeCode: String,

    @Expose
    val documentSubTypeCode: String,

    @Expose
    @SerializedName(value = "redemptionCode", alternate = ["giftCardPin"])
    val redemptionCode: String,

    @Expose
    val issueLocalDate: String,

    @Expose
    var termsAndConditions: List<EdocTermsAndConditions>,

    @Expose
    val documentHistory: String,

    @Expose
    @SerializedName(value = "documentLongDesc", alternate = ["productLongDesc"])
    val documentLongDescription: String,

    @Expose
    var selectable: Boolean,

    @Expose
    val redeemable: Boolean,

    @Expose
    val redemptionCodeRequiredToDisplay: String,

    @Expose
    val transferTypeCode: String,

    @Expose
    val loyaltyMemberId: String,

    @Expose
    @SerializedName("skymilesPin")
    val loyaltyPassword: String,

    @Expose
    @SerializedName(value = "docDescriptionText", alternate = ["productShortDesc"])
    val documentDescriptionText: String,

    @Expose
    var isTicketDesignator: Boolean,

    @Expose
    val ticketDesignatorCode: String,

    @Expose
    @SerializedName("currencyCode")
    val alphabeticCurrencyCode: String?,

    @Expose
    var isPrimary: Boolean,

    @Expose
    var passengerReferenceId: Int,

    @Expose
    var transferList: List<EdocTransferModel>?,

    @Expose
    val amount: Double,

    @Expose
    val unusedEdoc: Boolean,

    @Expose
    val currencySymbol: String,

    @Expose
    val documentInfo: EDocumentInfo?,

    @Expose
    val residualDetail: EDocumentResidualDetail?,

    @Expose
    val documentHistories: List<EDocumentInfo>,

    @Expose
    @SerializedName("aemAdvisoryMessages")
    val advisoryMessages: List<String>,

    @Expose
    @SerializedName("aemSeverityLevelIcon")
    val severityLevelIconUrl: String,

    @Expose
    val spidAdvisoryIndicator: Boolean,

    @Expose
    val messages: List<String>,

    @Expose
    val bookingMessages: List<String>,

    @Expose
    @SerializedName("emdText")
    val giftCardTitle: String,

    var cacheKey: String,

    /** The cart (trip) the document is applied to; set when it is shown as applied. */
    var cartId: String? = null,

    /** Whether the document is already applied to the trip (the answer's "applied" flag, a reading). */
    @Expose
    @SerializedName("applied")
    var isApplied: Boolean = false,

    /** The payment card a card lookup found the document with; stamped on by the search, not read from JSON. */
    var paymentCardNumber: String? = null

) : Parcelable {

    /**
     * A request model (search, selection) holding only the fields set. Like a model read from JSON,
     * the fields not set stay null, and Gson leaves them out when it writes the request.
     */
    class Builder {
        /**
         * Holds the properties set so far under their JSON names. Calling a setter twice replaces
         * the earlier value, because JsonObject keeps one entry per key.
         */
        private val json = JsonObject()

        /**
         * Uses the primary serialized name, so build maps it back onto documentNumber. A null
         * argument is stored as JSON null, and the field then comes out null.
         */
        fun withDocumentNumber(documentNumber: String?) = apply { json.addProperty("documentNum", documentNumber) }
        fun withLoyaltyMemberId(loyaltyMemberId: String?) = apply { json.addProperty("loyaltyMemberId", loyaltyMemberId) }
        fun withLoyaltyPassword(loyaltyPassword: String?) = apply { json.addProperty("skymilesPin", loyaltyPassword) }
        fun withRedemptionCode(redemptionCode: String?) = apply { json.addProperty("redemptionCode", redemptionCode) }
        fun withDocumentSubTypeCode(documentSubTypeCode: String?) = apply { json.addProperty("documentSubTypeCode", documentSubTypeCode) }
        fun withExpirationDate(expirationDate: String?) = apply { json.addProperty("expirationDate", expirationDate) }
        /**
         * Written as a real JSON boolean, which lands in isEcredit through its primary name.
         */
        fun withIsEcredit(isEcredit: Boolean) = apply { json.addProperty("isEcredit", isEcredit) }
        fun withIsSelectable(selectable: Boolean) = apply { json.addProperty("selectable", selectable) }
        /**
         * The name is turned into a tree here but read back through DralavikPersonNameAdapter on
         * build, so its shape must be one that adapter accepts.
         */
        fun withPersonName(personName: EdocPersonName?) = apply { json.add("personName", personName?.let { Gson().toJsonTree(it) }) }

        /**
         * Gson creates the model without running the Kotlin constructor. Any field that was not
         * set keeps the JVM default (null, false or 0) rather than the declared default value.
         */
        fun build(): DralavikResponseModel = Gson().fromJson(json, DralavikResponseModel::class.java)
    }
}
