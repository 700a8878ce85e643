/*
 * Defines three preview composables for the emergency contact area. One shows the hint text alone,
 * using the airline theme's colour and text style. The other two render emergencyContactFormView
 * with an empty list and a callback that ignores its PhoneInfo and Boolean arguments.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.core.domain.triprequirements.response.PhoneInfo
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private object EmergencyContactViewPreviews {

    /**
     * Renders only the hint string resource, with no form around it.
     */
    val emergencyContactPreview1: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIds3.emergency_contact_hint),
            color = AirlineDimens.colors.textColor(),
            style = AirlineDimens.fonts.textStyle()
        )
    }

    /**
     * These inputs match the next preview except for isSuspendedTrip, so the pair shows the form
     * in both trip states.
     */
    val emergencyContactPreview2: @Composable () -> Unit = {
        emergencyContactFormView(
            emergencyContactList = listOf(),
            onUpdateEmergencyContactList = { _: PhoneInfo, _: Boolean ->
                // do nothing
            },
            isEmergencyContactHintEnabled = true,
            isSuspendedTrip = false
        )
    }

    val emergencyContactPreview3: @Composable () -> Unit = {
        emergencyContactFormView(
            emergencyContactList = listOf(),
            onUpdateEmergencyContactList = { _: PhoneInfo, _: Boolean ->
                // do nothing
            },
            isEmergencyContactHintEnabled = true,
            isSuspendedTrip = true
        )
    }
}
