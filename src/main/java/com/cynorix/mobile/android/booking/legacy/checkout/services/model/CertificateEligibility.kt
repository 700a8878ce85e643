/*
 * Describes one certificate option with its selection state and required count, and writes it to a
 * parcel by hand so that the two nullable fields survive the round trip.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class CertificateEligibility(
    @Expose val certificateCategory: String,
    @Expose val certificateType: String,
    @Expose var selected: Boolean?,
    @Expose val certificatesRequiredCount: Int?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(certificateCategory)
        parcel.writeString(certificateType)
        // Each nullable value is written with a presence flag first: null writes 0, while selected
        // = false writes 1 then 0.
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selected!!) 1 else 0)
        }
        if (certificatesRequiredCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(certificatesRequiredCount)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CertificateEligibility> {
        /**
         * Arguments are read left to right in write order, and the second readInt runs only when
         * the flag is non-zero. The !! checks hold because writeToParcel never writes either
         * string as null.
         */
        override fun createFromParcel(parcel: Parcel) = CertificateEligibility(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<CertificateEligibility?> = arrayOfNulls(size)
    }
}
