/*
 * Builds the Compose screen for a flexible app update: an image header, a title and message, a
 * divider and two buttons, stacked in one column. FlexibleAppUpdate is the public entry point.
 * Callers pass the two click handlers, which are forwarded unchanged to the buttons, so the screen
 * keeps no state of its own. The preview helpers wrap the same screen in a PageView whose top app
 * bar config is built from the current context, with a flag that selects dark mode.
 */
package com.cynorix.mobile.android.appupdate.view.composables

import android.content.res.Configuration
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.viewmodel.createTopAppBarStateLegacy
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.DrawableResources
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
private fun ActionButtons(
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit
) {
    // The primary button is emitted before the secondary one, and each gets its label from string
    // resources and its handler straight from the caller.
    buttonSection {
        PrimaryButton(
            text = stringResource(StringResources.appUpdatePrimaryButton),
            onClick = onPrimaryButtonClick
        )

        SecondaryButton(
            text = stringResource(StringResources.appUpdateSecondaryButton),
            onClick = onSecondaryButtonClick
        )
    }
}

@ExperimentalAnimationApi
@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun FlexibleAppUpdateDarkModePreview() {
    FlexibleAppUpdatePreviewContent(true)
}

@Composable
private fun FlexibleAppUpdatePreview() {
    FlexibleAppUpdatePreviewContent(false)
}

@Composable
private fun FlexibleAppUpdatePreviewContent(darkEnabled: Boolean) {
    // The screen is rendered as PageView content with no-op click handlers, so the preview shows
    // layout only and clicks do nothing.
    PageView(
        model = createPreviewPageViewModel(darkEnabled),
        content = {
            FlexibleAppUpdate(
                onPrimaryButtonClick = {},
                onSecondaryButtonClick = {}
            )
        }
    )
}

@Composable
private fun ImageHeader() {
    // Used only as top padding, so the image starts 48 dp below the top of its slot. FillWidth
    // then scales it to the full width while keeping its aspect ratio.
    val height = 48.dp
    PrimaryImage(
        model = IconItem(
            drawableRes = DrawableResources.appUpdateHeaderImage,
            contentDescription = ""
        ),
        modifier = Modifier
            .padding(top = height)
            .fillMaxSize(),
        contentScale = ContentScale.FillWidth
    )
}

@Composable
private fun TextContent() {
    // The mediumMargin gap goes only between the title and the message, and both lines are aligned
    // to the start edge.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(StringResources.appUpdateTitle),
            style = AirlineDimens.getFonts().titleStyle()
        )

        Text(
            text = stringResource(StringResources.appUpdateMessage),
            style = AirlineDimens.getFonts().bodyStyle()
        )
    }
}

@Composable
fun FlexibleAppUpdate(
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit
) {
    // The children run from top to bottom as header, text, divider and buttons, each separated by
    // the same mediumMargin gap used inside TextContent.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        ImageHeader()
        TextContent()
        PrimaryDivider()
        ActionButtons(
            onPrimaryButtonClick = onPrimaryButtonClick,
            onSecondaryButtonClick = onSecondaryButtonClick
        )
    }
}

@Composable
private fun createPreviewPageViewModel(darkEnabled: Boolean): TopAppBarConfig {
    // The context is read once here and shared by the app bar state and the close button, so both
    // use the same preview context.
    val context = LocalContext.current

    return TopAppBarConfig(
        darkEnabled = darkEnabled,
        topAppBarState = createTopAppBarStateLegacy(
            context = context,
            title = "",
            actionServiceBarItem = TopBarActionUtils.buildCloseButton(context),
            onNavigationIconClick = {}
        )
    )
}
