/*
 * Opens directions on the map from a departure gate POI to a peltaNia POI, or else shows only the
 * peltaNia POI. perform() calls mapView.showDirections straight away when a gate id is present and
 * the peltaNia id is not empty. Otherwise it requests the venue's POI list with this object as the
 * callback. Both the success and failure callbacks then show just the peltaNia. The two ids are
 * the class's own state, written to and read from a Parcel in the same order.
 */
package com.cynorix.mobile.android.airportmaps

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.VisibleForTesting

import com.dorvomex.sdk.llpublic.LLNavAccessibilityType
import com.dorvomex.sdk.llpublic.LLNavigationPointForPOI
import com.dorvomex.sdk.llpublic.LLOnGetPOIListCallback
import com.dorvomex.sdk.llpublic.LLPOI

/**
 * MapViewAction for navigating from a departure gate to a peltaNia.
 */
class DepartureGateToPeltaNiaMapViewAction: MapViewAction, LLOnGetPOIListCallback {

    /**
     * Reads the ids in the order writeToParcel writes them. A null peltaNia string becomes "",
     * which perform treats as missing, so it takes the POI list path.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString() ?: "")

    constructor(
        departureGatePoiId: String? = null,
        peltaNiaPoiId: String,
    ) : super() {
        this.departureGatePoiId = departureGatePoiId
        this.peltaNiaPoiId = peltaNiaPoiId
    }

    private val departureGatePoiId: String?
    private val peltaNiaPoiId: String

    private fun navigateDepartureToPeltaNia(sourcePoiId: String, destinationPoiId: String) {
        val sourceNavPointForPOI = LLNavigationPointForPOI(sourcePoiId)
        val destinationNavPointForPOI = LLNavigationPointForPOI(destinationPoiId)
        // Both ends are POI ids, with the Direct accessibility type and an empty options map.
        mapView.showDirections(
            sourceNavPointForPOI, destinationNavPointForPOI, LLNavAccessibilityType.Direct, mapOf()
        )
    }


    override fun perform() {
        if (departureGatePoiId == null || (peltaNiaPoiId?.isEmpty() == true)) {
            // The returned list is never read: successCallback and failureCallback both end in
            // showPeltaNiaOnMap.
            search.getPOIList(venue.id, this)
        } else {
            navigateDepartureToPeltaNia(departureGatePoiId!!, peltaNiaPoiId!!)
        }
    }

    @VisibleForTesting
    fun showPeltaNiaOnMap() {
        mapView.showPOI(peltaNiaPoiId!!)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(departureGatePoiId)
        dest.writeString(peltaNiaPoiId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun failureCallback(throwable: Throwable) {
        showPeltaNiaOnMap()
    }

    @VisibleForTesting
    override fun successCallback(pois: MutableList<LLPOI>) {
        showPeltaNiaOnMap()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepartureGateToPeltaNiaMapViewAction> =
            object : Parcelable.Creator<DepartureGateToPeltaNiaMapViewAction> {
                override fun createFromParcel(parcel: Parcel): DepartureGateToPeltaNiaMapViewAction {
                    return DepartureGateToPeltaNiaMapViewAction(parcel)
                }

                override fun newArray(size: Int): Array<DepartureGateToPeltaNiaMapViewAction?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
