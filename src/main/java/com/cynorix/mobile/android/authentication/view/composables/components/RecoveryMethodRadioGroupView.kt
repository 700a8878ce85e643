/*
 * Renders a radio list of ways to receive a one-time code, each row showing an icon, the method
 * text and an optional recommended badge. VerificationDevicesRadioList maps Device records into
 * MethodRadioModel items. It passes them, with a caller-owned selection state, to
 * RecoveryMethodRadioGroupView and preselects the first item once the list is non-empty.
 * RecoveryMethodRadioGroupView hands the items and that same state to PrimaryRadioGroup and
 * reports the selection through onChange. radioItemLambda draws the content of each row.
 */
package com.cynorix.mobile.android.authentication.view.composables.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.core.domain.authentication.model.Device
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import dimens.DimensionIds
import resources.StringRes2
import strings.StringIds

/**
 * Draws only the row content; the radio control and its selection come from PrimaryRadioGroup.
 */
val radioItemLambda: @Composable (MethodRadioModel) -> Unit =
    { methodRadioModel ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = AirlineDimens.mediumLargeSpacing),
            horizontalArrangement = Arrangement.spacedBy(
                AirlineDimens.smallIconSize,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The empty content description leaves the icon without a spoken label, so the row is
            // described by its text alone.
            PrimaryIcon(
                iconItem = IconItem(drawableRes =  methodRadioModel.icon, contentDescription = ""),
                modifier = Modifier.size(
                dimensionResource(DimensionIds.methodIconSize),
            )
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // weight(1f) lets the text take all width left after the badge is measured, so
                // long text wraps instead of pushing the badge off the row.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Text(
                        text = methodRadioModel.text,
                        style = AirlineDimens.fonts.body
                    )
                }

                // Rows that are not recommended show only the icon and text.
                if(methodRadioModel.isRecommended) {
                    BadgeView(
                        color = AirlineDimens.colors.badgeBackground
                    ) {
                        // Falls back to the default tag text when the model has none
                        Text(
                            text = methodRadioModel.recommendedTagText ?: stringResource(id = StringIds.defaultRecommendedTag),
                            color = AirlineDimens.colors.badgeContent,
                            maxLines = 1,
                            style = AirlineDimens.fonts.badgeLabel
                        )
                    }
                }
            }
        }
    }


/**
 * Without a caller's selection, the default is state remembered inside this call, which nothing
 * outside can read or preset. A null or empty title hides the heading.
 */
@Composable
fun RecoveryMethodRadioGroupView(methodModels: List<MethodRadioModel>, title: String? = "", selection: MutableState<MethodRadioModel?> = remember {
    mutableStateOf(null)
},
                                 onChange: (MethodRadioModel) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()),
        horizontalAlignment = Alignment.Start) {
        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                style = AirlineDimens.getFonts().h6,
            )
        }
        // onSelection ignores what PrimaryRadioGroup passes and reads selection.value instead. It
        // calls onChange only when that value is non-null.
        PrimaryRadioGroup(
            items = methodModels,
            selectedOption = selection,
            onSelection = { selection.value?.let { onChange(it) } }
        )
        { item ->
            // The group draws the selection; each row shows the method's icon, text and badge.
            radioItemLambda(item)
        }
    }
}

/**
 * Sample data shown inside a page, with a no-op onChange and the default local selection state.
 */
@Composable
fun RecoveryMethodRadioGroupViewPreview() {
    val radioGroupModels = listOf(
        MethodRadioModel(title = "Airline App Notification", otpTarget = OTPTargets.FlyDeltaApp, enabled = true),
        MethodRadioModel(title = "Text me at +1 (111) 111-1111", otpTarget = OTPTargets.Phone),
        MethodRadioModel(title = "Email me at A*******@mail.example", otpTarget = OTPTargets.Email, enabled = true, tag = "Primary")
    )

    PageView {
        RecoveryMethodRadioGroupView(
            methodModels = radioGroupModels,
            title = "SELECT A METHOD:",
            onChange = { }
        )
    }
}

@Composable
fun VerificationDevicesRadioList(
    deviceList: List<Device>,
    selectedMethodState: MutableState<MethodRadioModel?>,
    isShowPlainDeviceName: Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()),
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered list whose value keys the LaunchedEffect below.
        var radioGroupModelList by remember {
            mutableStateOf<List<MethodRadioModel>>(listOf())
        }
        // mapNotNull drops SMS and Email devices whose target is null, and any other type value
        // becomes the app entry. For example, [SMS with null target, Email "x", type "Push"]
        // yields two models: Email, then app.
        val radioGroupModels = deviceList.mapNotNull { device ->
            when (device.type) {
                "SMS" -> {
                    device.target?.let {
                        MethodRadioModel(
                            title = if (isShowPlainDeviceName) it else stringResource(StringRes2.OTP_SMS_DEVICE, it),
                            otpTarget = OTPTargets.Phone,
                            item = device,
                            enabled = if (isShowPlainDeviceName) false
                            else device.defaultDevice ?: false,
                            tag = stringResource(StringRes2.OTP_PRIMARY_TAG)
                        )
                    }
                }
                "Email" -> {
                    device.target?.let {
                        MethodRadioModel(
                            title = if (isShowPlainDeviceName) it else stringResource(StringRes2.OTP_EMAIL_DEVICE, it),
                            otpTarget = OTPTargets.Email,
                            item = device,
                            enabled = if (isShowPlainDeviceName) false
                            else device.defaultDevice ?: false,
                            tag = stringResource(StringRes2.OTP_PRIMARY_TAG)
                        )
                    }
                }
                else -> {
                    MethodRadioModel(
                        title = stringResource(StringRes2.OTP_FLY_DELTA_DEVICE),
                        otpTarget = OTPTargets.FlyDeltaApp,
                        item = device,
                        enabled = if (isShowPlainDeviceName) false
                        else device.defaultDevice ?: false,
                        tag = stringResource(StringRes2.OTP_PRIMARY_TAG)
                    )
                }
            }
        }

        // Reassigned on every composition. The effect below runs again only when the new list
        // differs from the last one.
        radioGroupModelList = radioGroupModels

        // Preselects the first method when nothing is selected yet.
        LaunchedEffect(key1 = radioGroupModelList) {
            // Fills only an empty selection, so an existing choice or a caller's preset is kept.
            // An empty device list leaves the selection null.
            if (selectedMethodState.value == null && radioGroupModelList.isNotEmpty()) {
                selectedMethodState.value = radioGroupModelList.firstOrNull()
            }
        }

        // onChange does nothing here. Callers read the choice from selectedMethodState, the same
        // state the group gets as its selection.
        RecoveryMethodRadioGroupView(
            methodModels = radioGroupModelList,
            selection = selectedMethodState,
            onChange = { }
        )
    }
}
