package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Dims what lies under an open dropdown; a tap on the dimmed part closes it (isExpanded false).
 * Draws nothing while the dropdown is closed.
 */
@Composable
fun BackgroundShader(isExpanded: MutableState<Boolean>) {
    if (!isExpanded.value) return
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = SHADE_ALPHA))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { isExpanded.value = false }
    )
}

private const val SHADE_ALPHA = 0.5f
