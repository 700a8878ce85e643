package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import com.cynorix.mobile.android.mirivik.DrawableResources
import sharedres.StringIds

/**
 * Takes its string from sharedres StringIds, not MiriVikResIds. It is departure-only, and that
 * string is also the content description.
 */
class DepartureDrawableItemP(
     onClick: (Context) -> Unit
): DrawableActionItem(
     primaryTextId = StringIds.resLowerT0,
     secondaryTextId = null,
     contentDescriptionId = StringIds.resLowerT0,
     isShownInDepartureState = true,
     isShownInArrivalState = false,
     drawableId = DrawableResources.drawableBoardingStatusIconT,
     onClick = onClick
), DepartureDrawableItem
