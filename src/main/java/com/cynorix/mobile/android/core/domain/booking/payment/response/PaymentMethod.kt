/*
 * Holds one payment method from a booking payment response: billing address, card, miles,
 * financial institution, document summary and identifying strings. Android can pass it between
 * components as a Parcelable. Nested objects are written through their own writeToParcel and read
 * back through their CREATORs, each behind an int presence flag. The three String fields go
 * straight through writeString and readString, which carry null themselves. createFromParcel reads
 * in exactly the order writeToParcel writes, so adding or moving a field means changing both
 * methods together.
 */
package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentMethod(
    @Expose
    val billingAddress: Address?,
    @Expose
    val customerReferenceId: String?,
    @Expose
    val eDocument: CustomerIssuedDocumentSummary?,
    @Expose
    val financialInstitution: FinancialInstitution?,
    @SerializedName("fopId")
    @Expose
    val formOfPaymentId: String?,
    @Expose
    val miles: PayWithMiles?,
    @Expose
    val paymentCard: PaymentCardResponse?,
    @Expose
    val paymentMethodTypeName: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 means absent, and 1 means the Address record follows. A method with only a card and a
        // type name writes 0, a null string, 0, 0, a null string, 0, 1, the card record and then
        // the type-name string.
        if (billingAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            billingAddress.writeToParcel(parcel, flags)
        }
        // This field gets no presence flag, because writeString records null itself and the
        // matching readString returns it.
        parcel.writeString(customerReferenceId)
        if (eDocument == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            eDocument.writeToParcel(parcel, flags)
        }
        if (financialInstitution == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            financialInstitution.writeToParcel(parcel, flags)
        }
        parcel.writeString(formOfPaymentId)
        if (miles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            miles.writeToParcel(parcel, flags)
        }
        if (paymentCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentCard.writeToParcel(parcel, flags)
        }
        parcel.writeString(paymentMethodTypeName)
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(parcel: Parcel): PaymentMethod {

            // Each flag is read before deciding whether to call the nested CREATOR. Reading a
            // record when the flag is 0 would consume bytes that belong to the next field.
            val billingAddress = if (parcel.readInt() == 0) {
                null
            } else {
                Address.CREATOR.createFromParcel(parcel)
            }
            val customerReferenceId = parcel.readString()
            val eDocument = if (parcel.readInt() == 0) {
                null
            } else {
                CustomerIssuedDocumentSummary.CREATOR.createFromParcel(parcel)
            }
            val financialInstitution = if (parcel.readInt() == 0) {
                null
            } else {
                FinancialInstitution.CREATOR.createFromParcel(parcel)
            }
            val formOfPaymentId = parcel.readString()
            val miles = if (parcel.readInt() == 0) {
                null
            } else {
                PayWithMiles.CREATOR.createFromParcel(parcel)
            }
            val paymentCard = if (parcel.readInt() == 0) {
                null
            } else {
                PaymentCardResponse.CREATOR.createFromParcel(parcel)
            }
            val paymentMethodTypeName = parcel.readString()

            // The constructor arguments follow declaration order, which here matches the read
            // order.
            return PaymentMethod(
                billingAddress,
                customerReferenceId,
                eDocument,
                financialInstitution,
                formOfPaymentId,
                miles,
                paymentCard,
                paymentMethodTypeName
            )
        }

        override fun newArray(size: Int): Array<PaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
