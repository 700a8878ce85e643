package com.cynorix.mobile.android.airportmaps

import android.os.Parcelable
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment
import com.dorvomex.sdk.llpublic.LLPOIDatabase
import com.dorvomex.sdk.llpublic.LLVenue

/**
 * What the airport map does once its venue is shown: the map screen hands in the map view, the
 * loaded venue and a POI database to search, then calls [perform]. Travels as a Parcelable in the
 * map screen's arguments.
 */
abstract class MapViewAction : Parcelable {

    lateinit var mapView: LLLocusMapsFragment
    lateinit var venue: LLVenue
    lateinit var search: LLPOIDatabase

    abstract fun perform()
}
