/*
 * Renders a Compose screen that lists the user's verification methods in three sections (mobile,
 * SMS and email), each with add or remove links, plus an optional change-primary button and a
 * footer caption. verificationMethodsView buckets the devices by type string and passes each
 * bucket to renderVerificationMethodList, which draws the section header through renderMethodTitle
 * and each entry through renderDeviceRow. The total device count is the only value shared across
 * sections: it decides whether the add links are enabled and whether the change-primary button
 * appears. Every click first reports an analytics event through MfaOmniture and only then calls
 * the caller's callback.
 */
package com.cynorix.mobile.android.authentication.view.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Sms
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import com.cynorix.mobile.android.core.domain.authentication.model.Device
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import okhttp3.internal.format
import resources.R

@Composable
fun verificationMethodsView(
    devices: List<Device>,
    onAddClick: (String) -> Unit,
    onRemoveClick: (Device) -> Unit,
    onChangeButtonClick: () -> Unit
) {
    // The whole column is announced with this description text, separate from the visible body
    // text below.
    val setupText = stringResource(R.string.verification_methods_description)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                contentDescription = setupText
            },
        verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.largePadding),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.verification_methods_body),
            color = AirlineDimens.colors.textPrimary,
            style = AirlineDimens.fonts.bodyStyle
        )

        // The order of this list sets the on-screen section order. Its keys must match the
        // grouping keys below and the string checks in renderVerificationMethodList and
        // trackAddCta.
        val methodTypes = listOf(
            Pair("MOBILE", stringResource(R.string.mobile_type_name)),
            Pair("SMS", stringResource(R.string.sms_type_name)),
            Pair("Email", stringResource(R.string.email_type_name))
        )
        // Only the exact, case-sensitive strings "SMS" and "Email" keep their own bucket. Any
        // other type lands under MOBILE, including null or "PHONE". For example, a device of type
        // "email" is listed under mobile.
        val devicesByType = devices.groupBy { device ->
            when (device.type) {
                "SMS" -> "SMS"
                "Email" -> "Email"
                else -> "MOBILE"
            }
        }

        // A section is drawn for every entry in methodTypes, even if no device falls in it. A
        // missing bucket becomes an empty list, which shows the add prompt.
        methodTypes.forEach { (type, title) ->
            val filtered = devicesByType[type] ?: emptyList()
            // The add cap counts devices of all types together. With 5 devices in total, for
            // example 1 mobile, 2 SMS and 2 email, the add links are disabled in every section.
            renderVerificationMethodList(
                verificationType = type,
                listTitle = title,
                devices = filtered,
                onRemoveDevice = onRemoveClick,
                isAddDeviceEnabled = devices.size < 5,
                onAddDevice = onAddClick
            )
        }

        // Footer
        renderMethodFooter(devices.size >= 2, onChangeButtonClick)
    }
}

/**
 * Draws one section: the title, then a card holding either an add prompt or the device rows.
 * verificationType must be one of the three group keys, because it selects labels and tracking
 * events and is passed back through onAddDevice.
 */
