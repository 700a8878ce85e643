/*
 * Collects a passenger's return date during international check-in, or lets them declare they have
 * none, and reports the outcome as a result code. The Continue button starts disabled. Checking
 * the no-return-date box enables it, and so does a spinner choice once every spinner has a value
 * and the date picker holds a date. On click, the checkbox path shows a dialog whose OK finishes
 * with a code that depends on the passenger count. The date path rejects dates before the flight's
 * arrival day or today; otherwise it stores the date on the current passenger's travel document
 * and finishes.
 */
package com.cynorix.mobile.android.checkin;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.view.DatePickerWithInlineErrorView;
import com.cynorix.mobile.util.tracking.Omniture;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class CheckInReturnDateActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener
{
	/**
	 * Intent extra holding the flight arrival date-time; only the part before "T" is used.
	 */
	public static final String FLIGHT_ARRIVAL_DATE_TIME = "FlightArrivalDateTime";
	/**
	 * Dialog type whose OK finishes the activity; any other type only dismisses the dialog.
	 */
	private static final String NO_RETURN_DATE = "noReturnDate";
	private Button mButtonControl;
	private CheckBox mNoReturnDate;
	private ArrayList<Spinner> spinners;
	private DatePickerWithInlineErrorView returnDatePicker;
	private String flightArrivaleDateTime;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_checkin_return_date);

		// The list must exist before setUpSpinner adds to it; isReturnDateEntered reads it later.
		spinners = new ArrayList<>();
		setUpContinueButton();
		setUpCheckBox();
		Omniture omniture = new Omniture(getApplication());
		omniture.trackInternationalCheckInReturnDate();
		flightArrivaleDateTime = getFlightArrivalDate();

		initializeReturnDatePicker();

		setUpSpinner(R.id.pick_day);
		setUpSpinner(R.id.pick_month);
		setUpSpinner(R.id.pick_year);

	}

	private String getFlightArrivalDate()
	{
		// Keeps the date part of an ISO-style value, so yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd,
		// the format the arrival check parses. The extra must be present, since a missing one
		// leaves nothing to split.
		return getIntent().getStringExtra(FLIGHT_ARRIVAL_DATE_TIME).split("T")[0];
	}

	private void initializeReturnDatePicker()
	{
		returnDatePicker = findViewById(R.id.return_date_picker);
		// The picker offers the current year through twenty years ahead: for current year Y, that
		// is Y to Y+20, 21 years in all.
		returnDatePicker.configureYears(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 20, true);
	}

	private void setUpSpinner(int spinnerID)
	{
		Spinner spinner = findViewById(spinnerID);
		spinners.add(spinner);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Position 0 never enables the button; any other choice enables it only when
				// isReturnDateEntered holds. Nothing in this class disables the button again.
				if (position != 0)
				{
					if (isReturnDateEntered())
					{
						mButtonControl.setEnabled(true);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

	}

	/**
	 * True only when every registered spinner has a selected item and the picker's date text is
	 * not blank; with no spinners, only the picker is checked.
	 */
	public boolean isReturnDateEntered()
	{
		for (Spinner spinner : spinners)
		{
			if (spinner.getSelectedItem() == null)
			{
				return false;
			}
		}
		if(StringUtils.isBlank(returnDatePicker.getDate()))
		{
			return  false;
		}
		return true;
	}

	private void setUpCheckBox()
	{
		mNoReturnDate = findViewById(R.id.checkbox_no_return_date);
		mNoReturnDate.setOnCheckedChangeListener(this);
	}

	private void setUpContinueButton()
	{
		mButtonControl = findViewById(R.id.continue_btn_return_date);
		mButtonControl.setEnabled(false);
		mButtonControl.setOnClickListener(v -> {
			// A checked box takes precedence over any entered date: the date is ignored and the
			// no-return-date dialog is shown.
			if (mNoReturnDate.isChecked())
			{
				createErrorDialog(NO_RETURN_DATE, getString(R.string.check_in_no_return_date_error_msg)).show();
			}
			else
			{
				String date = returnDatePicker.getDate();
				// A blank date makes the click do nothing, leaving the user on the screen.
				if (!StringUtils.isBlank(date))
				{
					// If the picker text does not parse, dateChosen is null, the range check is
					// skipped and the save path runs.
					Date dateChosen = DeltaAndroidDateTimeUtils.getDateFromFormattedDate(date,"MMM dd, yyyy");
					if(dateChosen!=null && returnDateIsBeforeFlightArrivalDateOrCurrentDate(dateChosen))
					{
						createErrorDialog("error",getString(R.string.check_in_return_before_today_date)).show();
					}
					else
					{
						savePassengerInputData();
						setResult(5207, new Intent());
						finish();
					}
				}
			}
		});
	}

	private boolean returnDateIsBeforeFlightArrivalDateOrCurrentDate(Date returnDate)
	{
		Date flightArrivaleDate = DeltaAndroidDateTimeUtils.getDateFromFormattedDate(flightArrivaleDateTime,"yyyy-MM-dd");
		// Formatting today and parsing it back with yyyy-MM-dd drops the time of day, leaving
		// midnight. A return date of today, also at midnight, is then not before it and passes. If
		// parsing fails, the current time is kept, so today would count as earlier and be
		// rejected.
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Date currentDate = new Date();
		try
		{
			currentDate = simpleDateFormat.parse(simpleDateFormat.format(currentDate));
		}
		catch (ParseException e)
		{
			DLog.log(TAG, e, 6);
		}
		// Rejected if earlier than either the arrival day or today; a date on the same day as
		// either is accepted.
		return returnDate.before(flightArrivaleDate) || returnDate.before(currentDate);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			// Unchecking does not disable the button; the click handler reads the checkbox state
			// again.
			mButtonControl.setEnabled(true);
		}
	}

	private AlertDialog createErrorDialog(final String type, String businessRule)
	{
		TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setPositiveButton("OK", (dialog, which) -> {
			DialogUtils.safeDismissDialog(dialog);

			// Only the no-return-date dialog finishes the activity; the "error" dialog just closes
			// so the user can pick another date.
			if (type.equals(NO_RETURN_DATE))
			{
				Intent intent = new Intent();
				// A single passenger and a group get different result codes, decided by
				// CheckInManager.hasAdditionalPassengers.
				if (onlyOnePassenger())
				{
					setResult(5206, intent);
					finish();
				}
				else
				{
					setResult(5208, intent);
					finish();
				}
			}
		});

		builder.setMessage(businessRule);
		return builder.create();
	}

	private void savePassengerInputData()
	{
		// The picker text in MMM dd, yyyy is converted to yyyy-MM-dd before being stored as the
		// current passenger's onward travel date.
		CheckInManager.getInstance().getCurrentPassenger().getTravelDocument().setOnwardTravelDate(
				DeltaAndroidDateTimeUtils.getConvertedDateString(returnDatePicker.getDate(), "MMM dd, yyyy", "yyyy-MM-dd"));
	}

	private boolean onlyOnePassenger()
	{
		return !CheckInManager.getInstance().hasAdditionalPassengers();
	}

	@Override
	protected void applyTheme() {
		setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
	}
}
