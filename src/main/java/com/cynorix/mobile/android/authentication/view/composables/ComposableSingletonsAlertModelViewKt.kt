package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cynorix.mobile.android.authentication.model.AlertModelTypes

object ComposableSingletonsAlertModelViewKt {
    /**
     * Each lambda renders alertModelView with fixed arguments and no-op callbacks, so taps do
     * nothing.
     */
    val emailAlertComposable: @Composable () -> Unit = {
        alertModelView("EMAIL", true, AlertModelTypes.Update, Modifier, {}, {})
    }

    /**
     * Differs from the email one in lowercase label, false flag and Remove type.
     */
    val smsAlertComposable: @Composable () -> Unit = {
        alertModelView("sms", false, AlertModelTypes.Remove, Modifier, {}, {})
    }
}
