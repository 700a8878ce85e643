/*
 * Carries an optional list of bullet texts and parcels it with a presence flag, then a count, then
 * each entry.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class BulletPromos(@Expose var bullets: List<ContentTextData>?) : Parcelable {
    /**
     * A leading 0 gives null; otherwise a count follows, so an empty list is written as 1, 0 and
     * comes back empty rather than null.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else mutableListOf<ContentTextData>().let {
            parcel.readInt().also { size -> repeat(size) { _ -> it.add(ContentTextData.CREATOR.createFromParcel(parcel)) } }
            it
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bullets != null) {
            parcel.writeInt(1)
            // bullets is a var, so Kotlin cannot smart-cast it after the null check and needs !!.
            bullets!!.size.let { parcel.writeInt(it) }
            bullets!!.forEach { 
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BulletPromos> {
        override fun createFromParcel(parcel: Parcel): BulletPromos {
            return BulletPromos(parcel)
        }

        override fun newArray(size: Int): Array<BulletPromos?> {
            return arrayOfNulls(size)
        }
    }
}
