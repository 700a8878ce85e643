/*
 * Holds two composable lambdas that render flight display cards with fixed sample data. The basic
 * lambda remembers one selected-brand state and passes that same state object to three example
 * views, so all three share it. The merch lambda passes the fare carousel list, a remembered
 * scroll flag and a sample card model to the good-better-best view, with empty callbacks.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.library.compose.composables.elements.ElementScope

internal val flightDisplayCardBasicLambda: @Composable () -> Unit = {
  val selectedBrand = remember {
    mutableStateOf<FlightSearchResultsBrand?>(
      FlightSearchResultsBrand(
        brandId = "MAIN",
        brandColors = listOf("1B3C77", "4E67D5"),
        brandName = "Main"
      )
    )
  }

  SearchResultsBasicExample(selectedBrand)

  SearchResultsFullContentExample(selectedBrand)

  OriginalFlightModalExample(selectedBrand)
}

internal val flightDisplayCardMerchLambda: @Composable ElementScope.() -> Unit = {
  val fareCarouselItems = flightFareCarousalItemsList
  val scrollToIdx = remember { mutableStateOf(false) }
  val items = listOf("DTW")
  val colors = coloredSearchResultBadgesList
  val refundable = listOf("Refundable")

  GetGoodBetterBestView(
    fareCarouselItems,
    { _, _ -> },
    { },
    scrollToIdx,
    FlightDisplayCardDataModel(
      departureTime = "7:15am",
      arrivalTime = "9:07am",
      origin = "ATL",
      destination = "JFK",
      totalDuration = "1h 52m",
      layovers = items,
      flagBadges = colors,
      flightNumber = "DL047",
      detailsButtonText = "Details",
      seatsButtonText = "Seats",
      autoRescheduleFlightBadges = refundable
    ),
    { },
    { _, _ -> },
    { }
  )
}
