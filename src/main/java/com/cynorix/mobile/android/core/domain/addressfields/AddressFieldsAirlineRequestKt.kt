/*
 * Holds the query parameter name that both address-fields requests pair with the caller's country
 * code, in a JVM class named AddressFieldsAirlineRequestKt.
 */
@file:JvmName("AddressFieldsAirlineRequestKt")

package com.cynorix.mobile.android.core.domain.addressfields

const val QUERY_ITEM = "countryCode"
