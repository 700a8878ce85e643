/*
 * Reports the merch drawer opening or closing to the view model's tracking. Opening sends one
 * string that summarizes every brand and its price, while closing sends no data.
 */
package com.cynorix.mobile.android.booking.composables.searchresults

import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel

/**
 * This class is responsible for containing the logic for the flight search card which tracks the changes of the
 * visibility of the merch drawer
 */
internal class DrawerVisibilityChanged(
    private val gbbList: List<FlightFareMerchCardModel>,
    private val viewModel: FlightSearchResultsViewModel
) {
    operator fun invoke(visible: Boolean) {
        if (visible) {
            val sb = StringBuilder()
            val size = gbbList.size - 1
            // Entries are "name,price" joined by ";" with none after the last one. For example,
            // Basic "USD89" and Main "USD1,234" with code USD give "Basic,89;Main,1234". A null
            // price prints as null, and an empty list sends an empty string.
            gbbList.forEachIndexed { index, item ->
                val currencyCode = item.currencyCode
                val name = item.brandName
                // Stripping the currency code and thousands commas stops the price from adding
                // extra commas inside its comma-separated entry.
                val bestFarePrice = item.mainDifferenceValue?.replace(currencyCode, "")
                    ?.replace(",", "")
                if (index == size) {
                    sb.append(
                        "$name,$bestFarePrice"
                    )
                } else {
                    sb.append(
                        "$name,$bestFarePrice;"
                    )
                }
            }
            viewModel.trackDrawerPresented(sb.toString())
        } else {
            viewModel.trackDrawerClosed()
        }
    }
}
