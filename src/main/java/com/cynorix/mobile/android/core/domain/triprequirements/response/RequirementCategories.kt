package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A group of a passenger's trip requirements (for example documents or health).
 */
@Keep
data class RequirementCategories(
    @Expose val category: String? = null,
    @Expose val requirements: ArrayList<Requirements>? = arrayListOf(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeList(requirements)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequirementCategories> = object : Parcelable.Creator<RequirementCategories> {
            override fun createFromParcel(parcel: Parcel) = RequirementCategories(
                parcel.readString(),
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                (parcel.readArrayList(Requirements::class.java.classLoader) as ArrayList<Requirements>?),
            )

            override fun newArray(size: Int): Array<RequirementCategories?> = arrayOfNulls(size)
        }
    }
}
