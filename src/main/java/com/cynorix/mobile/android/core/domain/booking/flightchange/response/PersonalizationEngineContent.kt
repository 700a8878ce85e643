/*
 * Wraps an optional list of BannerContent and parcels it by hand. The writer emits a presence
 * flag, then the count and each banner. The creator reads the same sequence back, so both sides
 * must stay in step.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class PersonalizationEngineContent(
    @Expose
    val banners: List<BannerContent>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null writes a single 0. A list of three writes 1, 3, then three banner payloads. An empty
     * list writes 1, 0 and reads back as an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (banners == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(banners.size)
            banners.forEach{ it.writeToParcel(parcel, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalizationEngineContent> =
            object : Parcelable.Creator<PersonalizationEngineContent> {
                override fun createFromParcel(parcel: Parcel): PersonalizationEngineContent {
                    return with(parcel) {
                        PersonalizationEngineContent(
                            if(this.readInt() == 0) null else {
                                // The count follows the flag, and exactly that many BannerContent
                                // entries are read with BannerContent.CREATOR.
                                val size = parcel.readInt()
                                ArrayList<BannerContent>(size).also { list ->
                                    repeat(size) { list.add(BannerContent.CREATOR.createFromParcel(parcel)) }
                                }
                            }
                        )
                    }
                }

                override fun newArray(size: Int): Array<PersonalizationEngineContent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
