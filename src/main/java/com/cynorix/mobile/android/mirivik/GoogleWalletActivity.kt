/*
 * Saves passes to Google Wallet: on creation it obtains a Pay client and starts observing the view
 * model's UI state. Loading events toggle a progress dialog, save events hand the event's JWT to
 * the Pay client, and error events show a dialog whose button finishes the activity. The Pay
 * result returns through onActivityResult, which finishes the activity, shows the error dialog, or
 * calls the view model's boardingPassWalletToken with true.
 */
package com.cynorix.mobile.android.mirivik

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.mirivik.viewmodels.GoogleWalletViewModel
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient
import dagger.hilt.android.AndroidEntryPoint
import resources.StringIds
import uistate.GoogleWalletUiState

@AndroidEntryPoint
class GoogleWalletActivity : Hilt_GoogleWalletActivity() {
    private val googleWalletViewModel: GoogleWalletViewModel by viewModels()

    lateinit var walletClient: PayClient

    companion object {
        const val ADD_TO_WALLET_REQUEST_CODE = 1111
    }

    /**
     * loaderMessage is a string resource id resolved with getString; passing false for isLoading
     * dismisses the progress whatever the message.
     */
    internal fun loader(isLoading: Boolean, loaderMessage: Int) {
        if (isLoading) {
            CustomProgress.show(
                this,
                getString(loaderMessage),
                false
            )
        } else {
            CustomProgress.dismiss()
        }
    }

    private fun observeUIEvents() {
        with(googleWalletViewModel) {
            // The observer is registered only once the activity first reaches RESUMED, and the
            // LiveData then delivers events while this activity is at least started.
            lifecycleScope.launchWhenResumed {
                uiState.observe(
                    this@GoogleWalletActivity,
                    Observer { events ->
                        when (events) {
                            is GoogleWalletUiState.LoadingEvent -> loader(events.showProgress, events.alertMessage)
                            is GoogleWalletUiState.SavePassesEvent -> {
                                // Launches the Wallet save flow, whose outcome comes back to
                                // onActivityResult under this request code.
                                walletClient.savePassesJwt(
                                    events.jwt,
                                    this@GoogleWalletActivity,
                                    ADD_TO_WALLET_REQUEST_CODE
                                )
                            }
                            is GoogleWalletUiState.ErrorEvent -> {
                                showErrorAlertDialog()
                            }
                        }
                    })
            }
        }
    }

    /** The error dialog; its button closes the activity. */
    internal fun showErrorAlertDialog() {
        DialogHelper.showCancelableDialog(
            this,
            getText(StringIds.errorDialogTitle),
            getText(StringIds.errorDialogMessage),
            StringIds.errorDialogButton,
            false,
            { finish() }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes skip the when and reach finish directly.
        if (requestCode == ADD_TO_WALLET_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // No action needed.
                }
                Activity.RESULT_CANCELED -> {
                    // No action needed.
                }
                // Result code 1 shows the error dialog and returns, so the activity stays open
                // until the dialog's button finishes it.
                1 -> {
                    showErrorAlertDialog()
                    return
                }
                // Unlike the else branch, this calls the view model and then falls through to
                // finish without showing a dialog.
                3 -> {
                    googleWalletViewModel.boardingPassWalletToken(true)
                }
                else -> {
                    // Handle unexpected status code.
                    googleWalletViewModel.boardingPassWalletToken(true)
                    // Returns after the dialog so that finishing is left to its button.
                    showErrorAlertDialog()
                    return
                }
            }
        }
        // Runs for every result not shown as an error, closing the activity.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before observing starts, so a save event never reads the lateinit client while
        // it is unset.
        walletClient = Pay.getClient(this)
        observeUIEvents()
    }
}
