/*
 * Renders the push-notification MFA screen by reading a shared MutableState of
 * MfaNotificationState and choosing content for whichever state is set. In the Default state,
 * Approve and Deny buttons open a blocking progress dialog, call the notification object, cancel a
 * system notification and write the next state back into the same MutableState, which recomposes
 * the view. Each branch hides the progress dialog first, so a dialog opened by a button closes
 * once its callback changes the state. A separate header composable layers a cropped image under a
 * gradient column that holds an icon and the title.
 */
package com.cynorix.mobile.android.authentication.view.composables

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser
import authresources.Drawables
import authresources.Strings
import themecolors.ColorIds

/**
 * Inner padding of the header's gradient column.
 */
private val verticalPadding = 32.dp

private val horizontalPadding = 28.dp

/**
 * Fixed size of the header icon.
 */
private val iconWidth = 97.dp

private val iconHeight = 61.dp

/**
 * Both reads and writes viewState, so the caller must hold it as remembered Compose state; the
 * callbacks' writes only reach the screen through that recomposition.
 */
@Composable
fun MfaPushNotificationVerificationView(viewState: MutableState<MfaNotificationState>) {
    val context = LocalContext.current
    // Kotlin cannot smart-cast a MutableState's value property, so the Default branch casts it
    // again on its own.
    when (viewState.value) {
        is MfaNotificationState.InitialState -> {
            // Hiding runs on every composition of this branch, not only on entry.
            CustomProgress.hideProgressDialog()
            PageView {
                description(stringResource(id = Strings.header_title))
            }
        }

        is MfaNotificationState.WaitingState -> {
            CustomProgress.hideProgressDialog()
            PageView {
                description(
                    stringResource(id = Strings.header_title),
                    stringResource(id = Strings.pn_push_sent_note)
                )
            }
        }

        is MfaNotificationState.FailedState -> {
            CustomProgress.hideProgressDialog()
            PageView {
                description(stringResource(id = Strings.header_title))
                footerError(stringResource(id = Strings.generic_error))
            }
        }

        is MfaNotificationState.Default -> {
            CustomProgress.hideProgressDialog()
            // notificationObj may be null, as in the preview; the safe calls below then skip the
            // approve and deny requests entirely.
            val notificationObject = (viewState.value as MfaNotificationState.Default).notificationObj
            PageView(
                headerContent = {
                    description(
                        stringResource(id = Strings.header_title),
                        stringResource(id = Strings.tap_on_approve_layout)
                    )
                }
            ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        buttonSection {
                            // Needs a context that is an Activity, or the cast throws. The
                            // notification with id 632001 is cancelled right after the request
                            // starts, without waiting for the callback. An error sets FailedState
                            // and success sets InitialState, and either change hides the dialog on
                            // recomposition.
                            PrimaryButton(stringResource(id = Strings.approve), onClick = {
                                CustomProgress.showDialog(context as Activity, "", false)
                                notificationObject?.approve(context, "user", null) { error ->
                                    if (error != null) {
                                        viewState.value = MfaNotificationState.FailedState
                                    } else {
                                        viewState.value = MfaNotificationState.InitialState
                                    }
                                }
                                val notificationID = 632001
                                val notificationManagerCompat = NotificationManagerCompat.from(context)
                                notificationManagerCompat.cancel(notificationID)
                            })
                            // Same flow as Approve, except that success moves to WaitingState,
                            // which shows the push-sent note, rather than InitialState.
                            SecondaryButton(text = stringResource(id = Strings.deny), onClick = {
                                CustomProgress.showDialog(context as Activity, "", false)
                                notificationObject?.deny(context) { error ->
                                    if (error != null) {
                                        viewState.value = MfaNotificationState.FailedState
                                    } else {
                                        viewState.value = MfaNotificationState.WaitingState
                                    }
                                }
                                val notificationID = 632001
                                val notificationManagerCompat = NotificationManagerCompat.from(context)
                                notificationManagerCompat.cancel(notificationID)
                            })
                        }
                    }
                }
        }

    }
}

/**
 * The screen's text: a title and, when given, a note below it.
 */
@Composable
private fun description(title: String, note: String? = null) {
    // The mediumMargin gap only appears between two texts, so a lone title has no extra spacing.
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
        Text(text = title, style = AirlineDimens.fonts.header2)
        // With a null note only the title is shown.
        note?.let { Text(text = it, style = AirlineDimens.fonts.body2Regular) }
    }
}

/**
 * An error line shown under the screen's text.
 */
@Composable
private fun footerError(message: String) {
    // Uses the theme's error color, with a top margin that separates it from the description
    // above.
    Text(
        text = message,
        color = MaterialTheme.colors.error,
        style = AirlineDimens.fonts.body2Regular,
        modifier = Modifier.padding(top = AirlineDimens.mediumMargin)
    )
}

/**
 * Starts in Default with no notification object, so both buttons render but tapping them only
 * opens the progress dialog.
 */
@Preview(showSystemUi = true)
@Composable
private fun MfaPushNotificationVerificationPreview() {
    val viewState = remember { mutableStateOf<MfaNotificationState>(MfaNotificationState.Default(null)) }
    MfaPushNotificationVerificationView(viewState)
}

@Composable
fun MfaPushNotificationVerificationHeader() {

    // The gradient runs from the theme's start color at the top to the second, parsed color at the
    // bottom, so the image shows through more strongly toward the bottom.
    val gradientColors =
        listOf(
            AirlineDimens.getColors().gradientStart(),
            ColorParser.parseHex("#00000000")
        )

    // Later children draw over earlier ones, so the gradient column sits on top of the image.
    Box(
        modifier = Modifier.background(colorResource(ColorIds.background_color)),
        contentAlignment = Alignment.Center
    ) {
        val configuration = LocalConfiguration.current
        val screenHeight = configuration.screenHeightDp.dp
        val screenWidth = configuration.screenWidthDp.dp

        // Dividing Dp by Dp gives a plain ratio. For example, on a 360 by 720 dp screen it is 360
        // / 240 = 1.5, so at full width the image is about a third of the screen tall.
        // ContentScale.Crop fills that box without distorting the image.
        PrimaryImage(
            model = IconItem(
                drawableRes = Drawables.header_image,
                contentDescription = stringResource(id = Strings.header_image_description)
            ),
            modifier = Modifier
                .aspectRatio(
                    ratio = screenWidth / (screenHeight / 3)
                )
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.Crop
        )
        // The column fills the width and carries the gradient behind its content, so the icon and
        // title sit over a darkened band at the top of the image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(gradientColors))
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon is tinted with the theme color, so the drawable's own colors are replaced.
            PrimaryIcon(iconItem = IconItem(
                drawableRes = Drawables.header_icon,
                contentDescription = stringResource(id = Strings.header_icon_description)),
                modifier = Modifier
                    .width(iconWidth)
                    .height(iconHeight),
                tint = AirlineDimens.getColors().iconTint()
            )
            // Uses the same title string as the screen body.
            Text(
                text = stringResource(id = Strings.header_title),
                color = AirlineDimens.getColors().headerText(),
                textAlign = TextAlign.Center,
                style = AirlineDimens.getFonts().headerTitle()
            )
        }
    }
}
