/*
 * Builds a VectorActionItem around the Material filled bus icon, passing busActionText as both the
 * text and content-description id, a null second argument, the flags false then true, and the
 * handler.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsBus
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.mirivik.MiriVikResIds

@StabilityInferred(parameters = 0)
class BusActionItem(onClick: (Context) -> Unit)
    : VectorActionItem(
    MiriVikResIds.busActionText,
    null,
    MiriVikResIds.busActionText,
    false,
    true,
    Icons.Filled.DirectionsBus,
    onClick
)
