package com.cynorix.mobile.library.compose.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.layout.ContentScale
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A modal dialog that shows while its model [AlertDialogModel.isShowing]: the model's title and
 * message, then [content]. Tapping outside or back dismisses it. [model] and [status] are other
 * names for [alertDialogModel].
 */
@Composable
fun AlertDialog(
    alertDialogModel: AlertDialogModel? = null,
    model: AlertDialogModel? = alertDialogModel,
    status: AlertDialogModel? = model,
    content: @Composable () -> Unit
) {
    val dialog = status ?: return
    if (!dialog.isShowing) return
    Dialog(onDismissRequest = { dialog.dismiss() }) {
        Surface(shape = MaterialTheme.shapes.medium, color = AirlineDimens.colors.background, contentColor = AirlineDimens.colors.textColor) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                dialog.image?.let {
                    PrimaryImage(
                        model = it,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = it.contentScale ?: ContentScale.Fit
                    )
                }
                dialog.title?.let { Text(text = it, style = MaterialTheme.typography.h6) }
                dialog.message?.let { Text(text = it, style = MaterialTheme.typography.body1) }
                content()
            }
        }
    }
}
