/*
 * Builds a DrawableActionItem from fixed departureOnlyAction text and content-description ids, a
 * null second argument, the flags true then false, and the departure icon, forwarding the handler.
 */
package com.cynorix.mobile.android.mirivik.models

import elrerex.DrawableIds
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.mirivik.MiriVikResIds

@StabilityInferred(parameters = 0)
class DepartureOnlyActionItem(onClick: (Context) -> Unit)
    : DrawableActionItem(
    MiriVikResIds.departureOnlyActionText,
    null,
    MiriVikResIds.departureOnlyActionContentDescription,
    true,
    false,
    DrawableIds.departureOnlyActionIcon,
    onClick
)
