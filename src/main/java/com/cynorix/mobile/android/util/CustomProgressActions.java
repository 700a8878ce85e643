package com.cynorix.mobile.android.util;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;

/**
 * This class will be responsible for encapsulating the work needed
 * to modify loader dialogs in the UI.
 */
public class CustomProgressActions {
	
	/**
	 * The context the loader dialog is shown in.
	 */
	private final Context context;

	public CustomProgressActions(Context context) {
		this.context = context;
	}
	
	/**
	 * Displays the loader dialog with the provided text
	 * @param progressDialogText progress dialog text
	 */
	public void showLoader(String progressDialogText) {
		// Goes through the shared CustomProgress helper; this class keeps no dialog of its own.
		CustomProgress.showProgressDialog(context, progressDialogText, false);
	}
	
	/**
	 *  Removes the loader dialog
	 */
	public void hideLoader() {
		// Called without the context, so removal is not tied to this instance.
		CustomProgress.removeProgressDialog();
	}

}
