/*
 * Wraps one ProductExperience and makes it parcelable by delegation: writing passes the parcel to
 * the nested object's own writeToParcel, and reading has ProductExperience's CREATOR consume the
 * same data, so this wrapper adds nothing of its own to the parcel.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class CompareExperiencesResource(
    @Expose val productExperience: ProductExperience
): Parcelable {

    companion object CREATOR : Parcelable.Creator<CompareExperiencesResource> {
        override fun createFromParcel(parcel: Parcel): CompareExperiencesResource {
            // Reading starts at the current parcel position, which lines up only because
            // writeToParcel writes nothing before the nested object.
            return CompareExperiencesResource(
                ProductExperience.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CompareExperiencesResource?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        productExperience.writeToParcel(parcel, flags)
    }
}
