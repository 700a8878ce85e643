package com.cynorix.mobile.android.triprequirement.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButtonColor
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.dayoftravel.PillView
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Preview
@Composable
private fun previewPassportScan() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Passport",
            borderColor = AirlineDimens.colors.secondaryButton,
            actionText = "Action",
            documentAddedDetails = "February 7, 1978 Female\n" +
                    "IE 1086940\n" +
                    "Ireland\n" +
                    "April 2014",
            statusMessaging = "In Progress",
            statusMessagingIcon = R.drawable.d_info,
            buttonText = "Scan new",
            buttonTextIcon = R.drawable.d_camera_front_fill)
    }
}

@Preview
@Composable
private fun previewPassportVerified() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Passport",
            actionText = "Action",
            borderColor = AirlineDimens.colors.success,
            documentAddedDetails = "February 7, 1978 Female\n" +
                    "IE 1086940\n" +
                    "Ireland\n" +
                    "April 2014",
            statusMessaging = "Verified",
            statusMessagingIcon = R.drawable.i_check_circle,
            statusIconTint = AirlineDimens.colors.success,
            buttonText = "Scan new",
            buttonTextIcon = R.drawable.d_camera_front_fill)
    }
}

@Preview
@Composable
private fun previewPassportManuallyAdded() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Passport",
            actionText = "Action",
            documentAddedDetails = "February 7, 1978 Female\n" +
                    "IE 1086940\n" +
                    "Ireland\n" +
                    "April 2014",
            statusMessaging = "Verified",
            statusMessagingIcon = R.drawable.i_check_circle,
            statusIconTint = AirlineDimens.colors.success,
            buttonText = "Scan new",
            buttonTextIcon = R.drawable.d_camera_front_fill)
    }
}

@Preview
@Composable
private fun previewPassportExpired() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Passport",
            actionText = "Action",
            borderColor = AirlineDimens.colors.error,
            documentAddedDetails = "February 7, 1978 Female\n" +
                    "IE 1086940\n" +
                    "Ireland\n" +
                    "April 2014",
            contactDetails = "Jordan Ames\n" +
                    "555-0100\n" +
                    "contact@mail.example",
            statusMessaging = "Expired",
            statusMessagingIcon = R.drawable.d_info,
            buttonText = "Add manually",
            buttonTextIcon = R.drawable.d_add)
    }
}

@Preview
@Composable
private fun previewVisa() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Visa",
            actionText = "Action",
            documentAddedDetails = "February 7, 1978 Female\n" +
                    "IE 1086940\n" +
                    "Ireland\n" +
                    "April 2014",
            statusMessaging = "In Progress",
            statusMessagingIcon = R.drawable.d_info,
            buttonText = "Scan new",
            buttonTextIcon = R.drawable.d_camera_front_fill)
    }
}

@Preview
@Composable
private fun previewVisaAdded() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Visa",
            actionText = "Action",
            contactDetails = "February 7, 1978 Female\n" +
                    "IE 1086940\n" +
                    "Ireland\n" +
                    "April 2014",
            statusMessaging = "Added manually",
            statusMessagingIcon = R.drawable.i_check_circle,
            buttonText = "Add manually",
            buttonTextIcon = R.drawable.d_add)
    }
}

@Preview
@Composable
private fun previewForm() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Form",
            borderColor = AirlineDimens.colors.secondaryButton,
            actionText = "Action",
            statusMessaging = "For more information on forms required for your trip:",
            statusMessagingIcon = R.drawable.d_info,
            buttonText = "Go to Forms Required for Travel",
            buttonTextIcon = R.drawable.d_arrow_forward)
    }
}

@Preview
@Composable
private fun previewFormVerified() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Form",
            borderColor = AirlineDimens.colors.success,
            actionText = "Action",
            statusMessaging = "Verified",
            statusIconTint = AirlineDimens.colors.success,
            statusMessagingIcon = R.drawable.i_check_circle,
            buttonText = "View forms required for travel",
            buttonTextIcon = R.drawable.d_arrow_forward)
    }
}

