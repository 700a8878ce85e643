/*
 * Handles the screen side of retrieving a PNR. The progress step records a loading-start event and
 * shows or updates a checking-in message. After the request, the stored response is checked with
 * CheckInError, which is also saved on the screen. The main UI opens only when there is no error
 * and the cached response holds a PNR; otherwise an error dialog with code 300 is shown. Deep-link
 * errors and check-in advisories have their own entry points, used by ValidatePnrFailureHandler.
 */
package app.checkin.flow2;

import app.checkin.callbacks.LoadingDialogCallbacks;
import app.tracking.AnalyticsTracker2;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.checkin.CheckInPolaris;
import com.cynorix.mobile.android.deeplink.DeepLinkDataErrorModel;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;
import com.cynorix.mobile.services.bean.errors.checkin.CheckInError;

import ColorResources.StringIds;

public class RetrievePnrCallback implements LoadingDialogCallbacks {
	private CheckInPolaris checkInScreen;

	public RetrievePnrCallback(CheckInPolaris checkInScreen) {
		this.checkInScreen = checkInScreen;
	}

	@Override
	public void dismissLoadingDialog() {
		AnalyticsTracker2.trackLoadingStarted("Check In");
		String bookDialog = checkInScreen.getString(ResourceIds3.checking_in_message);
		// Reuses the progress view when it is already on screen.
		if (CustomProgress.isShowing()) {
			CustomProgress.updateMessage(checkInScreen, bookDialog);
		} else {
			checkInScreen.showDialog(bookDialog);
		}
	}

	@Override
	public void showLoadingDialog() {
		// Two responses are read: the error check uses getOCIResponse, while the PNR check uses
		// getOCIResponseCached.
		OCIResponse cachedOCIResponse = checkInScreen.getOCIResponseCached();
		CheckInError error = new CheckInError(checkInScreen, checkInScreen.getOCIResponse(), checkInScreen.isHasIOException());
		checkInScreen.setCheckInError(error);
		if (!error.isHasError()) {
			// When the cached response exists, its getRetrievePnrResponse() must not be null,
			// since it is dereferenced without a check.
			if (cachedOCIResponse != null && cachedOCIResponse.getRetrievePnrResponse().getPnrDTO() != null) {
				checkInScreen.dismissDialog();
				checkInScreen.setUpMainUI();
			} else {
				checkInScreen.dismissDialog();
				// No error but no cached PNR still counts as a failure: the reservation-not-found
				// message is shown with code 300.
				checkInScreen.showErrorDialog(checkInScreen.getString(ResourceIds3.reservation_not_found_message), checkInScreen.getString(StringIds.error_title), 300);
			}
		} else {
			checkInScreen.dismissDialog();
			error.setType(300);
			checkInScreen.showErrorDialog(error.getErrorMessage(), error.getErrorTitle(), 300);
		}
	}

	/**
	 * Package-private; closes any progress dialog before the advisory appears.
	 */
	void showCheckinAdvisory(String title, String message) {
		checkInScreen.dismissDialog();
		checkInScreen.showCheckinAdvisory(title, message);
	}

	public void showDeepLinkError(DeepLinkDataErrorModel deepLinkData) {
		// The error is saved on the screen and typed 300, though the deep-link dialog receives
		// only deepLinkData.
		CheckInError error = new CheckInError(checkInScreen, checkInScreen.getOCIResponse(), checkInScreen.isHasIOException());
		checkInScreen.setCheckInError(error);
		checkInScreen.dismissDialog();
		error.setType(300);
		checkInScreen.showDeepLinkErrorDialog(deepLinkData);
	}

	@Override
	public void showErrorDialog(String errorMsg, String errorTitle) {
		AnalyticsTracker2.trackLoadingFailed("Check In");
		checkInScreen.dismissDialog();
		if (checkInScreen.isHasIOException()) {
			// A null errorMsg falls back to the generic message while errorTitle is passed as
			// given; the failure event is recorded even when no dialog follows.
			checkInScreen.showErrorDialog(errorMsg == null ? checkInScreen.getString(ResourceIds3.generic_error_message) : errorMsg, errorTitle, 0);
		}
	}
}
