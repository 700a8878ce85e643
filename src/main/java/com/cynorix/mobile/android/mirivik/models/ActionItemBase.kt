/*
 * Declares the sealed base for action items: text and content-description ids, departure and
 * arrival visibility flags, and a click handler that receives a Context.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class ActionItemBase constructor(
    val primaryTextId: Int, private val secondaryTextId: Int?,
    val contentDescriptionId: Int, val isShownInDepartureState: Boolean,
    val isShownInArrivalState: Boolean, val onClick: (Context) -> Unit
)
