/*
 * Renders card content as a callable composable: an optional header sits above a row holding the
 * content, and that row is padded on all sides by medium padding when contentPadded is true and by
 * the no-margin value otherwise.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal class GradientCardContent(
    private val customHeader: (@Composable () -> Unit)?,
    private val modifier: Modifier,
    private val contentPadded: Boolean,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column {
            customHeader?.invoke()
            // The caller's modifier is applied only to the content row, never to the header.
            Row(
                modifier = modifier.padding(
                    if (contentPadded) AirlineDimens.mediumPadding else AirlineDimens.noMargin
                )
            ) {
                content()
            }
        }
    }
}
