/*
 * Carries six string codes that identify a product and brand for a banner, and makes them
 * parcelable so Android can pass them between components. writeToParcel writes the strings in
 * constructor order. writeString accepts null, so no presence markers are needed.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Banner constructor(@Expose val productId:String?, @Expose val productCategoryCode:String?,
                              @Expose val productTypeCode:String?, @Expose val reasonForIssuanceSubCode:String?,
                              @Expose val subTypeCode:String?, @Expose val brandId:String?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(productCategoryCode)
        dest.writeString(productTypeCode)
        dest.writeString(reasonForIssuanceSubCode)
        dest.writeString(subTypeCode)
        dest.writeString(brandId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Banner> = object : Parcelable.Creator<Banner> {
            // Kotlin evaluates arguments left to right, so each readString here lines up with the
            // field written in the same position.
            override fun createFromParcel(source: Parcel): Banner =
                    Banner(source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString())

            override fun newArray(size: Int): Array<Banner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
