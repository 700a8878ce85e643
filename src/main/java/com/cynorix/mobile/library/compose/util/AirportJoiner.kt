/*
 * Joins the given strings with a spaced en dash and drops empty entries, whether they are passed
 * as a list or as varargs.
 */
package com.cynorix.mobile.library.compose.util

object AirportJoiner {

    private fun joinNonEmpty(airports: List<String>): String =
        airports.filter { !it.isNullOrEmpty() }.joinToString(" – ")

    fun formatAirports(airports: List<String>): String = joinNonEmpty(airports)

    fun formatAirports(vararg airports: String): String = joinNonEmpty(airports.asList())
}
