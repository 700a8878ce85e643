/*
 * Adds a drawable resource id to the common action item fields, giving drawable-based items one
 * sealed parent. All other arguments go by name to ActionItemBase.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context

/**
 * Being sealed, it can only be subclassed in this package and module, so code matching on it can
 * list every drawable item kind.
 */
sealed class DrawableActionItem(
    primaryTextId: Int,
    secondaryTextId: Int?,
    contentDescriptionId: Int,
    isShownInDepartureState: Boolean,
    isShownInArrivalState: Boolean,
    val drawableId: Int,
    onClick: (Context) -> Unit
) : ActionItemBase(
    primaryTextId = primaryTextId,
    secondaryTextId = secondaryTextId,
    contentDescriptionId = contentDescriptionId,
    isShownInDepartureState = isShownInDepartureState,
    isShownInArrivalState = isShownInArrivalState,
    onClick = onClick
)
