package com.cynorix.mobile.android

import androidx.compose.ui.platform.ComposeView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * Shows the splash screen's alert dialog in the screen's compose view. Whether the dialog is open
 * follows the model's alertDialogModel.
 */
object SplashAlertComposeContent {

    @JvmStatic
    fun showAlert(composeView: ComposeView, splashAlertDialogModel: SplashAlertDialogModel) {
        composeView.setContent {
            AirlineTheme {
                SplashAlertDialogView(splashAlertDialogModel)
            }
        }
    }
}
