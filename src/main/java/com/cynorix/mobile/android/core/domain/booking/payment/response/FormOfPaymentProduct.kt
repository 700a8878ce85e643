/*
 * Holds one stored form of payment, read from JSON by Gson with keys such as fopLabel and
 * last4Digits mapped to longer property names, and passed between Android components as a
 * Parcelable. Parcel data carries no field names, so writeToParcel and the private Parcel
 * constructor must handle the properties in the same order. The CREATOR companion is the entry
 * point that calls that constructor. Nested Date, FormOfPaymentField, CountryCardInfo and BankInfo
 * values are written by their own writeToParcel and read back through their own CREATOR objects.
 */
package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.cynorix.mobile.android.core.domain.booking.response.Date
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class FormOfPaymentProduct(

    @Expose val accountNumber: String?,
    @Expose val additionalInfo: List<String>?,
    @Expose val billingAddressId: String?,
    @Expose val eligibleForAllProducts: String?,
    @Expose val enabled: String?,
    @Expose val expirationDate: Date?,
    @Expose val fields: List<FormOfPaymentField>?,
    @Expose @SerializedName("fopLabel") val formOfPaymentLabel: String?,
    @Expose @SerializedName("fopType") val formOfPaymentType: String?,
    @Expose val id: String?,
    @Expose val inEligibleCountryInfo: List<CountryCardInfo>?,
    @Expose @SerializedName("last4Digits") val lastFourDigits: String?,
    @Expose val name: String?,
    @Expose @SerializedName("nameAsAppearsOnFop") val nameAsAppearsOnFormOfPayment: String?,
    @Expose val preferredIndicator: String?,
    @Expose @SerializedName("purchaseVrfyFlag") val purchaseVerifyFlag: String?,
    @Expose @SerializedName("rtbtInfo") val realTimeBankTransferInfo: BankInfo?

) : Parcelable {
    // Nullable values are preceded by a presence flag; lists additionally by their size
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { Date.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { Array(parcel.readInt()) { FormOfPaymentField.CREATOR.createFromParcel(parcel) }.toCollection(ArrayList()) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { Array(parcel.readInt()) { CountryCardInfo.CREATOR.createFromParcel(parcel) }.toCollection(ArrayList()) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) BankInfo.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * Writes every property in declaration order; adding, removing or moving a write without the
     * matching read in the private constructor shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNumber)
        // writeStringList records null and the list length itself, so no separate presence flag
        // precedes additionalInfo, unlike the other lists.
        parcel.writeStringList(additionalInfo)
        parcel.writeString(billingAddressId)
        parcel.writeString(eligibleForAllProducts)
        parcel.writeString(enabled)
        // A 0 alone marks null; a 1 is followed by the Date's own data, which Date.CREATOR must
        // read back in full.
        if (expirationDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            expirationDate.writeToParcel(parcel, flags)
        }
        if (fields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count sets the size of the array the constructor fills: two fields write 1, 2
            // and then two FormOfPaymentField records, while null writes only 0.
            parcel.writeInt(fields.size)
            for (field in fields) {
                field.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(formOfPaymentLabel)
        parcel.writeString(formOfPaymentType)
        parcel.writeString(id)
        if (inEligibleCountryInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inEligibleCountryInfo.size)
            for (info in inEligibleCountryInfo) {
                info.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(lastFourDigits)
        parcel.writeString(name)
        parcel.writeString(nameAsAppearsOnFormOfPayment)
        parcel.writeString(preferredIndicator)
        parcel.writeString(purchaseVerifyFlag)
        // This is the last value in the stream; the constructor reads it with an if-expression
        // rather than takeIf, but the 0/1 flag layout is the same.
        if (realTimeBankTransferInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            realTimeBankTransferInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Android finds it as the static creator field that Parcelable types
     * need.
     */
    companion object CREATOR : Parcelable.Creator<FormOfPaymentProduct> {
        override fun createFromParcel(parcel: Parcel): FormOfPaymentProduct = FormOfPaymentProduct(parcel)

        override fun newArray(size: Int): Array<FormOfPaymentProduct?> = arrayOfNulls(size)
    }

}
