/*
 * Defines a departure-only action item drawn from a drawable, which is also a
 * DepartureDrawableItem and reuses one string as its label and content description.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import elrerex.DrawableIds
import com.cynorix.mobile.android.mirivik.MiriVikResIds

class DepartureDrawableItemK(
     onClick: (Context) -> Unit
): DrawableActionItem(
     primaryTextId = MiriVikResIds.resLowerG2,
     secondaryTextId = null,
     contentDescriptionId = MiriVikResIds.resLowerG2,
     isShownInDepartureState = true,
     isShownInArrivalState = false,
     drawableId = DrawableIds.drawableK,
     onClick = onClick
), DepartureDrawableItem
