package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Carry-on bags of a flight.
 */
@Keep
data class CarryOnBaggage(
    @field:Expose val bag: List<BaggageItem>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(bag).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<CarryOnBaggage> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CarryOnBaggage {
            val loader = CarryOnBaggage::class.java.classLoader
            return CarryOnBaggage(
                parcel.readValue(loader) as List<BaggageItem>?,
            )
        }

        override fun newArray(size: Int): Array<CarryOnBaggage?> = arrayOfNulls(size)
    }
}
