/*
 * Defines a departure-only action item drawn from a drawable, which is also a
 * DepartureDrawableItem and reuses one string as its label and content description.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import elrerex.DrawableIds
import com.cynorix.mobile.android.mirivik.MiriVikResIds

class DepartureDrawableItemU(
     onClick: (Context) -> Unit
): DrawableActionItem(
     primaryTextId = MiriVikResIds.resLowerB1,
     secondaryTextId = null,
     contentDescriptionId = MiriVikResIds.resLowerB1,
     isShownInDepartureState = true,
     isShownInArrivalState = false,
     drawableId = DrawableIds.drawableL,
     onClick = onClick
), DepartureDrawableItem
