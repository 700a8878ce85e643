/*
 * Creates and remembers the MFA setup state holder for a composable. It resolves both localized
 * option labels and builds the method list, with the FlyDeltaApp option marked recommended. The
 * phone option is added only when a phone number is given. It then restores the holder through its
 * saver, or creates one with the first option selected.
 */
package com.cynorix.mobile.android.authentication.stateholder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.authentication.view.composables.components.MethodRadioModel
import resources.StringRes2

@Composable
internal fun rememberMFASetupStateHolder(phoneNumber: String = ""): MFASetupStateHolder {
    val enabledFlyDeltaApp = stringResource(StringRes2.db_mfa_setup_enable_fly_delta_app)
    val enabledPushInApp = stringResource(StringRes2.db_mfa_setup_enable_push_in_app, phoneNumber)
    val methodRadioList = remember {
        buildList {
            add(MethodRadioModel(enabledFlyDeltaApp, OTPTargets.FlyDeltaApp, isRecommended = true))
            if (phoneNumber.isNotEmpty()) {
                add(MethodRadioModel(enabledPushInApp, OTPTargets.Phone))
            }
        }
    }

    return rememberSaveable(
        saver = MFASetupStateHolder.createSaver(methodRadioList)
    ) {
        MFASetupStateHolder(phoneNumber, methodRadioList.firstOrNull()?.target, methodRadioList)
    }
}
