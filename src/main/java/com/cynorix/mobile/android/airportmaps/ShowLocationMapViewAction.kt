package com.cynorix.mobile.android.airportmaps

import android.os.Parcel
import android.os.Parcelable

/**
 * Shows a place inside the venue, such as a concourse or gate, by searching the map for its code.
 * An empty or null code leaves the venue as it opened.
 */
class ShowLocationMapViewAction(private val subLocationCode: String?) : MapViewAction() {

    constructor(parcel: Parcel) : this(parcel.readString())

    override fun perform() {
        if (!subLocationCode.isNullOrEmpty()) {
            mapView.showSearchResults(subLocationCode)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subLocationCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShowLocationMapViewAction> {
        override fun createFromParcel(parcel: Parcel): ShowLocationMapViewAction = ShowLocationMapViewAction(parcel)

        override fun newArray(size: Int): Array<ShowLocationMapViewAction?> = arrayOfNulls(size)
    }
}
