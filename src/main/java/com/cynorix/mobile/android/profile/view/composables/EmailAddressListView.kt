/*
 * Renders a card of email addresses and a footer below it. Each entry shows a type label, an
 * optional primary badge, an optional edit link and the address itself. EmailAddressListView walks
 * the list, gives each entry padding and a divider, and hands the row to
 * EmailAddressListContentView. It then emits FooterView after the card. The two callbacks are
 * nullable: a null edit callback hides every edit link, and a null add callback hides the add
 * button. isMfaView only chooses which footer string is shown.
 */
package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailModel
import com.cynorix.mobile.android.profile.ProfileStringIds
import com.cynorix.mobile.android.profile.viewmodel.EmailActionViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.SharedStringIds

@Composable
fun EmailAddressListView(
    emails: List<EmailModel>,
    isMfaView: Boolean = false,
    onEditEmailAddressLink: ((EmailModel) -> Unit)? = null,
    onAddAdditionalEmailClick: (() -> Unit)? = null
) {
    // The string is read here because stringResource is composable and cannot be called inside the
    // semantics lambda below, which is not a composable scope.
    val description = stringResource(ProfileStringIds.emailAddressListDescription)
    primaryCard(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                contentDescription = description
            }
    ) {
        // An empty list emits nothing inside the card, and the footer still appears.
        emails.forEachIndexed { index, email ->
            val topPadding = if (index != 0) AirlineDimens.mediumPadding else AirlineDimens.noMargin
            val bottomPadding =
                if (index != 0) AirlineDimens.noMargin else AirlineDimens.mediumPadding
            Column(
                modifier = Modifier.padding(
                    top = topPadding,
                    bottom = bottomPadding
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                EmailAddressListContentView(
                    emailModel = email,
                    onEditEmailAddressLink = onEditEmailAddressLink
                )
            }
            // Dividers go only between entries, never after the last, so three emails produce two
            // dividers.
            if (index != emails.size - 1) {
                PrimaryDivider()
            }
        }
    }
    // The footer is outside the card and is placed by whatever layout the caller wraps this
    // composable in.
    FooterView(emails, isMfaView, onAddAdditionalEmailClick)
}

@Composable
private fun FooterView(
    emailList: List<EmailModel>,
    isMfaView: Boolean,
    onAddAdditionalEmailClick: (() -> Unit)?
) {
    val context = LocalContext.current
    // The tracker is only used inside the add button's click handler.
    val omniture = MfaOmniture(context)
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // let serves purely as a null check, so the button section exists only when an add
        // callback was supplied.
        onAddAdditionalEmailClick?.let {
            buttonSection {
                // On click the analytics event is recorded first, then the caller's callback runs.
                PrimaryButton(
                    text = stringResource(ProfileStringIds.addAdditionalEmail),
                    // Adding is disabled once five addresses are listed
                    enabled = emailList.size != 5,
                    contentDescription = stringResource(ProfileStringIds.addAdditionalEmail),
                    onClick = {
                        omniture.trackMfaAddAdditionalEmailCTAClick()
                        onAddAdditionalEmailClick()
                    }
                )
            }
        }
        // The footer text is always shown: the MFA string from the profile ids when isMfaView is
        // true, otherwise the shared string.
        Text(
            text = if (isMfaView) {
                stringResource(ProfileStringIds.mfaEmailFooterText)
            } else {
                stringResource(SharedStringIds.emailFooterText)
            },
            color = AirlineDimens.colors.primaryText(),
            style = AirlineDimens.fonts.footnote()
        )
    }
}

@Composable
private fun EmailAddressListContentView(
    emailModel: EmailModel,
    onEditEmailAddressLink: ((EmailModel) -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is the toString of whatever fromLocationCode returns for the entry's
            // emailType code.
            Text(
                text = EmailActionViewModel.fromLocationCode(emailModel.emailType).toString(),
                color = AirlineDimens.colors.primaryText(),
                style = AirlineDimens.fonts.body()
            )
            // The badge appears only for entries whose primaryEmail flag is true.
            if (emailModel.primaryEmail) {
                BadgeView(
                    color = AirlineDimens.colors.badgeBackground(),
                    content = {
                        Text(
                            text = stringResource(ProfileStringIds.primaryEmailBadge),
                            color = AirlineDimens.colors.primaryText(),
                            style = AirlineDimens.fonts.badge()
                        )
                    }
                )
            }
            onEditEmailAddressLink?.let {
                // The weighted Spacer takes the remaining width of the full-width Row, pushing the
                // edit link to the trailing edge.
                Spacer(Modifier.weight(1F))
                NavigationLink(
                    buttonText = stringResource(ProfileStringIds.editEmailAddress),
                    style = AirlineDimens.fonts.body(),
                    onClick = {
                        onEditEmailAddressLink(emailModel)
                    }
                )
            }
        }
        // The address sits below the header row, separated by the Column's smallIconSize spacing.
        Text(
            text = emailModel.email,
            color = AirlineDimens.colors.primaryText(),
            style = AirlineDimens.fonts.body()
        )
    }
}

@Preview
@Composable
private fun EmailAddressListViewPreview() {
    val emailList = listOf(EmailModel("user1@mail.example", "P"), EmailModel("user2@mail.example", "B", true))
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true
        )
    ) {
        // Both callbacks are no-op lambdas, so this preview shows the edit links, the add button
        // and the non-MFA footer.
        EmailAddressListView(
            emails = emailList,
            isMfaView = false,
            onEditEmailAddressLink = {},
            onAddAdditionalEmailClick = {}
        )
    }
}

@Preview
@Composable
private fun EmailAddressListLegacyViewPreview() {
    val emailList = listOf(EmailModel("user1@mail.example", "P"), EmailModel("user2@mail.example", "B", true))
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true
        )
    ) {
        // With no callbacks, this preview shows no edit links and no add button, and it uses the
        // MFA footer text.
        EmailAddressListView(emails = emailList, isMfaView = true)
    }
}
