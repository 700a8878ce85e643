package com.cynorix.mobile.android.airportmaps

import android.os.Parcel
import android.os.Parcelable

/**
 * Selects one point of interest of the venue, by its map id, and opens its details.
 */
class ShowPOIMapViewAction(private val poiId: String) : MapViewAction() {

    constructor(parcel: Parcel) : this(parcel.readString().toString())

    override fun perform() {
        mapView.showPOI(poiId)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(poiId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShowPOIMapViewAction> {
        override fun createFromParcel(parcel: Parcel): ShowPOIMapViewAction = ShowPOIMapViewAction(parcel)

        override fun newArray(size: Int): Array<ShowPOIMapViewAction?> = arrayOfNulls(size)
    }
}
