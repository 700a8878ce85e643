/*
 * Renders a primary card's body as a callable composable: a header is followed by a content row
 * whose padding depends on the header model and on a caller-held padding flag. A CardHeaderModel
 * takes precedence, and customHeader is shown only when no model is given. The flag is read from
 * MutableState during composition, so changing it recomposes the row with new padding.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal class PrimaryCardContent(
    private val header: CardHeaderModel?,
    private val headerOverlay: (@Composable () -> Unit)?,
    private val contentColor: Color,
    private val backgroundColor: Color,
    private val customHeader: (@Composable () -> Unit)?,
    private val contentPadded: MutableState<Boolean>?,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column {
            if (header != null) {
                cardHeader(header, headerOverlay, contentColor, backgroundColor)
            } else {
                customHeader?.invoke()
            }
            // A null state counts as false, so the content gets medium side and bottom padding; a
            // true flag removes the side and bottom padding.
            val isContentPadded: Boolean = contentPadded?.value ?: false
            Row(
                modifier = if (isContentPadded) {
                    Modifier.padding(
                        start = AirlineDimens.noMargin,
                        end = AirlineDimens.noMargin
                    )
                } else {
                    Modifier.padding(
                        start = AirlineDimens.mediumPadding,
                        end = AirlineDimens.mediumPadding
                    )
                }.padding(
                    top = if (header?.imageModel != null){
                        // A header with an image model gets the larger top spacing. No header, or
                        // a header without an image, gets medium padding regardless of the flag.
                        AirlineDimens.mediumLargeSpacing
                    } else {
                        AirlineDimens.mediumPadding
                    },
                    bottom = if (isContentPadded) AirlineDimens.noMargin else AirlineDimens.mediumPadding
                )
            ) {
                Column {
                    content()
                }
            }
        }
    }
}
