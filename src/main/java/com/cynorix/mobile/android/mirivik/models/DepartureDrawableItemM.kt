/*
 * Defines a drawable action item shown only in the departure state, which is also a
 * DepartureDrawableItem; it has no secondary text, and its label doubles as the content
 * description.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import elrerex.DrawableIds
import com.cynorix.mobile.android.mirivik.MiriVikResIds

class DepartureDrawableItemM(
     onClick: (Context) -> Unit
): DrawableActionItem(
     primaryTextId = MiriVikResIds.resLowerB0,
     secondaryTextId = null,
     contentDescriptionId = MiriVikResIds.resLowerB0,
     isShownInDepartureState = true,
     isShownInArrivalState = false,
     drawableId = DrawableIds.drawableLowerY,
     onClick = onClick
), DepartureDrawableItem
