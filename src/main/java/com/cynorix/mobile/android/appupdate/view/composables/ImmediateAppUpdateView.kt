/*
 * Renders a prompt for an immediate app update as an alert dialog. The dialog body holds a message
 * with tappable links, an "update now" button, and an "update later" button that appears only when
 * a secondary callback is supplied. ImmediateAppUpdateDialog builds the titled dialog model, shows
 * it, and passes the body to AlertDialogBodyContent. That function stacks the message, a spacer
 * and ActionButtons in a column. Preview functions call ImmediateAppUpdatePreviewContent with each
 * mix of button visibility and dark mode, wrapped in a PageView.
 */
package com.cynorix.mobile.android.appupdate.view.composables

import android.content.res.Configuration
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

/**
 * Composable function for the immediate app update view.
 *
 * @param onLinkClick The callback to be invoked when a link is clicked.
 * @param onPrimaryButtonClick The callback to be invoked when the primary button is clicked.
 * @param onSecondaryButtonClick The callback to be invoked when the secondary button is clicked.
 */
@Composable
fun ImmediateAppUpdateDialog(
    onLinkClick: (String) -> Unit,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: (() -> Unit)? = null,
) {
    // The model is created during composition with the localized title, so each recomposition
    // builds a new instance.
    val dialogModel = AlertDialogModel(
        false,
        stringResource(ResourceIds.text_dialog_immediate_app_update_title),
    )
    // show() is called on the new model before it is passed to AlertDialog, so the dialog is
    // displayed on every composition of this function.
    dialogModel.show()
    // The trailing lambda supplies the dialog body, and all three callbacks pass through unchanged
    // to AlertDialogBodyContent.
    AlertDialog(dialogModel) {
        AlertDialogBodyContent(
            onLinkClick,
            onPrimaryButtonClick,
            onSecondaryButtonClick,
        )
    }
}


@Composable
private fun AlertDialogBodyContent(
    onLinkClick: (String) -> Unit,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: (() -> Unit)?,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // attributedText reports a tapped link as a URL string, which is forwarded as is to
        // onLinkClick.
        attributedText(
            text = stringResource(ResourceIds.text_dialog_immediate_app_update_message),
            onClick = { url -> onLinkClick(url) },
            style = AirlineDimens.getFonts().bodyText,
        )
        // The medium margin keeps the message apart from the button section below it.
        Spacer(Modifier.height(AirlineDimens.mediumMargin))
        ActionButtons(onPrimaryButtonClick, onSecondaryButtonClick)
    }
}

@Composable
private fun ActionButtons(onPrimaryButtonClick: () -> Unit, onSecondaryButtonClick: (() -> Unit)?) {
    buttonSection {
        PrimaryButton(
            stringResource(id = ResourceIds.button_title_update_now),
            onClick = { onPrimaryButtonClick() },
        )
        // A null callback leaves the section with only "update now", so passing null makes the
        // update unskippable from this dialog.
        onSecondaryButtonClick?.let {
            SecondaryButton(
                stringResource(id = ResourceIds.button_title_update_later),
                onClick = it,
            )
        }
    }
}

/**
 * This variant and the next use the light theme (darkEnabled = false) and differ only in whether
 * the secondary button is shown.
 */
@Composable
private fun ImmediateAppUpdateDialogWithSecondaryButtonDisabledPreview() {
    ImmediateAppUpdatePreviewContent(isSecondaryButtonVisible = false, darkEnabled = false)
}

@Composable
private fun ImmediateAppUpdateDialogWithSecondaryButtonEnabledPreview() {
    ImmediateAppUpdatePreviewContent(isSecondaryButtonVisible = true, darkEnabled = false)
}

/**
 * The night-mode variants pair UI_MODE_NIGHT_YES with darkEnabled = true, so the app bar config
 * matches the system theme.
 */
@ExperimentalAnimationApi
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ImmediateAppUpdateDialogWithSecondaryButtonDisabledDarkModePreview() {
    ImmediateAppUpdatePreviewContent(isSecondaryButtonVisible = false, darkEnabled = true)
}

@ExperimentalAnimationApi
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ImmediateAppUpdateDialogWithSecondaryButtonEnabledDarkModePreview() {
    ImmediateAppUpdatePreviewContent(isSecondaryButtonVisible = true, darkEnabled = true)
}

/**
 * Callers use named arguments, so they need not follow the declared order, where darkEnabled comes
 * first.
 */
@Composable
private fun ImmediateAppUpdatePreviewContent(
    darkEnabled: Boolean,
    isSecondaryButtonVisible: Boolean,
) = PageView(
    model = TopAppBarConfig(darkEnabled = darkEnabled),
    content = {
        ImmediateAppUpdateDialog(
            onLinkClick = { _ -> },
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = if (isSecondaryButtonVisible) {
                {}
            } else {
                // Passing null here is what hides the secondary button in ActionButtons.
                null
            },
        )
    }
)
