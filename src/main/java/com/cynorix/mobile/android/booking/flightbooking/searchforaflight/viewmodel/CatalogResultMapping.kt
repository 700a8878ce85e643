/*
 * Converts catalog brand results into the legacy CabinFare list that the fare spinners use, with
 * one path for miles brands and a parallel one for money brands. Each entry keeps only the brand
 * ID and brand name of its source, and the output follows the order of the input values.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.viewmodel

import com.cynorix.mobile.android.booking.flightbooking.catalog.model.CatalogBrandsByMiles
import com.cynorix.mobile.android.booking.flightbooking.catalog.model.CatalogBrandsByMoney
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.CabinFare
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.FareBrandsByMile
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.FareBrandsByMoney

class CatalogResultMapping {

    /**
     * To store Fare value for Miles in CabinFare object
     *
     */
    fun getCatalogMiles(data: CatalogBrandsByMiles): ArrayList<CabinFare> {
        val cabinFareList = ArrayList<CabinFare>()
        // Each catalog value gets its own new FareBrandsByMile wrapped in one CabinFare, so three
        // values give a list of three. An empty values collection gives an empty list, not null.
        data.values.forEach {
            val fareBrandsByMile = FareBrandsByMile()
            fareBrandsByMile.brandID = it.brandID
            fareBrandsByMile.brandName = it.brandName
            cabinFareList.add(CabinFare(fareBrandsByMile))
        }
        return cabinFareList
    }

    /**
     * To store Fare value for Money in CabinFare object
     *
     */
    fun getCatalogMoneys(data: CatalogBrandsByMoney): ArrayList<CabinFare> {
        val cabinFareList = ArrayList<CabinFare>()
        data.values.forEach {
            val fareBrandsByMoney = FareBrandsByMoney()
            fareBrandsByMoney.brandID = it.brandID
            fareBrandsByMoney.brandName = it.brandName
            cabinFareList.add(CabinFare(fareBrandsByMoney))
        }
        return cabinFareList
    }

}
