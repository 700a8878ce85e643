/*
 * Wraps one UpsellModalModel so it can be written to a Parcel.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class FlexFareUpsellModel(val upsellModalModel: UpsellModalModel) : Parcelable
