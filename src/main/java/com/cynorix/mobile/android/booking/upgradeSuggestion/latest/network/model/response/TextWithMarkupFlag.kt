package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A text and whether it carries HTML markup. */
@Parcelize
data class TextWithMarkupFlag(val isHtml: Boolean, val value: String) : Parcelable
