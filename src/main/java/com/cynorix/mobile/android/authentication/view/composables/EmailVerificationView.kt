/*
 * Renders an email verification screen with a header, a row showing the address beside an edit
 * link, and a button section with send-verification and skip actions. The screen keeps no state of
 * its own. Each of the three clickable elements first records an analytics event through one
 * shared MfaOmniture instance, then calls the matching callback from the caller.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Drafts
import androidx.compose.material.icons.filled.LaptopMac
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.cynorix.mobile.android.authentication.view.composables.components.MFARecoveryHeader
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import strings.StringRes2

import dimens.DimensionIds

/**
 * Because onEditEmailAddressClick is the last parameter, callers can pass it as a trailing lambda
 * while leaving customSecondaryButtonText at its null default.
 */
@Composable
fun EmailVerificationView(
    emailId: String,
    onSendVerificationClick: () ->Unit,
    onSkipClick: () -> Unit,
    customSecondaryButtonText: String? = null,
    onEditEmailAddressClick: (String) -> Unit
) {
    // The context is captured here because the semantics block below is not a composable scope, so
    // it can't call stringResource.
    val context = LocalContext.current
    // A new instance is built each time this function recomposes. All three click handlers below
    // share it.
    val omniture = MfaOmniture(LocalContext.current)
    val headerIcon = IconItem(
        imageVector = Icons.Filled.LaptopMac,
        contentDescription = stringResource(id = StringRes2.cd_icon_laptop)
    )
    val headerTitle = stringResource(id = StringRes2.email_verify_subtitle)
    val verifyEmailDescription = stringResource(id = StringRes2.email_verify_description)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                // Sets a screen-level description for accessibility services, looked up through
                // the Android context rather than stringResource.
                contentDescription = context.getString(StringRes2.cd_email_verify_screen)
            },
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MFARecoveryHeader(
            icon = headerIcon,
            title = headerTitle,
            description = verifyEmailDescription
        )
        // The outer row spaces the envelope icon from the inner row. The inner row fills the
        // remaining width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PrimaryIcon(
                iconItem = IconItem(
                    imageVector = Icons.Filled.Drafts,
                    contentDescription = stringResource(StringRes2.cd_icon_email)
                ),
                modifier = Modifier.size(dimensionResource(id = DimensionIds.email_icon_size))
            )
            // SpaceBetween pushes the email text to the start and the edit link to the end of the
            // remaining space.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = emailId,
                    style = AirlineDimens.fonts.body()
                )
                // Passes the currently shown emailId back to the caller, so the edit flow receives
                // the address being changed.
                NavigationLink(buttonText = stringResource(id = StringRes2.email_edit_link_title),
                    style = AirlineDimens.fonts.link(),
                    onClick = {
                        omniture.trackVerifyEmailAddressPageEditLinkClick()
                        onEditEmailAddressClick(emailId)
                    })
            }
        }
        buttonSection {
            // The analytics call runs before the callback, so the event is recorded even if the
            // callback navigates away.
            PrimaryButton(
                text = stringResource(id = StringRes2.email_send_verification),
                contentDescription = stringResource(id = StringRes2.cd_primary_button_content_description_send_verification),
                onClick = {
                    omniture.trackVerifyEmailAddressPageSendVerificationCTAClick()
                    onSendVerificationClick()
                }
            )
            SecondaryButton(
                text = customSecondaryButtonText ?: stringResource(id = StringRes2.skip_for_now),
                contentDescription = stringResource(id = StringRes2.cd_secondary_btn_skip),
                onClick = {
                    omniture.trackVerifyEmailAddressPageSkipClick()
                    onSkipClick()
                }
            )
        }
    }
}

/**
 * This sample wraps the view in PageView and leaves customSecondaryButtonText null, so the default
 * skip label appears. The trailing empty lambda binds to onEditEmailAddressClick.
 */
@Composable
fun EmailVerificationViewPreview() {
    PageView {
        EmailVerificationView(
            emailId = "traveler@mail.example",
            onSendVerificationClick = {},
            onSkipClick = {},
        ) {}
    }
}
