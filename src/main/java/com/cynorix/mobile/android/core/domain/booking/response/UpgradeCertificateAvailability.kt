package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Text telling whether upgrade certificates can be used on a product.
 */
@Keep
data class UpgradeCertificateAvailability(
    @field:Expose val text: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(text).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<UpgradeCertificateAvailability> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): UpgradeCertificateAvailability {
            val loader = UpgradeCertificateAvailability::class.java.classLoader
            return UpgradeCertificateAvailability(
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<UpgradeCertificateAvailability?> = arrayOfNulls(size)
    }
}
