package com.cynorix.mobile.android.basemodule.flydeltaui.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A dialog with a title row (title and a close button) over the caller's content. Dismissing it
 * (back, a tap outside, or the close button) calls [onDismissMethod]; [onCloseIconClick] is
 * another name for it.
 */
@Composable
fun DialogView(
    title: String? = null,
    onDismissMethod: () -> Unit = {},
    onCloseIconClick: () -> Unit = onDismissMethod,
    content: @Composable ColumnScope.() -> Unit
) {
    Dialog(onDismissRequest = onDismissMethod) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AirlineDimens.colors.cardBackground)
                .padding(AirlineDimens.mediumPadding)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title.orEmpty(),
                    style = AirlineDimens.fonts.subhead2,
                    color = AirlineDimens.colors.paletteTextPrimary,
                    modifier = Modifier.weight(1f)
                )
                IconButton(onClick = onCloseIconClick) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = "Close")
                }
            }
            content()
        }
    }
}
