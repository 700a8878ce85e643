/*
 * Builds a DrawableActionItem from the fixed arrivalOnlyAction text and content-description ids, a
 * null second argument, the flags false then true, and the arrival icon, forwarding only the click
 * handler.
 */
package com.cynorix.mobile.android.mirivik.models

import elrerex.DrawableIds
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.mirivik.MiriVikResIds

@StabilityInferred(parameters = 0)
class ArrivalOnlyActionItem(onClick: (Context) -> Unit)
    : DrawableActionItem(
    MiriVikResIds.arrivalOnlyActionText,
    null,
    MiriVikResIds.arrivalOnlyActionContentDescription,
    false,
    true,
    DrawableIds.arrivalActionIcon,
    onClick
)
