package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Comparison(val title: String, val fromValue: String, val toValue: String) : Parcelable
