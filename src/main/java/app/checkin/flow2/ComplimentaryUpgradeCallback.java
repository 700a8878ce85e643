/*
 * Shows the loading message through the screen's continuation dialog. Once a request ends, it
 * closes the dialog and opens the complimentary upgrade when the stored response's status is
 * SUCCESS in any letter case; otherwise it calls getDorveVexInfo on the screen.
 */
package app.checkin.flow2;

import app.checkin.callbacks.LoadingDialogCallbacks;
import com.cynorix.mobile.android.checkin.CheckInPolaris;

import ColorResources.StringIds;

public class ComplimentaryUpgradeCallback implements LoadingDialogCallbacks {
	private CheckInPolaris checkInScreen;

	public ComplimentaryUpgradeCallback(CheckInPolaris checkInScreen) {
		this.checkInScreen = checkInScreen;
	}

	@Override
	public void dismissLoadingDialog() {
		checkInScreen.showDialogInContinuation(StringIds.loading_message);
	}

	@Override
	public void showLoadingDialog() {
		checkInScreen.dismissDialog();
		// The constant is the receiver of equalsIgnoreCase, so a null status takes the else branch
		// instead of throwing; getOCIResponse() itself must not return null.
		if ("SUCCESS".equalsIgnoreCase(checkInScreen.getOCIResponse().getStatus())) {
			checkInScreen.showComplimentaryUpgrade();
		} else {
			checkInScreen.getDorveVexInfo();
		}
	}

	@Override
	public void showErrorDialog(String errorMsg, String errorTitle) {

	}
}
