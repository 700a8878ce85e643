/*
 * Drives the check-in screen around the bags step. One method shows or refreshes a progress dialog
 * with the loading message. Another reads the screen's stored check-in response once a request
 * ends, then either opens the bags screen or shows an error coded 301. A third shows an error only
 * when the screen has flagged an I/O exception. All state lives on the CheckInPolaris screen
 * passed in.
 */
package app.checkin.flow2;

import app.checkin.callbacks.LoadingDialogCallbacks;
import app.tracking.AnalyticsTracker2;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.checkin.CheckInPolaris;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.services.bean.errors.ErrorBase;
import com.cynorix.mobile.services.bean.errors.checkin.CheckInError;

import ColorResources.StringIds;

public class BagsCallback implements LoadingDialogCallbacks {
	private CheckInPolaris checkInScreen;

	public BagsCallback(CheckInPolaris checkInScreen) {
		this.checkInScreen = checkInScreen;
	}

	@Override
	public void dismissLoadingDialog() {
		String bookDialog = checkInScreen.getString(StringIds.loading_message);
		// Reuses the progress view when it is already on screen.
		if (CustomProgress.isShowing()) {
			CustomProgress.updateMessage(checkInScreen, bookDialog);
		} else {
			checkInScreen.showDialog(bookDialog);
		}
	}

	@Override
	public void showLoadingDialog() {
		AnalyticsTracker2.trackLoadingFinished();
		// CheckInError is built from the screen's current response and I/O flag, so the screen
		// must already hold the response when this runs; the dialog is closed before either
		// branch.
		CheckInError error = new CheckInError(checkInScreen, checkInScreen.getOCIResponse(), checkInScreen.isHasIOException());
		checkInScreen.dismissDialog();
		if (!error.isHasError()) {
			checkInScreen.showBagsScreen();
			if (checkInScreen.isEFirst()) {
				checkInScreen.showBagsState();
			}
			checkInScreen.showAdvisoryDialog(null);
		} else {
			// Type 301 is set on the error and also passed as the dialog code, so both carry the
			// same value.
			error.setType(301);
			checkInScreen.showErrorDialog(error.getErrorMessage(), error.getErrorTitle(), 301);
		}
	}

	@Override
	public void showErrorDialog(String errorMsg, String errorTitle) {
		checkInScreen.dismissDialog();
		// Without the screen's I/O exception flag, the dialog is closed and nothing else is shown.
		if (checkInScreen.isHasIOException()) {
			ErrorBase checkInError = checkInScreen.getCheckInError();
			// Falls back to the generic message and error title resources when the screen holds no
			// check-in error; the dialog code is 0.
			checkInScreen.showErrorDialog(checkInError != null ? checkInError.getErrorMessage() : checkInScreen.getString(ResourceIds3.generic_error_message), checkInError != null ? checkInError.getErrorTitle() : checkInScreen.getString(StringIds.error_title), 0);
		}
	}

}
