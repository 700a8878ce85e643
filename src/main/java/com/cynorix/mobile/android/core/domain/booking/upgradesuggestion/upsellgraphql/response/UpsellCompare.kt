/*
 * Carries one upsell comparison entry (footer, mobileIcons, name, icons, text), all nullable
 * strings that Gson fills through @Expose. The Parcelable implementation writes and reads the five
 * fields positionally. Any field added, removed or reordered has to change writeToParcel and
 * Creator.createFromParcel together, or values land in the wrong properties.
 */
package com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class UpsellCompare(
    @Expose
    val footer: String?,
    @Expose
    val mobileIcons: String?,
    @Expose
    val name: String?,
    @Expose
    val icons: String?,
    @Expose
    val text: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Nulls survive because writeString records a null marker that readString turns back into
     * null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(footer)
        out.writeString(mobileIcons)
        out.writeString(name)
        out.writeString(icons)
        out.writeString(text)
    }

    class Creator : Parcelable.Creator<UpsellCompare> {
        override fun createFromParcel(parcel: Parcel): UpsellCompare {
            return UpsellCompare(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }
        /**
         * Returns an all-null array of the requested size, which the Parcel then fills with
         * elements.
         */
        override fun newArray(size: Int): Array<UpsellCompare?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this creator by the static field name CREATOR, so it must keep that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UpsellCompare> = Creator()
    }
}
