/*
 * Builds a VectorActionItem around the Material filled chat icon, reusing chatActionText for text
 * and content description, with a null second argument, flags false then true, and the handler.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.mirivik.MiriVikResIds

@StabilityInferred(parameters = 0)
class ChatActionItem(onClick: (Context) -> Unit)
    : VectorActionItem(
    MiriVikResIds.chatActionText,
    null,
    MiriVikResIds.chatActionText,
    false,
    true,
    Icons.Filled.Chat,
    onClick
)
