/*
 * Renders a chat assistant opt-in screen, made of a header, a terms message and opt-in and back
 * buttons. ConciergeOptInView holds the checkbox state and passes its value down through
 * ConciergeOptInContent to InternationalOptInSection, which reports changes back through a
 * callback. That state, together with isInternational, decides whether the opt-in button is
 * enabled. Tapping the terms text starts an embedded web activity for the terms URL, and launch
 * errors are logged rather than thrown. The preview composables wrap the view in PageView in both
 * modes, and two of them also use a dark AirlineTheme.
 */
package com.cynorix.mobile.android.chat.composables

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.content.ContextCompat
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.chat.ChatStrings
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import logging.Logger2

@Composable
fun ConciergeOptInView(
    onUserOptIn: () -> Unit = { },
    onUserBackAction: () -> Unit = { },
    isInternational: Boolean = false,
) {
    // The state is kept across recompositions by remember and starts unchecked, so an
    // international user starts with opt-in disabled.
    val isCheckBoxSelected: MutableState<Boolean> = remember { mutableStateOf(false) }
    fun setCheckBoxSelected(value: Boolean) {
        isCheckBoxSelected.value = value
    }
    fun isCheckBoxSelected(): Boolean {
        return isCheckBoxSelected.value
    }
    // International users must accept the terms before opting in
    val isOptInEnabled = !isInternational || isCheckBoxSelected()
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
        ConciergeHeaderView(
            textStyle = AirlineDimens.fonts.title(),
            textColor = AirlineDimens.colors.titleText(),
            conciergeAvatarHeading = ChatStrings.optInTitle,
        )
        // Writing the new value into the state triggers recomposition, which recomputes
        // isOptInEnabled, so ticking the box in international mode enables the opt-in button.
        ConciergeOptInContent(isInternational = isInternational, isCheckBoxSelected = isCheckBoxSelected(), onCheckBoxChanged = { isChecked: Boolean ->
            setCheckBoxSelected(isChecked)
        })
        // For example, with isInternational false the button is enabled even while the box is
        // unchecked, because the checkbox is never shown.
        ConciergeActionButtons(isOptInEnabled, onUserOptIn, onUserBackAction)
    }
}

@Composable
private fun ConciergeOptInContent(
    isInternational: Boolean,
    isCheckBoxSelected: Boolean,
    onCheckBoxChanged: (Boolean) -> Unit,
) {
    // The checkbox section and its divider appear only in international mode, above the terms
    // message.
    if (isInternational) {
        InternationalOptInSection(isCheckBoxSelected, onCheckBoxChanged)
        PrimaryDivider()
    }

    // The mode picks which terms resource to use, and both are formatted with the same terms URL.
    val messageId = if (isInternational) ChatStrings.internationalTermsMessage else ChatStrings.domesticTermsMessage
    TermsAndConditionsSection(messageId)
}

@Composable
private fun InternationalOptInSection(
    isCheckBoxSelected: Boolean,
    onCheckBoxChanged: (Boolean) -> Unit,
) {
    // The URL is passed as a format argument to fill the placeholder in the string resource.
    Text(
        text = stringResource(
            id = ChatStrings.internationalOptInText,
            ("https://www.airline.example/us/en/legal/ai-terms-of-use")
        ),
        style = AirlineDimens.fonts.body()
    )

    // A separate state is seeded from the parameter only on first composition, because remember
    // here has no key, so later values of isCheckBoxSelected do not reset it.
    val isChecked: MutableState<Boolean> = remember { mutableStateOf(isCheckBoxSelected) }
    primaryCheckbox(
        isChecked = isChecked,
        text = stringResource(id = ChatStrings.termsCheckboxLabel),
        onCheckedChange = onCheckBoxChanged
    )
}

@Composable
private fun TermsAndConditionsSection(
    @StringRes messageResId: Int
) {
    // The context is read during composition so that the click lambda can use it later, when it
    // runs outside composition.
    val context = LocalContext.current
    attributedText(
        stringResource(messageResId, "https://www.airline.example/us/en/legal/ai-terms-of-use"),
        onClick = {
            launchAiTermsAndConditions(context = context)
        },
        style = AirlineDimens.fonts.body()
    )
}

@Composable
private fun ConciergeActionButtons(
    isOptInEnabled: Boolean,
    onUserOptIn: () -> Unit,
    onUserBackAction: () -> Unit
) {
    // This button is disabled until isOptInEnabled is true, while the back button is always
    // enabled.
    PrimaryButton(
        text = stringResource(id = ChatStrings.optInButtonLabel),
        enabled = isOptInEnabled,
        onClick = onUserOptIn
    )

    SecondaryButton(
        text = stringResource(id = ChatStrings.backButtonLabel),
        onClick = onUserBackAction
    )
}

// Opens the AI terms of use page in the embedded web view
private fun launchAiTermsAndConditions(context: Context) {
    try {
        val loadUrlKey = DeltaEmbeddedWeb.LOAD_URL_KEY
        // An instance is built through the no-argument constructor only to read its runtime class
        // for the Intent, and any reflection error goes to the catch below.
        val embeddedWebViewActivityClass = DeltaEmbeddedWeb::class.java.getDeclaredConstructor().newInstance().javaClass
        val embeddedWebActivityIntent = Intent(context, embeddedWebViewActivityClass)
        embeddedWebActivityIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20)
        embeddedWebActivityIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, "https://www.airline.example/us/en/legal/ai-terms-of-use")
        // An error here, such as the activity not being declared, is caught below, so a failed tap
        // leaves the screen unchanged.
        ContextCompat.startActivity(context, embeddedWebActivityIntent, null)
    } catch (e: Exception) {
        // The failure is recorded twice, once as a log message and once as the exception through
        // ErrorLogger, and nothing is shown to the user.
        Logger2.log("ConciergeOptInView", "Failed to launch AI Terms and Conditions", Log.ERROR.toInt())
        ErrorLogger.logException("ConciergeOptInView", e)
    }
}

@Composable
fun ConciergeOptInPreview() {
    PageView {
        ConciergeOptInView()
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ConciergeOptInPreviewDarkModePreview() {
    AirlineTheme(darkEnabled = true) {
        PageView {
            ConciergeOptInView()
        }
    }
}

@Composable
fun ConciergeInternationalOptInPreview() {
    PageView {
        // The international mode shows the checkbox, with the opt-in button disabled until it is
        // ticked.
        ConciergeOptInView(isInternational = true)
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ConciergeInternationalOptInPreviewDarkModePreview() {
    AirlineTheme(darkEnabled = true) {
        PageView {
            ConciergeOptInView(isInternational = true)
        }
    }
}
