/*
 * Two data-free constants: a flight is either normal or invalid.
 */
package com.cynorix.mobile.library.compose.composables.flightdisplaycard

enum class FlightType {
    NORMAL, INVALID
}