@Preview
@Composable
private fun previewFormPending() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Form",
            borderColor = AirlineDimens.colors.secondaryButton,
            actionText = "Action",
            statusMessaging = "Pending Example Air’s verification",
            statusMessagingIcon = R.drawable.d_warning,
            statusIconTint = AirlineDimens.colors.error,
            buttonText = "View forms status",
            buttonTextIcon = R.drawable.d_arrow_forward)
    }
}

@Preview
@Composable
private fun previewFormNotVerified() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Form",
            borderColor = AirlineDimens.colors.error,
            actionText = "Action",
            statusMessaging = "Additional action needed",
            statusMessagingIcon = R.drawable.d_error,
            statusIconTint = AirlineDimens.colors.error,
            buttonText = "View forms status",
            buttonTextIcon = R.drawable.d_arrow_forward)
    }
}

@Preview
@Composable
private fun previewReturnDate() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Return or Onward Ticket Required",
            statusMessaging = "Return ticket missing",
            statusMessagingIcon = R.drawable.d_error,
            statusIconTint = AirlineDimens.colors.error,
            buttonText = "Add return or Onward ticket",
            buttonTextIcon = R.drawable.d_add)
    }
}

@Preview
@Composable
private fun previewReturnDateAdded() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Return or Onward Ticket",
            actionText = "Remove",
            contactDetails = "May 1, 2024 to May 15,2024",
            statusMessaging = "Verified",
            statusMessagingIcon = R.drawable.i_check_circle,
            statusIconTint = AirlineDimens.colors.success,
            buttonText = "Add return or Onward ticket",
            buttonTextIcon = R.drawable.d_add)
    }
}

@Preview
@Composable
private fun previewCtcAdded() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Consent to Travel",
            actionText = "Remove",
            contactDetails = "Robin Hale\n" +
                    "Relationship: Parent\n" +
                    "CT 086940\n" +
                    "Canada\n" +
                    "September 20, 2026",
            statusMessaging = "Verified",
            statusMessagingIcon = R.drawable.i_check_circle,
            statusIconTint = AirlineDimens.colors.success,
            buttonText = "Add another contact",
            buttonTextIcon = R.drawable.d_add)
    }
}

@Preview
@Composable
private fun previewCtc() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Consent to Travel",
            borderColor = AirlineDimens.colors.error,
            actionText = "Add details",
            statusMessaging = "For minors traveling on the same reservation with non-accompanying adult",
            statusMessagingIcon = R.drawable.d_warning,
            statusIconTint = AirlineDimens.colors.error,
            buttonText = "View forms required for travel",
            buttonTextIcon = R.drawable.d_arrow_forward)
    }
}

@Preview
@Composable
private fun previewCtcNotAvailable() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Consent to Travel",
            statusMessaging = "Consent counter unavailable.",
            statusMessagingIcon = R.drawable.d_error,
            statusIconTint = AirlineDimens.colors.bodyText,
            buttonText = "Add Contact",
            buttonTextIcon = R.drawable.d_add)
    }
}

@Preview
@Composable
private fun previewCtcError() {
    AirlineTheme(true) {
        TripRequirementDocumentView(title = "Consent to Travel",
            borderColor = AirlineDimens.colors.error,
            statusMessaging = "Additional action needed",
            statusMessagingIcon = R.drawable.d_error,
            statusIconTint = AirlineDimens.colors.error,
            buttonText = "Add consent",
            buttonTextIcon = R.drawable.d_add)
    }
}

