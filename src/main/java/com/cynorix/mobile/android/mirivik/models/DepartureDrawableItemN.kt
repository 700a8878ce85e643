/*
 * Defines a departure-only action item drawn from a drawable, which is also a
 * DepartureDrawableItem and reuses one string as its label and content description.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import elrerex.DrawableIds
import com.cynorix.mobile.android.mirivik.MiriVikResIds

class DepartureDrawableItemN(
     onClick: (Context) -> Unit
): DrawableActionItem(
     primaryTextId = MiriVikResIds.resP1,
     secondaryTextId = null,
     contentDescriptionId = MiriVikResIds.resP1,
     isShownInDepartureState = true,
     isShownInArrivalState = false,
     drawableId = DrawableIds.drawableLowerT,
     onClick = onClick
), DepartureDrawableItem
