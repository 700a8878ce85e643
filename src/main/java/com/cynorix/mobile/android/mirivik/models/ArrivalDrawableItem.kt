/*
 * Defines an arrival-only action item drawn from a drawable, with no secondary text and one string
 * reused as both its label and its content description.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import com.cynorix.mobile.android.mirivik.DrawableResources
import com.cynorix.mobile.android.mirivik.MiriVikResIds

class ArrivalDrawableItem(
     onClick: (Context) -> Unit
): DrawableActionItem(
     primaryTextId = MiriVikResIds.resLowerU,
     secondaryTextId = null,
     contentDescriptionId = MiriVikResIds.resLowerU,
     isShownInDepartureState = false,
     isShownInArrivalState = true,
     drawableId = DrawableResources.drawableBoardingStatusIconB2,
     onClick = onClick
)
