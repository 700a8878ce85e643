/*
 * Groups an optional description, header, icon URL and bullet promos, and parcels them in that
 * order. Each nested object is preceded by an int flag: 0 for null, or 1 when the object's own
 * writeToParcel output follows. iconUrl goes as a plain string, which writeString can carry as
 * null.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MediaExperience(
    @Expose
    var description: ContentTextData?,
    @Expose
    var header: ContentTextData?,
    @Expose
    var iconUrl: String?,
    @Expose
    var bulletPromos: BulletPromos?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MediaExperience> {
        override fun createFromParcel(parcel: Parcel): MediaExperience {
            // Constructor arguments are evaluated left to right, so each flag is read just before
            // the object it guards, in the same order that writeToParcel wrote them.
            return MediaExperience(
                if (parcel.readInt() == 0) null else ContentTextData.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else ContentTextData.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                if (parcel.readInt() == 0) null else BulletPromos.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MediaExperience?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after the null check.
            description!!.writeToParcel(parcel, flags)
        }
        if (header == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            header!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(iconUrl)
        if (bulletPromos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bulletPromos!!.writeToParcel(parcel, flags)
        }
    }
}
