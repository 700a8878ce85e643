/*
 * Wraps a single image URL, which may be null, so it can travel in a Parcel. The parcel holds only
 * that one string, and CREATOR reads it back to rebuild an equal instance.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BrandExperienceImage constructor(@Expose val url:String?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandExperienceImage> = object : Parcelable.Creator<BrandExperienceImage> {
            override fun createFromParcel(source: Parcel): BrandExperienceImage {
                return BrandExperienceImage(source.readString())
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // array unmarshalling.
            override fun newArray(size: Int): Array<BrandExperienceImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
