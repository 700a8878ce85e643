/*
 * Turns a BaggageResponse into the fee rows shown on flight confirmation, one row per baggage
 * detail. For each bag price it picks either a currency-formatted value or the pre-formatted
 * value.
 */
@file:JvmName("FlightConfirmationBaggageModelKt")

package com.cynorix.mobile.android.booking.model.custom

import androidx.annotation.VisibleForTesting

import com.cynorix.mobile.android.core.domain.booking.response.BaggageResponse
import com.cynorix.mobile.android.core.domain.booking.response.Trip

import currency.CurrencyFormatter

/**
 * If the second bag's formatted amount equals this, the row gets no currency code.
 */
private const val FREE = "FREE"

// Uses the amount formatted for the currency code when both are known, else the given formatted amount
private fun populateBagValue(amount: Double?, formattedAmount: String?, currencyCode: String?) =
    amount?.let { currencyCode?.let { code -> CurrencyFormatter.formatAmount(code, amount) } } ?: formattedAmount

@VisibleForTesting
internal fun populateBaggageItem(trips: List<Trip>, baggageResponse: BaggageResponse?) =
    mutableListOf<FlightConfirmationBaggageFeesListItem>().apply {
        // Trips only gate the work: with no trips or no response, the list stays empty.
        if (trips.isNotEmpty() && baggageResponse != null) {
            baggageResponse.baggageDetails?.forEach {
                val amount = it.carryOnBaggage?.bag?.firstOrNull()?.totalPrice
                val firstBagAmountFormatted = it.firstBagPrice?.formattedAmount
                val firstBagAmount = it.firstBagPrice?.amount
                val firstBagCode = it.firstBagPrice?.code
                // With amount 30 and a code, the result is CurrencyFormatter's text for that code.
                // If either is missing, it falls back to the formatted amount, which may be null.
                val firstBagFormatted = populateBagValue(firstBagAmount?.toDouble(), firstBagAmountFormatted, firstBagCode)

                val secondBagAmountFormatted = it.secondBagPrice?.formattedAmount
                val secondBagAmount = it.secondBagPrice?.amount
                val secondBagCode = it.secondBagPrice?.code
                val secondBagFormatted = populateBagValue(secondBagAmount?.toDouble(), secondBagAmountFormatted, secondBagCode)

                FlightConfirmationBaggageFeesListItem(
                    origin = it.origin,
                    destination = it.destination,
                    flightSegments = it.flightSegments,
                    carryOnValue = amount,
                    firstBagValue = firstBagFormatted,
                    secondBagValue = secondBagFormatted,
                    currencyCode = if (secondBagAmountFormatted == null || secondBagAmountFormatted == FREE) null else it.firstBagPrice?.code
                ).run(::add)
                }
        }
    }
