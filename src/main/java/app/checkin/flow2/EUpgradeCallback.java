/*
 * Decides after a request whether the screen offers an upgrade or moves on to bag check-in.
 * storeUpgradeEligibility must run before showLoadingDialog: it wraps the first
 * upgrade-eligibility entry of the response. With no stored eligibility, the offer is skipped and
 * continueBagsCheckin is called. The progress dialog is shown or refreshed with the loading
 * message, and errors are shown only when the screen has flagged an I/O exception.
 */
package app.checkin.flow2;

import app.checkin.callbacks.LoadingDialogCallbacks;
import logging.Logger2;
import app.travel.UpgradeEligibility;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.checkin.CheckInPolaris;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;
import com.cynorix.mobile.services.bean.checkin.RetrieveUpgradeEligibilityResponse;
import com.cynorix.mobile.services.bean.errors.ErrorBase;

import ColorResources.StringIds;

public class EUpgradeCallback implements LoadingDialogCallbacks {

	private static final String TAG = "e";
	private CheckInPolaris checkInScreen;
	/**
	 * Null until storeUpgradeEligibility is called, and replaced on each later call.
	 */
	private UpgradeEligibility eligibility;

	public EUpgradeCallback(CheckInPolaris checkInScreen) {
		this.checkInScreen = checkInScreen;
	}

	private boolean isUpgradeAvailable() {
		// False while nothing is stored yet, so by default the offer is skipped.
		return getUpgradeEligibility() != null && getUpgradeEligibility().isEligible();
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
		checkInScreen.dismissDialog();
		if (isUpgradeAvailable()) {
			checkInScreen.showEUpgradeOffer();
		} else {
			Logger2.log(TAG, "E Upgrade not available");
			checkInScreen.continueBagsCheckin();
		}

	}

	public UpgradeEligibility getUpgradeEligibility() {
		return eligibility;
	}

	public void storeUpgradeEligibility(OCIResponse ociResponse) {
		// The eligibility list must hold at least one entry, since get(0) throws on an empty list;
		// entries after the first are not read.
		eligibility = new UpgradeEligibility(ociResponse.getRetrieveUpgradeEligibilityResponse().get(0));
	}

	@Override
	public void showErrorDialog(String errorMsg, String errorTitle) {
		checkInScreen.dismissDialog();
		if (checkInScreen.isHasIOException()) {
			ErrorBase checkInError = checkInScreen.getCheckInError();
			checkInScreen.showErrorDialog(checkInError != null ? checkInError.getErrorMessage() : checkInScreen.getString(ResourceIds3.generic_error_message), checkInError != null ? checkInError.getErrorTitle() : checkInScreen.getString(StringIds.error_title), 0);
		}
	}
}
