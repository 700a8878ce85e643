/*
 * Shows a non-cancelable dialog with a title, a message and two action labels taken from a
 * DialogViewModel. A tap reports that action's result code to a DialogClickHandler, together with
 * the callbacks object given to the constructor. Each button first dismisses the dialog, then
 * forwards its code. The view model is written to and read back from the dialog's saved state,
 * while the handler and callbacks come only from the constructor.
 */
package com.cynorix.mobile.android.booking.flightsearch;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynorix.bridge.JsObject;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.booking.flightsearch.viewmodel.DialogViewModel;
import com.cynorix.mobile.android.booking.legacy.flightsearch.DialogClickHandler;

public class FlightSearchModal extends Dialog
{
	private DialogViewModel dialogViewModel;
	private DialogClickHandler dialogClickHandler;
	/**
	 * Passed unchanged to the handler with every button click; this class never looks inside it.
	 */
	private final Optional<JsObject> callbacks;

	public static final String DIALOG_MESSAGE = "com.cynorix.mobile.android.dailog_message";
	public static final String DIALOG_TITLE = "com.cynorix.mobile.android.dailog_title";
	public static final String DIALOG_VIEW_MODEL = "com.cynorix.mobile.android.dialog_view_model";

	/**
	 * Result code values that callers can store in the view model. This class only forwards
	 * whichever code the view model holds for each button.
	 */
	public static final int REFRESH = 0;
	public static final int START_NEW_SEARCH = 1;
	public static final int SELECT_FLIGHT = 2;
	public static final int BACK_TO_RESULTS = 3;
	public static final int CHECK_BASIC_ECONOMY = 4;

	public FlightSearchModal(Context context, int theme, DialogClickHandler dialogClickHandler, DialogViewModel dialogViewModel, Optional<JsObject> callbacks)
	{
		super(context, theme);
		this.dialogViewModel = dialogViewModel;
		this.dialogClickHandler = dialogClickHandler;
		this.callbacks = callbacks;
	}

	private void renderView(final View rootView)
	{
		TextView titleTextView = (TextView)rootView.findViewById(R.id.title);
		TextView messageTextView = (TextView)rootView.findViewById(R.id.message);
		TextView positiveActionTextView = (TextView)rootView.findViewById(R.id.primary_action);
		TextView negativeActionTextView = (TextView)rootView.findViewById(R.id.secondary_action);

		titleTextView.setText(dialogViewModel.getTitle());
		messageTextView.setText(dialogViewModel.getMessage());
		positiveActionTextView.setText(dialogViewModel.getPrimaryActionText());
		negativeActionTextView.setText(dialogViewModel.getSecondaryActionText());

		positiveActionTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				DialogUtils.safeDismissDialog(FlightSearchModal.this);
				// The code comes from the view model current at click time, which may be the one
				// restored from saved state.
				dialogClickHandler.onDialogButtonClicked(callbacks, dialogViewModel.getPrimaryActionResultCode());
			}
		});

		negativeActionTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				DialogUtils.safeDismissDialog(FlightSearchModal.this);
				dialogClickHandler.onDialogButtonClicked(callbacks, dialogViewModel.getSecondaryActionResultCode());
			}
		});
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Back presses and outside taps are ignored, so the user can leave only through one of the
		// two buttons, each of which reports a code.
		setCancelable(false);

		// A saved view model takes the place of the one passed to the constructor before
		// renderView reads its texts and codes.
		if(savedInstanceState != null)
		{
			dialogViewModel = savedInstanceState.getParcelable(DIALOG_VIEW_MODEL);
		}

		// With no parent, the layout's root is inflated without parent layout params and is then
		// handed to the dialog window by setContentView.
		View rootView = getLayoutInflater().inflate(R.layout.flight_search_dialog, null);

		renderView(rootView);
		setContentView(rootView);

	}

	@Override
	public Bundle onSaveInstanceState()
	{
		Bundle savedState = super.onSaveInstanceState();
		// Saves the view model currently in use, so a recreated dialog shows the same texts and
		// sends the same codes.
		savedState.putParcelable(DIALOG_VIEW_MODEL, dialogViewModel);
		return savedState;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Reads the same key that onCreate reads, so after a restore the field holds the saved
		// view model.
		dialogViewModel = savedInstanceState.getParcelable(DIALOG_VIEW_MODEL);
	}
}
