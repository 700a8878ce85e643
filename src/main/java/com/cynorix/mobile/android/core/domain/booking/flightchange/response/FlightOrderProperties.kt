/*
 * Holds three nullable order description strings that Gson fills from their @Expose fields.
 * writeToParcel writes them in declaration order, and createFromParcel reads them back in that
 * same order.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class FlightOrderProperties(
  @Expose val orderBookingTypeText: String?,
  @Expose val orderTypeText: String?,
  @Expose val itineraryType: String?
) : Parcelable {

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.run {
      writeString(orderBookingTypeText)
      writeString(orderTypeText)
      writeString(itineraryType)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FlightOrderProperties> {
    /**
     * The three readString calls match the constructor's parameter order, and each returns null
     * where null was written.
     */
    override fun createFromParcel(parcel: Parcel): FlightOrderProperties {
      return FlightOrderProperties(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<FlightOrderProperties?> {
      return arrayOfNulls(size)
    }
  }
}
