package com.cynorix.mobile.android.core.domain.frequentflyer.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The booking as the manageFF call returns it after the change. */
@Keep
data class FrequentFlyer(
    @Expose val pnr: Pnr?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(pnr, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FrequentFlyer> = object : Parcelable.Creator<FrequentFlyer> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel): FrequentFlyer =
                FrequentFlyer(source.readParcelable(Pnr::class.java.classLoader))

            override fun newArray(size: Int): Array<FrequentFlyer?> = arrayOfNulls(size)
        }
    }
}
