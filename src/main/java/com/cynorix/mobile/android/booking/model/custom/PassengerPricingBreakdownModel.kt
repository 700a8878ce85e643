/*
 * Wraps a list of passenger section items so they can travel as one Parcelable value.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcelable

import com.cynorix.mobile.android.booking.model.response.SectionItem

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel read and write code from the passengers constructor property.
 */
@Parcelize
class PassengerPricingBreakdownModel(val passengers: List<SectionItem>) : Parcelable
