/*
 * Gathers every error form a booking response can carry: header, message and button fields, string
 * lists of errors and warnings, extra info entries, a nested Error and a PaymentError, all
 * optional and null by default. writeToParcel flattens them into one fixed sequence, and
 * createFromParcel consumes exactly that sequence. The two must therefore be edited together, or
 * every later field is read from the wrong position. Each nested object is preceded by an int
 * flag, 0 for null and 1 for present.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.cynorix.mobile.android.core.domain.booking.payment.response.PaymentError

@Keep
data class ErrorDetail(
    @Expose val buttonText: String? = null,
    @Expose val errorCode: String? = null,
    @Expose val errorHeader: String? = null,
    @Expose val errorMessage: String? = null,
    @Expose val errors: List<String>? = null,
    @Expose val moreInfo: List<AdditionalInfo>? = null,
    @Expose val status: String? = null,
    @Expose val warnings: List<String>? = null,
    @Expose val error: Error? = null,
    @Expose val paymentError: PaymentError? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonText)
        parcel.writeString(errorCode)
        parcel.writeString(errorHeader)
        parcel.writeString(errorMessage)
        // writeStringList encodes a null list itself, so no flag is written; createStringArrayList
        // reads such a list back as null.
        parcel.writeStringList(errors)
        // Both a flag and a size are written. For two entries the parcel gets 1, 2, then each
        // entry's own fields in turn; for null it gets only 0.
        if (moreInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(moreInfo.size)
            moreInfo.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(status)
        parcel.writeStringList(warnings)
        // The nested Error is written inline after its flag, using its own field order.
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
        if (paymentError == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentError.writeToParcel(parcel, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<ErrorDetail> {
        /**
         * Reads the fields in the same order writeToParcel wrote them. Each flag is read before
         * the object it guards.
         */
        override fun createFromParcel(parcel: Parcel): ErrorDetail {
            return ErrorDetail(
                buttonText = parcel.readString(),
                errorCode = parcel.readString(),
                errorHeader = parcel.readString(),
                errorMessage = parcel.readString(),
                errors = parcel.createStringArrayList(),
                moreInfo = if (parcel.readInt() == 0) {
                    null
                } else {
                    val moreInfo = listOf<AdditionalInfo>().toMutableList()
                    // The count read here follows the flag. A count of 0 yields an empty list
                    // rather than null, so empty and absent stay distinct.
                    repeat(parcel.readInt()) {moreInfo.add(AdditionalInfo.createFromParcel(parcel))}
                    moreInfo
                },
                status = parcel.readString(),
                warnings = parcel.createStringArrayList(),
                error = if (parcel.readInt() == 0) {
                    null
                } else {
                    Error.createFromParcel(parcel)
                },
                paymentError = if (parcel.readInt() == 0) {
                    null
                } else {
                    PaymentError.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ErrorDetail?> {
            return arrayOfNulls(size)
        }
    }
}
