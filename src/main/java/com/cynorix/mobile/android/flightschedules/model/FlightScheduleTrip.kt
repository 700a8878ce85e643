package com.cynorix.mobile.android.flightschedules.model

/**
 * One trip of a schedule search result: the first schedule's route and date, one slice's flight
 * number, stop count, display dates, its legs as segments and the selector data for connections.
 * "--" stands for a date that the response did not give. The misspelt destinationDtae is the name
 * the view model passes.
 */
data class FlightScheduleTrip(
    val statusHeader: String,
    val date: String,
    val flightNumber: String?,
    val numberOfStops: Int,
    val originationDate: String,
    val destinationDate: String,
    val originDate: String,
    val destinationDtae: String,
    val segments: List<Segment>?,
    val connectionsInfo: List<FlightSelectorData>,
)
