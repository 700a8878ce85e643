package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A small rounded tag ("Vacation", "Current flight") on a coloured background. The content is
 * stacked and centred, as wide as its widest line, so a divider between two lines spans the
 * text. [color] is the background; [label] (or [text]) is drawn before [content]; [textColor]
 * colours the text that gives no colour of its own.
 */
@Composable
fun BadgeView(
    color: Color = Color.Unspecified,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified,
    label: String? = null,
    text: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    val shape = RoundedCornerShape(4.dp)
    val background = if (color != Color.Unspecified) modifier.background(color, shape) else modifier
    CompositionLocalProvider(LocalContentColor provides if (textColor != Color.Unspecified) textColor else LocalContentColor.current) {
        Column(
            modifier = background.width(IntrinsicSize.Max).padding(horizontal = 8.dp, vertical = 2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (label != null) {
                Text(text = label)
            }
            text?.invoke()
            content()
        }
    }
}
