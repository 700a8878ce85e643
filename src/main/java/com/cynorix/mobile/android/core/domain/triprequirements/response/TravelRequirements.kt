/*
 * Parcels an id, optional trips and passengers lists and an optional booking reference. Each
 * nullable part has a 0/1 presence flag before it, and each list also has its size, followed by
 * its elements; createFromParcel reads this sequence back in the same order.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import java.util.ArrayList

@Keep
data class TravelRequirements(
	@Expose val id: String?,
	@Expose val trips: ArrayList<Trip>? = arrayListOf(),
	@Expose val bookingReference: BookingReference?,
	@Expose val passengers: ArrayList<Passengers>? = arrayListOf(),
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)

		// A null list writes only 0, and an empty list writes 1 then 0, so the two come back as
		// different values. For example, two trips write 1, then 2, then the fields of both trips.
		if (trips == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(trips.size)
			trips.forEach { it.writeToParcel(parcel, flags) }
		}

		if (bookingReference == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			bookingReference.writeToParcel(parcel, flags)
		}

		if (passengers == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(passengers.size)
			passengers.forEach { it.writeToParcel(parcel, flags) }
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TravelRequirements> {
		override fun createFromParcel(parcel: Parcel): TravelRequirements {
			val id = parcel.readString()
			val trips = if (parcel.readInt() == 0) null
				else {
					val size = parcel.readInt()
					// The list's capacity is set from the stored size, and repeat reads exactly
					// that many elements, so the next flag is read from the right place.
					ArrayList<Trip>(size).apply {
						repeat(size) { add(Trip.CREATOR.createFromParcel(parcel)) }
					}
				}
			val bookingReference = if (parcel.readInt() == 0) null
				else BookingReference.createFromParcel(parcel)
			val passengers = if (parcel.readInt() == 0) null
				else {
					val size = parcel.readInt()
					ArrayList<Passengers>(size).apply {
						repeat(size) { add(Passengers.createFromParcel(parcel)) }
					}
				}
			return TravelRequirements(id, trips, bookingReference, passengers)
		}

		override fun newArray(size: Int): Array<TravelRequirements?> {
			return arrayOfNulls(size)
		}
	}
}
