/*
 * Holds the data for one passenger action card header and its tap handler.
 */
package com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel

import androidx.annotation.StringRes
import com.cynorix.mobile.library.compose.composables.icons.IconItem

/**
 * isVisible defaults to true; the optional text, plural count, arguments and infant default to
 * null or empty, so a card sets only what it uses.
 */
data class PassengerDetailsActionCardModel(
    val isVisible: Boolean = true,
    val passenger: PassengerDetails,
    val headerLeadingIcon: IconItem,
    val headerPrimaryText: String? = null,
    @StringRes val headerPrimaryTextId: Int,
    @StringRes val headerSecondaryTextId: Int,
    val headerSecondaryPluralCount: Int? = null,
    val headerSecondaryTextOnClick: () -> Unit,
    val secondaryTextArgs: Array<String> = emptyArray(),
    val infantInArms: InfantInArmsDetails? = null
)