@Composable
fun TripRequirementDocumentView(pillViewModel: PillViewModel? = null,
                                borderColor: Color = AirlineDimens.colors.border,
                                title: String,
                                actionText: String? = null,
                                documentAddedDetails: String? = null,
                                contactDetails: String? = null,
                                statusMessaging: String? = null,
                                @DrawableRes statusMessagingIcon: Int = R.drawable.d_info,
                                buttonText: String? = null,
                                @DrawableRes buttonTextIcon: Int = R.drawable.d_add,
                                onActionClick: () -> Unit = {},
                                scanPassport: () -> Unit = {},
                                statusIconTint: Color = AirlineDimens.colors.headingText,
                                titleColor: Color = AirlineDimens.colors.headingText) {
    primaryCard(modifier = Modifier
        .border(AirlineDimens.hairlineWidth, borderColor, RoundedCornerShape(AirlineDimens.smallMargin))
        .shadow(elevation = AirlineDimens.xSmallPadding, shape = RoundedCornerShape(AirlineDimens.smallMargin))
        .clip(RoundedCornerShape(AirlineDimens.smallMargin))) {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumPadding),
            horizontalAlignment = Alignment.Start) {
            commonHeader(documentName = title,
                pillViewModel = pillViewModel,
                actionText = actionText,
                onActionClick = onActionClick,
                titleColor = titleColor)
            documentDetailsSection(documentAddedDetails.orEmpty(), contactDetails)
            statusMessaging?.let {
                documentStatusMessaging(icon = statusMessagingIcon, iconColor = statusIconTint, messaging = statusMessaging)
            }
            documentActionButton(buttonText = buttonText, buttonTextIcon = buttonTextIcon, scanPassport = scanPassport)
        }
    }
}

@Composable
private fun documentDetailsSection(documentAddedDetails: String, contactDetails: String? = null) {
    if (documentAddedDetails.isNotEmpty()) {
        // The "$$$" placeholder is swapped for a localized string before display
        Text(text = documentAddedDetails.replace("\$\$\$", stringResource(id = R.string.shortSpaceS), true),
            modifier = Modifier.testTag(stringResource(id = R.string.caSummaryS)),
            color = AirlineDimens.colors.bodyText,
            style = AirlineDimens.typography.bodyRegular)
    }
    if (contactDetails != null && contactDetails.isNotEmpty()) {
        Text(text = contactDetails,
            modifier = Modifier.testTag(stringResource(id = R.string.ctDetailsS)),
            color = AirlineDimens.colors.bodyText,
            style = AirlineDimens.typography.bodyRegular)
    }
}

@Composable
private fun documentStatusMessaging(@DrawableRes icon: Int, iconColor: Color, messaging: String) {
    PrimaryDivider()
    Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top) {
        PrimaryIcon(iconItem = IconItem(drawableRes = icon, contentDescription = "Passport Info"),
            modifier = Modifier.size(AirlineDimens.mediumPadding),
            tint = iconColor)
        Text(text = messaging,
            modifier = Modifier.testTag(stringResource(id = R.string.docStatusMessagingS)),
            color = AirlineDimens.colors.bodyText,
            style = AirlineDimens.typography.bodyRegular)
    }
}

@Composable
private fun documentActionButton(buttonText: String? = null, @DrawableRes buttonTextIcon: Int, scanPassport: () -> Unit) {
    buttonText?.let {
        SecondaryButton(onClick = scanPassport,
            text = buttonText,
            image = ImageVector.vectorResource(id = buttonTextIcon))
    }
}

@Composable
private fun commonHeader(documentName: String, pillViewModel: PillViewModel? = null, actionText: String? = null, onActionClick: () -> Unit, titleColor: Color) {
    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.weight(1f)) {
            Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.weight(1f, false)) {
                Text(text = documentName,
                    modifier = Modifier.testTag(stringResource(id = R.string.documentNameS)),
                    color = titleColor,
                    style = AirlineDimens.typography.bodyBold)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize), verticalAlignment = Alignment.CenterVertically) {
                pillViewModel?.let {
                    PillView(model = pillViewModel,
                        modifier = Modifier
                            .testTag(stringResource(id = R.string.pillS))
                            .padding(start = AirlineDimens.xSmallMargin, end = AirlineDimens.mediumPadding))
                }
            }
        }
        actionText?.let {
            NavigationLink(buttonText = actionText,
                style = AirlineDimens.typography.captionBold,
                textAlign = TextAlign.End,
                testTag = stringResource(id = R.string.textActionS),
                onClick = onActionClick)
        }
    }
}