@Composable
private fun renderVerificationMethodList(
    verificationType: String, // MOBILE, SMS or Email
    listTitle: String,
    devices: List<Device>,
    onRemoveDevice: (Device) -> Unit,
    isAddDeviceEnabled: Boolean = true,
    onAddDevice: (String) -> Unit
) {
    val context = LocalContext.current
    val addMethodLinkText = stringResource(R.string.add_method_link_text)
    // The localized title is passed here, so renderMethodTitle picks its icon by comparing against
    // localized names, not type keys.
    renderMethodTitle(listTitle)
    primaryCard {
        // An empty section always shows the add link. When the cap is reached the link is shown
        // but disabled rather than hidden.
        if (devices.isEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(
                        when (verificationType) {
                            "SMS" -> R.string.add_sms_label
                            "Email" -> R.string.add_email_label
                            else -> R.string.add_mobile_label
                        }
                    ),
                    color = AirlineDimens.colors.textPrimary,
                    style = AirlineDimens.fonts.bodyStyle
                )
                // Tracking runs before onAddDevice, so the event is recorded even if the callback
                // navigates away.
                NavigationLink(
                    buttonText = addMethodLinkText,
                    style = AirlineDimens.fonts.linkStyle,
                    accessibilityId = stringResource(when (verificationType) {
                        "SMS" -> R.string.sms_add_content_description
                        "Email" -> R.string.email_add_content_description
                        else -> R.string.mobile_add_content_description
                    }),
                    enabled = isAddDeviceEnabled,
                    onClick = {
                        trackAddCta(verificationType, context)
                        onAddDevice(verificationType)
                    }
                )
            }
        } else {
            devices.forEachIndexed { index, device ->
                renderDeviceRow(device, onRemoveDevice)
                // A divider goes between rows but not after the last one. A single device
                // therefore gets no divider.
                if (index != devices.lastIndex) {
                    Column(
                        modifier = Modifier.padding(vertical = AirlineDimens.mediumPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        PrimaryDivider()
                    }
                }
            }

            // Mobile sections that already hold a device never show an add link. SMS and email
            // sections show one only while under the cap, with a divider separating it from the
            // last row.
            if (verificationType != "MOBILE" && isAddDeviceEnabled) {
                Column(
                    modifier = Modifier.padding(vertical = AirlineDimens.mediumPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    PrimaryDivider()
                }
                NavigationLink(
                    buttonText = addMethodLinkText,
                    style = AirlineDimens.fonts.linkStyle,
                    accessibilityId = stringResource(when (verificationType) {
                        "SMS" -> R.string.sms_add_content_description
                        "Email" -> R.string.email_add_content_description
                        else -> R.string.mobile_add_content_description
                    }),
                    enabled = isAddDeviceEnabled,
                    onClick = {
                        trackAddCta(verificationType, context)
                        onAddDevice(verificationType)
                    }
                )
            }
        }
    }
}

/**
 * Shows the change-primary button only when the flag is true; the caller sets it when there are at
 * least 2 devices in total. The caption is always shown.
 */
@Composable
private fun renderMethodFooter(isShowChangePrimaryButton: Boolean = true, onChangeButtonClick: () -> Unit) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        if (isShowChangePrimaryButton) {
            buttonSection {
                SecondaryButton(
                    text = stringResource(R.string.change_primary_button_text),
                    contentDescription = stringResource(R.string.change_primary_button_text),
                    onClick = {
                        MfaOmniture(context).trackMfaProfileVerificationMethodsChangePrimaryMethodCTAClick()
                        onChangeButtonClick()
                    }
                )
            }
        }
        // The footer string is filled with 5, the same number verificationMethodsView uses as the
        // add cap.
        Text(
            text = format(stringResource(R.string.footer_text), 5),
            color = AirlineDimens.colors.textPrimary,
            style = AirlineDimens.fonts.captionStyle
        )
    }
}

/**
 * The parameter receives the localized section title, not a type key. The row's accessibility
 * description is that title.
 */
@Composable
private fun renderMethodTitle(verificationType: String) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { contentDescription = verificationType },
        horizontalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top
    ) {
        // The icon is chosen by matching the title against localized names read at composition.
        // Any title other than the SMS or mobile name gets the email icon.
        val verificationIconItem = when (verificationType) {
            context.getString(R.string.sms_type_name) -> Icons.Filled.Sms
            context.getString(R.string.mobile_type_name) -> Icons.Filled.Notifications
            else -> Icons.Filled.Email
        }
        PrimaryIcon(IconItem(imageVector = verificationIconItem, contentDescription = ""))
        Text(
            text = verificationType,
            color = AirlineDimens.colors.textPrimary,
            style = AirlineDimens.fonts.linkStyle
        )
    }
}

/**
 * Draws one device: its target, a badge if it is the default, and a remove link otherwise.
 * defaultDevice is nullable. When it is null, the row shows neither the badge nor the remove link.
 */
