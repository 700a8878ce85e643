/*
 * Declares two endpoint names, private so only this file can use them.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.dorleFenRequests

private const val BRANDS_ENDPOINT = "brands"

private const val GRAPHQL_ENDPOINT = "graphql"
