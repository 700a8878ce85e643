/*
 * Renders a concierge sheet as a rounded card with a gradient border, and sizes it by experience
 * type: chat wraps its content, and every other type gets 80 percent of the screen height. Inside,
 * a padded column holds the component chosen by the provider. When the model asks for it, a
 * centered close button that calls onDismiss sits below that component. The chat-or-not choice is
 * made twice, once for the card through sheetHeight and once for the inner box, so both must
 * change together.
 */
package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.concierge.ConciergeIcons
import com.cynorix.mobile.android.concierge.providers.ConciergeComponentProvider
import com.cynorix.mobile.android.core.commons.concierge.ConciergeComponentModel
import com.cynorix.mobile.android.core.commons.concierge.ConciergeExperienceType
import com.cynorix.mobile.android.flydeltaui.common.composables.conciergeGradient
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.gradientCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import resources.DimensionIds

private val borderWidth = 3.dp
/**
 * Both the border shape and the clip use this radius, so their outlines match, and content cannot
 * show past the rounded border corners.
 */
private val cornerRadius = 20.dp

@Composable
private fun CloseButton(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    // Padding comes before clickable, so the top margin is outside the tap area. Size comes after,
    // so the tappable region is exactly the icon size.
    PrimaryImage(
        model = IconItem(
            drawableRes = ConciergeIcons.closeIcon,
            contentDescription = ""
        ),
        modifier = modifier
            .padding(top = AirlineDimens.smallMargin)
            .clickable(onClick = onDismiss)
            .size(dimensionResource(DimensionIds.closeIconSize))
            .clip(
                CircleShape
            ),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
fun ConciergeBottomSheetView(
    experienceType: ConciergeExperienceType,
    componentModel: ConciergeComponentModel,
    componentProvider: ConciergeComponentProvider,
    onDismiss: () -> Unit,
) {
    // screenHeightDp is an Int count of dp, so a value of 800 gives a fixed height of 640.0 dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    val fixedHeight = (screenHeight * 0.8).dp

    AirlineTheme {
        gradientCard(
            modifier = Modifier
                .fillMaxWidth()
                .sheetHeight(experienceType, fixedHeight)
                .border(
                    width = borderWidth,
                    brush = conciergeGradient(),
                    shape = RoundedCornerShape(cornerRadius)
                )
                .clip(RoundedCornerShape(cornerRadius)),
            backgroundColors = listOf(AirlineDimens.colors.cardBackground, AirlineDimens.colors.cardBackground)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(AirlineDimens.mediumPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier = when (experienceType) {
                        // Chat keeps its natural height. For other types, weight(1f) makes the box
                        // fill the height left in the fixed-height card after the close button.
                        ConciergeExperienceType.CHAT -> Modifier.fillMaxWidth().wrapContentHeight()
                        else -> Modifier.fillMaxWidth().weight(1f)
                    },
                    contentAlignment = Alignment.TopStart
                ) {
                    // getUIComponent returns a composable lambda that is invoked here. The content
                    // therefore depends on both the experience type and the model each time this
                    // composes.
                    componentProvider.getUIComponent(
                        experienceType,
                        componentModel
                    ).invoke()
                }
                // When the button is hidden, the content box is the only child and takes all
                // remaining space.
                if (componentModel.showCloseButton) {
                    CloseButton(
                        Modifier.align(Alignment.CenterHorizontally),
                        onDismiss
                    )
                }
            }
        }
    }
}

// Chat sizes to its content; other experiences use the fixed sheet height.
private fun Modifier.sheetHeight(
    type: ConciergeExperienceType,
    fixedHeight: Dp
) = if (type == ConciergeExperienceType.CHAT) wrapContentHeight() else height(fixedHeight)
