/*
 * Draws the multi-factor verification section of the profile screen as Compose UI. MfaSectionView
 * chooses between a hold notice, when the primary email is on hold, and a header followed by an
 * optional device list. The header link adds a device when none is paired and edits devices
 * otherwise. Each link click is recorded through a tracker before the caller's callback runs. The
 * device list groups devices into push, text and email groups in a fixed order, and sampleDevices
 * supplies data for the preview.
 */
package com.cynorix.mobile.android.profile.view.composables

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import com.cynorix.mobile.android.core.domain.authentication.model.Device
import com.cynorix.mobile.android.profile.ProfileStringIds
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Width of the outline that MfaSectionView draws around the whole section, using the section
 * border color and the rounded shape.
 */
private val borderWidth = 1.dp

/**
 * Draws a full-width header row with a divider below it. The link appears at the right end only
 * when both buttonText and onButtonClicked are non-null, so passing only one of them shows no
 * link.
 */
@Composable
private fun MFASectionExpandedHeaderView(
    headerText: String,
    buttonText: String? = null,
    testTag: String,
    backgroundColor: Color = AirlineDimens.colors.headerBackground(),
    onButtonClicked: (() -> Unit)? = null
) {
    // Background comes before padding, so the header color fills the padded area as well. The test
    // tag is applied to the whole row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(AirlineDimens.mediumPadding)
            .testTag(testTag),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                headerText,
                style = AirlineDimens.fonts.title()
            )
        }
        // Weighted children share the width left after the link is measured, in a 3:1 ratio. For
        // example, if 400dp remain, the title column gets 300dp and the spacer gets 100dp.
        Spacer(modifier = Modifier.weight(1f))
        // The link is only shown when both its text and its action are given
        buttonText?.let { text ->
            onButtonClicked?.let {
                NavigationLink(text, AirlineDimens.fonts.title(), onClick = it)
            }
        }

    }
    // Emitted after the Row, so in the caller's Column the divider sits directly under the header.
    PrimaryDivider()
}

/**
 * Preview in a page scaffold. Because no device is flagged as missing, the header shows the edit
 * link, and all three groups have entries.
 */
@Composable
private fun MFASectionViewPreview() {
    PageView(TopAppBarConfig()) {
        MfaSectionView(
            devices = sampleDevices(),
            isPrimaryEmailOnHold = false,
            isNoMfaDevicePaired = false,
            onDeviceEditClick = { Unit },
            onAddDeviceClick = {}
        )
    }
}

/**
 * Precedence: isPrimaryEmailOnHold overrides everything else, and devices and isNoMfaDevicePaired
 * are then ignored. When devices is null only the header is drawn. An empty list still draws all
 * three groups, each with its no-device sentence.
 */
@Composable
fun MfaSectionView(
    devices: List<Device>?,
    isPrimaryEmailOnHold: Boolean,
    isNoMfaDevicePaired: Boolean,
    onDeviceEditClick: () -> Unit,
    onAddDeviceClick: () -> Unit
) {
    // Created again on every recomposition from the current context. It is used only inside the
    // click lambdas below.
    val mfaProfileHubOmniture = MfaOmniture(LocalContext.current)
    val shape = RoundedCornerShape(AirlineDimens.xSmallSpacing)
    Column(
        modifier = Modifier
            .background(AirlineDimens.colors.sectionBackground())
            .border(width = borderWidth, color = AirlineDimens.colors.sectionBorder(), shape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isPrimaryEmailOnHold) {
            PrimaryEmailHoldBody()
        } else {
            if (isNoMfaDevicePaired) {
                MFASectionExpandedHeaderView(
                    stringResource(ProfileStringIds.mfaSectionHeader),
                    stringResource(ProfileStringIds.addDeviceLink),
                    stringResource(ProfileStringIds.mfaSectionTestTag),
                    onButtonClicked = {
                        mfaProfileHubOmniture.trackProfileMFAVerificationMethodsAddLinkClick()
                        onAddDeviceClick()
                    }
                )
            } else {
                MFASectionExpandedHeaderView(
                    stringResource(ProfileStringIds.mfaSectionHeader),
                    stringResource(ProfileStringIds.editDeviceLink),
                    stringResource(ProfileStringIds.mfaSectionTestTag),
                    onButtonClicked = {
                        mfaProfileHubOmniture.trackProfileMFAVerificationMethodsEditLinkClick()
                        onDeviceEditClick()
                    }
                )
            }
            // Null and empty are handled differently here. Null skips the list column entirely,
            // while an empty list still renders it.
            devices?.let {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AirlineDimens.mediumPadding),
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                    horizontalAlignment = Alignment.Start
                ) {
                    MfaSectionViewContent(it)
                }
            }
        }
    }
}

/**
 * Builds the three verification groups from a flat device list.
 */
