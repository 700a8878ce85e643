/*
 * Shows a Compose return-date screen for check-in, seeded with the date part of the flight arrival
 * date-time from the intent. The ReturnDateViewModel gets this activity as its
 * ErrorDialogCallback, so it can finish the screen with a success result or raise an error dialog.
 */
package com.cynorix.mobile.android.checkin

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.compose.setContent
import app.checkin.callbacks.ErrorDialogCallback
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.checkin.composables.ReturnDateView
import com.cynorix.mobile.android.checkin.viewmodel.ReturnDateViewModel

class CheckInAddReturnDateActivity : BaseActivity(), ErrorDialogCallback {

    private lateinit var returnDateViewModel: ReturnDateViewModel

    /**
     * Sets result code 5207 before finishing, so the caller can read that code as the activity
     * result.
     */
    override fun finishActivityOnSuccess() {
        setResult(5207)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.run {
            title = getString(ResourceIds3.return_date)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Keep only the date part of the arrival date-time
        val flightArrivalDate = (intent.getStringExtra(FLIGHT_ARRIVAL_DATE_TIME).orEmpty()
            .split(DATE_TIME_SEPARATOR.toRegex())[0])

        // A missing extra becomes an empty date. Otherwise only the text before the first "T" is
        // kept, and a value with no "T" passes through whole.
        returnDateViewModel = ReturnDateViewModel(flightArrivalDate, this)
        setContent {
            ReturnDateView(returnDateViewModel)
        }
    }


    override fun showErrorDialog(type: String, errorStr: String) {
        val dialogBuilder = TitleCaseAlertDialog.Builder(this)
        // The dialog can't be cancelled, so the positive button is the only way out. For types
        // other than "noReturnDate", that button just dismisses the dialog and the screen stays
        // open.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(ResourceIds3.dialog_positive_button) { dialogInterface: DialogInterface, _: Int ->
            DialogHelper.dismissAny(dialogInterface)
            if ("noReturnDate" == type) {
                // When the dialog is dismissed, an editable return date reports 5206 and a fixed
                // one reports 5208.
                if (returnDateViewModel.isReturnDateEditable()) {
                    setResult(5206)
                } else {
                    setResult(5208)
                }
                finish()
            }
        }
        dialogBuilder.setMessage(errorStr).create().show()
    }

    companion object {
        const val DATE_TIME_SEPARATOR = "T"
        const val FLIGHT_ARRIVAL_DATE_TIME = "FlightArrivalDateTime"
    }
}
