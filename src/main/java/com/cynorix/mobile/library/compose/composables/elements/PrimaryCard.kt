package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A full-width card with the kit's corner radius and elevation, holding a column of content
 * under an optional header: a title with a subtitle, or an image. Without a [backgroundColor] the
 * card takes the surface colour.
 */
@Composable
fun PrimaryCard(
    modifier: Modifier = Modifier,
    header: CardHeaderModel? = null,
    backgroundColor: Color = Color.Unspecified,
    content: @Composable ColumnScope.() -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AirlineDimens.getSmallCornerRadius()),
        backgroundColor = if (backgroundColor != Color.Unspecified) backgroundColor else AirlineDimens.colors.surface,
        elevation = AirlineDimens.getCardElevation()
    ) {
        Column(modifier = Modifier.padding(AirlineDimens.mediumPadding)) {
            if (header != null) {
                val image = header.imageModel
                if (image != null) {
                    PrimaryImage(model = image, modifier = Modifier.fillMaxWidth())
                }
                header.title?.let {
                    Text(text = it, style = AirlineDimens.fonts.cardTitle, color = AirlineDimens.colors.textPrimary)
                }
                header.subtitle?.let {
                    Text(text = it, style = AirlineDimens.fonts.body, color = AirlineDimens.colors.textSecondary)
                }
            }
            content()
        }
    }
}
