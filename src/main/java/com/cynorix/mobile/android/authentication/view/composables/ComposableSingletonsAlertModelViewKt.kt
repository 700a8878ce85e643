/*
 * Holds no-argument composable lambdas that call AlertModelView with fixed arguments and empty
 * callbacks.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cynorix.mobile.android.authentication.model.AlertModelTypes

object ComposableSingletonsAlertModelViewKt {
    val emailAlertComposable: @Composable () -> Unit = {
        AlertModelView("EMAIL", true, AlertModelTypes.Update, null, {}, {})
    }

    /**
     * Unlike the email lambda, passes a lowercase string, false and Remove.
     */
    val smsAlertComposable: @Composable () -> Unit = {
        AlertModelView("sms", false, AlertModelTypes.Remove, null, {}, {})
    }
}
