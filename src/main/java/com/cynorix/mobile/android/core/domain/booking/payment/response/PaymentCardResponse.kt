/*
 * Carries a payment card's details, as received from a JSON response, and lets them be passed
 * through an Android Parcel. Gson fills the constructor properties under their serialized names,
 * accepting the alternate names when reading. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same fixed order, because a Parcel stores values by position and not by
 * name. Nullable nested objects and nullable Booleans are written with a leading presence int so
 * that null can be restored.
 */
package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * For properties with an alternate name, Gson accepts either key when reading JSON but always
 * writes the value name, so "savedFopId" in input comes back out as "storedPaymentMethodId".
 */
@Keep
data class PaymentCardResponse(

    @Expose
    @SerializedName(value = "aliasName")
    val alias: String? = null,

    @Expose
    @SerializedName(value = "billingAdr")
    val billingAddress: Address? = null,

    @Expose
    val cardHolderName: CardHolderName? = null,

    @Expose
    @SerializedName(value = "expirationMonthNum")
    val expirationMonthNumber: String? = null,

    @Expose
    @SerializedName(value = "expirationYearNum")
    val expirationYearNumber: String? = null,

    @Expose
    @SerializedName(value = "formatInd")
    val formatIndicator: String? = null,

    @Expose
    @SerializedName(value = "invalidExpDate")
    val invalidExpirationDate: Boolean? = false,

    @Expose
    @SerializedName(value = "purchaseVerify", alternate = ["purchaseVrfyFlag"])
    val purchaseVerifyFlag: Boolean? = false,

    @Expose
    @SerializedName(value = "paymentCardNum")
    val cardNumber: String? = null,

    @Expose
    @SerializedName(value = "paymentCardLast4Num", alternate = ["lastFourDigits"])
    val lastFourDigits: String? = null,

    @Expose
    @SerializedName(value = "paymentCardTypeCode", alternate = ["cardType"])
    val typeCode: String? = null,

    @Expose
    @SerializedName(value = "secureTransactionInd")
    val secureTransactionIndicator: Boolean? = false,

    @Expose
    @SerializedName(value = "storedPaymentMethodId", alternate = ["savedFopId"])
    val storedPaymentMethodId: String? = null,

    @Expose
    val paymentType: String? = null,

    @Expose
    val paymentCardSecurityCode: String? = null
) : Parcelable {

    // Every write here has a matching read at the same position in createFromParcel, so adding,
    // removing or reordering a property means changing both places in step, or later fields will
    // be read from the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias)
        // A nested object is preceded by a presence int: 0 alone means null, while 1 is followed
        // by the object's own parceled fields.
        if (billingAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            billingAddress.writeToParcel(parcel, flags)
        }
        if (cardHolderName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardHolderName.writeToParcel(parcel, flags)
        }
        parcel.writeString(expirationMonthNumber)
        parcel.writeString(expirationYearNumber)
        parcel.writeString(formatIndicator)
        // A nullable Boolean takes one or two ints: null writes 0; true writes 1 then 1; false
        // writes 1 then 0.
        if (invalidExpirationDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (invalidExpirationDate) 1 else 0)
        }
        if (purchaseVerifyFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (purchaseVerifyFlag) 1 else 0)
        }
        parcel.writeString(cardNumber)
        parcel.writeString(lastFourDigits)
        parcel.writeString(typeCode)
        if (secureTransactionIndicator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (secureTransactionIndicator) 1 else 0)
        }
        parcel.writeString(storedPaymentMethodId)
        parcel.writeString(paymentType)
        parcel.writeString(paymentCardSecurityCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The constructor arguments are evaluated left to right, so the reads run in the same order as
    // the writes; each presence int is read before deciding whether to read the value that
    // follows.
    class Creator : Parcelable.Creator<PaymentCardResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentCardResponse {
            return PaymentCardResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CardHolderName.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<PaymentCardResponse?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField makes CREATOR a plain static field, which is the form Android looks up when it
    // recreates a Parcelable.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCardResponse> = Creator()
    }
}
