/*
 * Carries one upsell brand from a response as four nullable strings. @Expose marks the fields for
 * Gson, and @Keep stops shrinking from removing the class. Parcelable support writes the fields in
 * writeToParcel and reads them back in Creator.createFromParcel, and both must use the same order.
 */
package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class UpsellBrand(
    @Expose
    val brandId: String?,
    @Expose
    val brandName: String?,
    @Expose
    val dlbrandId: String?,
    @Expose
    val secondarySolutionRefStr: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    /**
     * The four fields are written in constructor order because createFromParcel reads them back
     * positionally, and a null written here reads back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brandId)
        out.writeString(brandName)
        out.writeString(dlbrandId)
        out.writeString(secondarySolutionRefStr)
    }

    class Creator : Parcelable.Creator<UpsellBrand> {
        override fun createFromParcel(parcel: Parcel): UpsellBrand {
            return UpsellBrand(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<UpsellBrand?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpsellBrand> = Creator()
    }
}
