/*
 * Snapshot of the address form that USStreetAddressViewModel emits: the street, city and state
 * names, the selectable states and the all-passengers flag.
 */
package com.cynorix.mobile.android.checkin.viewmodel

import com.cynorix.mobile.services.bean.internationalcheckin.State

data class USStreetAddressViewState(
    val useAddressForAllPassengers : Boolean = false,
    val stateList: List<State> = ArrayList(),
    var streetName: String = "",
    var cityName: String = "",
    var stateName: String = "",
    val selectedStateOption : String = ""
)
