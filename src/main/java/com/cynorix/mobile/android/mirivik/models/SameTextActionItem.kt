/*
 * Builds a DrawableActionItem reusing sameTextActionText as both text and content-description id,
 * with a null second argument, flags true then false, and a shared drawable icon.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import sharedui.SharedDrawableIds

@StabilityInferred(parameters = 0)
class SameTextActionItem(onClick: (Context) -> Unit)
    : DrawableActionItem(
    MiriVikResIds.sameTextActionText,
    null,
    MiriVikResIds.sameTextActionText,
    true,
    false,
    SharedDrawableIds.sameTextActionIcon,
    onClick
)
