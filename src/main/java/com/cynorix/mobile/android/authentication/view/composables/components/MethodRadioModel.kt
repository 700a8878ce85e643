package com.cynorix.mobile.android.authentication.view.composables.components

import androidx.annotation.DrawableRes
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets

/**
 * One verification method offered in a radio group: its text, where the code goes, the device it
 * stands for (item), and whether it is the recommended/primary one, shown with the tag text.
 */
data class MethodRadioModel(
    val title: String,
    val otpTarget: OTPTargets,
    val item: Any? = null,
    val enabled: Boolean = false,
    val tag: String? = null,
    val isRecommended: Boolean = enabled,
) {
    val target: OTPTargets get() = otpTarget

    val data: Any? get() = item

    val text: String get() = title

    val recommendedTagText: String? get() = tag

    /** A plain framework icon for each kind of method. */
    @get:DrawableRes
    val icon: Int
        get() = when (otpTarget) {
            OTPTargets.Email -> android.R.drawable.ic_dialog_email
            OTPTargets.Phone -> android.R.drawable.stat_sys_phone_call
            OTPTargets.FlyDeltaApp -> android.R.drawable.sym_def_app_icon
        }
}
