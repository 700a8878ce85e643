/*
 * Builds a DrawableActionItem from fixed bothStatesAction text and content-description ids, a null
 * second argument, the flags true and true, and the arrival icon, forwarding the handler.
 */
package com.cynorix.mobile.android.mirivik.models

import elrerex.DrawableIds
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.mirivik.MiriVikResIds

@StabilityInferred(parameters = 0)
class BothStatesActionItem(onClick: (Context) -> Unit)
    : DrawableActionItem(
    MiriVikResIds.bothStatesActionText,
    null,
    MiriVikResIds.bothStatesActionContentDescription,
    true,
    true,
    DrawableIds.arrivalActionIcon,
    onClick
)
