/*
 * Holds an optional city name and moves it through an Android Parcel as a single nullable string.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class City(@Expose val name: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<City> {
        /**
         * Reading mirrors writeToParcel: it reads exactly one string, and a null name stays null.
         */
        override fun createFromParcel(parcel: Parcel): City = City(parcel.readString())

        override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
    }
}