@Composable
private fun MfaSectionViewContent(devices: List<Device>) {
    // These resolved labels serve both as displayed group titles and as grouping keys, so the
    // lookup below matches on these exact strings.
    val pushString = stringResource(ProfileStringIds.pushVerificationType)
    val smsString = stringResource(ProfileStringIds.smsVerificationType)
    val emailString = stringResource(ProfileStringIds.emailVerificationType)
    val noDeviceString = stringResource(ProfileStringIds.noPushDeviceMessage)
    val noDeviceTextString = stringResource(ProfileStringIds.smsMessage)
    val noDeviceEmailString = stringResource(ProfileStringIds.emailVerificationType)


    // The two lists are aligned by index: 0 is push, 1 is text, 2 is email. Each group's title and
    // fallback message are taken at the same index.
    val verificationTypes = listOf(pushString, smsString, emailString)
    val noDeviceMessages = listOf(noDeviceString, noDeviceTextString, noDeviceEmailString)
    // Devices are grouped under the label of their verification type; unknown types count as push
    val categorizedDevices = devices.groupBy {
        // Both "SMS" and "Text" map to the text label. Any other type, such as "Push Notification"
        // in the sample data, lands under push. With sampleDevices the groups hold 1 push, 2 text
        // and 2 email devices.
        when (it.type) {
            "SMS", "Text" -> smsString
            "Email" -> emailString
            else -> pushString
        }
    }

    // Groups are always drawn in the fixed push, text, email order, whatever the input order. A
    // divider goes between groups but not after the last, so three groups get two dividers.
    verificationTypes.forEachIndexed { index, type ->
        val selected = categorizedDevices[verificationTypes.get(index)] ?: emptyList()
        VerificationMethodListView(type, noDeviceMessages[index], selected)
        if(index != verificationTypes.lastIndex){
            PrimaryDivider()
        }
    }
}

/**
 * Hold state. The header is called without buttonText or onButtonClicked, so it has no link. An
 * error icon then sits beside the hold title and message.
 */
@Composable
private fun PrimaryEmailHoldBody() {
    MFASectionExpandedHeaderView(
        headerText = stringResource(ProfileStringIds.mfaSectionHeader),
        testTag = stringResource(ProfileStringIds.mfaSectionTestTag),

        )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AirlineDimens.mediumPadding),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top
    ) {
        PrimaryIcon(iconItem = IconItem(imageVector = Icons.Filled.Error, contentDescription = ""))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(ProfileStringIds.emailHoldTitle),
                color = AirlineDimens.colors.primaryText(),
                style = AirlineDimens.fonts.title()
            )
            Text(
                text = stringResource(ProfileStringIds.emailHoldMessage),
                color = AirlineDimens.colors.primaryText(),
                style = AirlineDimens.fonts.body()
            )
        }
    }
}

/**
 * Draws one group: a title row, then either a sentence saying no device exists or one row per
 * device. A null list is treated the same as an empty one.
 */
@Composable
private fun VerificationMethodListView(
    verificationType: String,
    messageText: String,
    devices: List<Device>?
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            verificationType,
            color = AirlineDimens.colors.primaryText(),
            style = AirlineDimens.fonts.title()
        )
    }

    if (devices.isNullOrEmpty()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Fills noDeviceFormat with the lowercased message first and the lowercased type label
            // second.
            Text(
                text = stringResource(
                    ProfileStringIds.noDeviceFormat,
                    messageText.lowercase(),
                    verificationType.lowercase()
                ),
                color = AirlineDimens.colors.primaryText(),
                style = AirlineDimens.fonts.body()

            )
        }
    } else {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            // groupBy keeps the input order within each group, so devices appear here in the order
            // they were given.
            devices.forEach { device ->
                VerificationMethodsViewContent(device)
            }
        }
    }

}

/**
 * One device row: the target text, followed by a badge when the device is the default.
 */
@Composable
private fun VerificationMethodsViewContent(device: Device) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Falls back to a resource string when the device has no target.
        val target = device.target ?: stringResource(ProfileStringIds.targetUnavailable)
        Text(
            target,
            color = AirlineDimens.colors.primaryText(), style = AirlineDimens.fonts.body()
        )
        // Comparing with true makes a null defaultDevice count as not default.
        if (device.defaultDevice == true) {
            BadgeView(AirlineDimens.colors.badgeBackground()) {
                showMfaText()
            }
        }

    }

}

/** The badge text of the primary (default) verification method. */
@Composable
private fun showMfaText() {
    // Reads the string through the module's R class directly, unlike the ProfileStringIds lookups
    // elsewhere.
    Text(
        stringResource(com.cynorix.mobile.android.profile.R.string.mfaPrimaryMethodBadge),
        style = AirlineDimens.fonts.body()
    )
}

/**
 * Five devices: one push-type, two text and two email. Together they cover every grouping branch,
 * including the fallback branch. The first email device is the default, so one badge is shown.
 */
@VisibleForTesting
fun sampleDevices(): List<Device> = listOf(
    Device(
        id = "",
        type = "Push Notification",
        target = "Sample App",
    ),
    Device(
        id = "",
        type = "Text",
        target = "+1 (111) 111-1111",
    ),
    Device(
        id = "",
        type = "Text",
        target = "+2 (222) 222-2222",
    ),
    Device(
        id = "",
        type = "Email",
        target = "sample1@mail.example",
        defaultDevice = true
    ),
    Device(
        id = "",
        type = "Email",
        target = "sample2@mail.example",
    ),
)
