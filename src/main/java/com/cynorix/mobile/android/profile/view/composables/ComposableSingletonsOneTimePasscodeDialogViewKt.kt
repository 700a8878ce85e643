/*
 * Builds one composable lambda that shows the one-time passcode dialog with a fixed passcode and a
 * model already switched to shown.
 */
package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsOneTimePasscodeDialogViewKt {
    val passcodeDialogLambda: @Composable () -> Unit =
        @Composable {
            val otpState =
                remember {
                    mutableStateOf("123 456")
                }

            // Unlike the passcode state, the model is not remembered: a new one is made and show()
            // is called each time this runs, before the dialog view receives it.
            val model = AlertDialogModel(false)
            model.show()

            OneTimePasscodeDialogView(otpState, 1.0f, model, { })
        }
}
