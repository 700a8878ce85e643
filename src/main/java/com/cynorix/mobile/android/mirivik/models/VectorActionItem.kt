/*
 * Adds a Compose ImageVector to the common action item fields, giving vector-icon items one sealed
 * parent. All other arguments go by name to ActionItemBase.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Being sealed, it can only be subclassed in this package and module, so a when over it can cover
 * every vector item kind.
 */
sealed class VectorActionItem(
    primaryTextId: Int,
    secondaryTextId: Int?,
    contentDescriptionId: Int,
    isShownInDepartureState: Boolean,
    isShownInArrivalState: Boolean,
    val imageVector: ImageVector,
    onClick: (Context) -> Unit
) : ActionItemBase(
    primaryTextId = primaryTextId,
    secondaryTextId = secondaryTextId,
    contentDescriptionId = contentDescriptionId,
    isShownInDepartureState = isShownInDepartureState,
    isShownInArrivalState = isShownInArrivalState,
    onClick = onClick
)
