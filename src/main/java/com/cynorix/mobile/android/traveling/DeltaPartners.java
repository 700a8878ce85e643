package com.cynorix.mobile.android.traveling;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.StringIds;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import app.analytics.AnalyticsFacade;
import resources.CommonStringIds;

/**
 * Activity for the Delta partners screen. A loading message that was showing carries over
 * configuration changes.
 *
 * @see BaseActivity
 */
public class DeltaPartners extends BaseActivity {

	private ProgressDialog dialog;
	private AnalyticsFacade trackingObject;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.delta_partners);
		trackingObject = new AnalyticsFacade(getApplication());
		trackingObject.trackPartnersPage();

		// A new dialog is always created for this activity; if the dialog retained across a
		// configuration change was showing, the loading message carries over.
		ProgressDialog retained = (ProgressDialog) getLastCustomNonConfigurationInstance();
		dialog = new ProgressDialog(this);
		if ((retained != null) && retained.isShowing()) {
			showLoadingMessage();
		}
	}

	public void doLinkTrack(String linkName) {
		trackingObject.trackPartnersLinkTap();
	}

	public void showLoadingMessage() {
		// Only an idle dialog gets its message set and is shown.
		if ((dialog != null) && (!dialog.isShowing())) {
			dialog.setMessage(getString(CommonStringIds.loading));
			dialog.show();
		}
	}

	public void hideLoadingMessage() {
		DialogHelper.dismissDialog(dialog);
	}

	@Override
	protected void cleanUpMemberLevelObjectsWithContext() {
		// doLinkTrack must not run after this, since it calls trackingObject.
		trackingObject = null;
	}

	/**
	 * Hands the dialog to the next instance, which reads in onCreate whether it was showing.
	 */
	@Override
	public ProgressDialog onRetainCustomNonConfigurationInstance() {
		return dialog;
	}

	public void showNoInternetConnectionMessage() {
		new TitleCaseAlertDialog.Builder(this).setTitle(CommonStringIds.no_connection_title).setMessage(getString(StringIds.no_internet_connection_message))
				.setPositiveButton(StringIds.ok, (dialog, which) -> finish()).show();
	}


}