@Composable
private fun renderDeviceRow(
    device: Device,
    onRemoveClick: (Device) -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top
    ) {
        // This row takes all width not used by the remove link, so the link stays pinned at the
        // end.
        Row(
            modifier = Modifier.weight(weight = 1f),
            horizontalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With fill = false the text takes only the width it needs, up to its weighted share.
            // The badge therefore sits right after short targets, while long ones such as the
            // sample email wrap instead of pushing the badge off.
            Row(
                modifier = Modifier.weight(weight = 1f, fill = false),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = device.target ?: stringResource(R.string.unknown_target_text),
                    color = AirlineDimens.colors.textPrimary,
                    style = AirlineDimens.fonts.bodyStyle
                )
            }

            if (device.defaultDevice == true) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    BadgeView(
                        color = AirlineDimens.colors.badgeColor,
                        content = { }
                    )
                }
            }
        }

        // Only devices explicitly marked non-default can be removed, so the default method can't
        // be removed from this screen.
        if (device.defaultDevice == false) {
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // The raw device type is matched here rather than the group key. Any type other
                // than "SMS" or "Email" uses the mobile description, matching the grouping in
                // verificationMethodsView.
                val removeLinkContentDescription = when (device.type) {
                    "SMS" -> R.string.sms_remove_description
                    "Email" -> R.string.email_remove_description
                    else -> R.string.mobile_remove_description
                }
                // A device with a null type skips tracking, but onRemoveClick is still called.
                NavigationLink(
                    buttonText = stringResource(R.string.remove_device_label),
                    style = AirlineDimens.fonts.linkStyle,
                    accessibilityId = stringResource(removeLinkContentDescription),
                    onClick = {
                        device.type?.let { removeType ->
                            trackRemoveCta(removeType, context)
                        }
                        onRemoveClick(device)
                    }
                )
            }
        }
    }
}

/**
 * Wraps the screen in a dark-enabled PageView with sample devices and callbacks that do nothing,
 * for visual checks.
 */
@Composable
private fun renderPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true),
        content = {
            verificationMethodsView(
                devices = buildSampleDevices(),
                onAddClick = {},
                onRemoveClick = {},
                onChangeButtonClick = {}
            )
        }
    )
}

/**
 * Expects a group key. Anything other than "SMS" or "MOBILE" reports the email event.
 */
private fun trackAddCta(verificationType: String, context: Context) {
    val om = MfaOmniture(context)
    when (verificationType) {
        "SMS" -> om.trackMfaProfileVerificationMethodsPhoneNumberAddCTAClick()
        "MOBILE" -> om.trackMfaProfileVerificationMethodsPushNotificationAddCTAClick()
        else -> om.trackMfaProfileVerificationMethodsEmailAddressAddCTAClick()
    }
}

/**
 * An unmatched type falls through to the push notification tracking event, as it is grouped under MOBILE.
 */
private fun trackRemoveCta(verificationType: String, context: Context) {
    // Called with the raw device type rather than the group key, so a type like "PHONE" reaches
    // the fallback branch.
    val om = MfaOmniture(context)
    when (verificationType) {
        "SMS" -> om.trackMfaProfileVerificationMethodsPhoneNumberRemoveCTAClick()
        "Email" -> om.trackMfaProfileVerificationMethodsEmailAddressRemoveCTAClick()
        else -> om.trackMfaProfileVerificationMethodsPushNotificationRemoveCTAClick()
    }
}

/**
 * The sample has five devices: one whose type is neither SMS nor Email, two SMS, and two email
 * entries (one default, one not). This fills every section, reaches the add cap and shows the
 * change-primary button.
 */
private fun buildSampleDevices(): List<Device> = listOf(
    Device("", "PHONE", null, "Pixel 8"),
    Device("", "SMS", "+1 (111) 111-1111"),
    Device("", "SMS", "+1 (222) 222-2222"),
    Device("", "Email", "aVeryLongEmailAddressThatIsMeantForTesting@mail.example", defaultDevice = true),
    Device("", "Email", "aVeryLongEmailAddressThatIsMeantForTesting@mail.example", defaultDevice = false),
)
