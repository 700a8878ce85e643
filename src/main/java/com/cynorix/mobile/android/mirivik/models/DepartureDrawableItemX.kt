/*
 * Defines a departure-only action item drawn from a drawable, which is also a
 * DepartureDrawableItem and reuses one string as its label and content description.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import elrerex.DrawableIds
import com.cynorix.mobile.android.mirivik.MiriVikResIds

class DepartureDrawableItemX(
     onClick: (Context) -> Unit
): DrawableActionItem(
     primaryTextId = MiriVikResIds.resLowerD1,
     secondaryTextId = null,
     contentDescriptionId = MiriVikResIds.resLowerD1,
     isShownInDepartureState = true,
     isShownInArrivalState = false,
     drawableId = DrawableIds.drawableQ,
     onClick = onClick
), DepartureDrawableItem
