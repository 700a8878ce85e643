/*
 * Compose heading block for a form section: a row with an optional passenger icon and the title,
 * optional description and caption lines below it, and an optional navigation link last. Each
 * optional text part is skipped when its argument is null, so the layout shrinks instead of
 * showing blank text. A preview renders all parts with sample strings.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun FormTitleAndDescriptionView(
    title: String,
    description: String? = null,
    subText: String? = null,
    linkText: String? = null,
    onLinkClick: (() -> Unit)? = null,
    showPaxIcon: Boolean = true
) {
    // The outer column separates the text group from the link by smallIconSize; with no link text
    // it holds one child, so no gap appears.
    Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
    ) {
        // The inner column keeps the title row, description and caption closer together, using
        // mediumSpacing between them.
        Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumSpacing),
                horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
            ) {
                // spacedBy only adds space between children, so hiding the icon leaves the title
                // at the start with no leading gap.
                if (showPaxIcon) {
                    PrimaryIcon(
                        iconItem = IconItem(
                            imageVector = ImageVector.vectorResource(id = R.drawable.pax_14x15),
                            contentDescription = stringResource(id = R.string.passenger_icon_content_description)
                        ),
                        tint = AirlineDimens.colors.iconPrimary
                    )
                }
                Text(
                    text = title,
                    color = AirlineDimens.colors.textPrimary,
                    style = AirlineDimens.fonts.title
                )
            }
            // An empty string is not null, so it still adds a Text and its spacing; only null
            // removes the line.
            description?.let {
                    Text(
                        text = it,
                        style = AirlineDimens.fonts.body
                    )
            }
            subText?.let {
                Text(
                    text = it,
                    style = AirlineDimens.fonts.caption
                )
            }
        }
        // A null onLinkClick still shows the link when linkText is given; tapping it then does
        // nothing, since the handler is invoked through ?.
        linkText?.let {
            NavigationLink(
                buttonText = it,
                style = AirlineDimens.fonts.link,
                onClick = { onLinkClick?.invoke() }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TitleAndDescriptionViewPreview() {
    PageView(TopAppBarConfig(darkEnabled = true)) {
        FormTitleAndDescriptionView(title = "Complete Form",
            description = "This description provides details on the first step to completing the government entry  form.",
            subText = "Secondary text goes here.",
            linkText = "See example Form >",
            onLinkClick = { })
    }
}
