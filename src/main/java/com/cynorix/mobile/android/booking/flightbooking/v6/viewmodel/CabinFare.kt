/*
 * Pairs a fare brand identifier with its display name.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

data class CabinFare(val brandId: String, val brandName: String)
