/*
 * Runs a camera card scan with the card.io library and hands the result back to the activity that
 * started it. On a fresh start, onStart asks for the camera permission. The callback then either
 * launches the scanner or cancels and finishes. onActivityResult turns the card.io result into the
 * app's own CreditCard before finishing. When the system recreates the activity from saved state,
 * onCreate flags it and may call getRhino on the application for a source component saved by
 * onSaveInstanceState; onStart then finishes at once without scanning.
 */
package com.cynorix.mobile.android.cardScan;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.cynorix.bridge.AbstractNativeUiActivity;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker;
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.RunTimePermission;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.util.CardType;

import io.card.payment.CardIOActivity;
import java.util.Arrays;

/**
 * A background activity that allows the user to take a picture of their credit card and extracts
 * the information from the card to return as a CreditCard object.
 */
public class CardScanActivity extends BaseActivity
{

	/**
	 * The two request codes keep the scanner result apart from the permission request; only
	 * MY_SCAN_REQUEST_CODE is matched in onActivityResult.
	 */
	private static final int MY_SCAN_REQUEST_CODE = 1;
	private static final int CAMERA_PERMISSION_REQUEST_CODE = 2;
	/**
	 * Intent and saved-state key holding the Class of the component that launched the scan;
	 * onSaveInstanceState copies it from the launch extras so a restored instance can read it.
	 */
	public static final String EXTRA_SOURCE_COMPONENT = "source_component";
	/**
	 * Set only in onCreate when a saved state exists; onStart reads it to finish instead of asking
	 * for the permission again.
	 */
	private boolean isSavedInstance;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			isSavedInstance = true;
			checkIfRhinoInitialised(savedInstanceState);
		}
	}

	private Class getSourceComponent(Bundle savedInstanceState) {
		return (Class) savedInstanceState.getSerializable(EXTRA_SOURCE_COMPONENT);
	}

	private void checkIfRhinoInitialised(Bundle savedInstanceState) {
		if(getSourceComponent(savedInstanceState) != null) {
			// getRhino is called only when the saved class is AbstractNativeUiActivity or one of
			// its subclasses; a missing or unrelated class skips it.
			if (AbstractNativeUiActivity.class.isAssignableFrom(getSourceComponent(savedInstanceState))) {
				((DeltaApplication) getApplication()).getRhino(this);
			}
		}
	}

	private void startCardScan()
	{

		Intent scanIntent = new Intent(this, CardIOActivity.class);

		// Scanner options: only the CVV is required, the confirmation and manual-entry screens are
		// skipped, and the card.io logo is hidden, so a successful scan comes straight back to
		// onActivityResult.
		scanIntent.putExtra("io.card.payment.requireExpiry", false);
		scanIntent.putExtra("io.card.payment.requireCVV", true);
		scanIntent.putExtra("io.card.payment.requirePostalCode", false);
		scanIntent.putExtra("io.card.payment.suppressConfirmation", true);
		scanIntent.putExtra("io.card.payment.suppressManual", true);
		scanIntent.putExtra("io.card.payment.useCardIOLogo", false);
		scanIntent.putExtra("io.card.payment.hideLogo", true);
		scanIntent.putExtra("io.card.payment.guideColor", ContextCompat.getColor(this, R.color.delta_green));

		scanIntent.putExtra("io.card.payment.scanInstructions", "");

		// MY_SCAN_REQUEST_CODE is arbitrary and is only used within this activity.
		startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
	}

	@Override
	protected void onStart()
	{

		super.onStart();
		// A recreated instance finishes here without setting a result, so the caller receives the
		// default RESULT_CANCELED.
		if(isSavedInstance) {
			finish();
			return;
		}
		// appPermissionChecker is inherited from the base activity; the rationale text embeds the
		// app flavor string, and the outcome arrives through permissionCallback below.
		appPermissionChecker
				.requestPermission(new RunTimePermission(RunTimePermission.Permission.CAMERA,
						CAMERA_PERMISSION_REQUEST_CODE,
						getString(R.string.credit_card_rationale, getString(R.string.app_flavor)),
						permissionCallback, false));

	}

	private AppPermissionChecker.PermissionCallback permissionCallback = new AppPermissionChecker.PermissionCallback()
	{
		@Override
		public void permissionGranted() {
			startCardScan();
		}

		@Override
		public void permissionDenied() {
			// On denial the result is set to cancelled explicitly and the scanner is never opened.
			setResult(RESULT_CANCELED);
			finish();
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		super.onActivityResult(requestCode, resultCode, data);
		// The result is written onto the intent that started this activity, so the extras the
		// caller sent go back together with the card data.
		Intent returnIntent = getIntent();

		if (requestCode == MY_SCAN_REQUEST_CODE)
		{
			if ((data != null) && data.hasExtra("io.card.payment.scanResult"))
			{
				// The card.io card is mapped to the app's CreditCard from three values: the card
				// type's English display name, the raw number, and the CardType that
				// CardType.detect picks from all CardType values. If the scanner returns without a
				// scanResult extra, no result is set here and the caller receives RESULT_CANCELED.
				io.card.payment.CreditCard result = (io.card.payment.CreditCard) data.getParcelableExtra("io.card.payment.scanResult");

				/* Create the common result for the credit card that was scanned */
				CreditCard commonResult = new CreditCard(result.getCardType().getDisplayName("en"), result.cardNumber,
						CardType.detect(result.cardNumber, Arrays.asList(CardType.values())));
				returnIntent.putExtra("com.cynorix.mobile.android.COMMON_RESULT", commonResult);
				setResult(RESULT_OK, returnIntent);
			}
		}

		// Finishing is skipped only while the permission dialog is visible; in every other case
		// this call ends the activity, with or without a result.
		if (!appPermissionChecker.isPermissionDialogVisible
				()) {
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(getIntent() != null) {
			if(getIntent().getExtras() != null) {
				// Copies the source component Class from the launch extras into the saved state,
				// which is where onCreate looks for it after recreation.
				outState.putSerializable(EXTRA_SOURCE_COMPONENT, getSourceComponent(getIntent().getExtras()));
			}
		}
	}
}
