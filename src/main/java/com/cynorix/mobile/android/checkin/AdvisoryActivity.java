/*
 * Shows one of three check-in advisory screens, chosen by the integer ADVISORY_TYPE extra, and
 * reports the user's choice to the caller as a result code. onCreate picks a layout method. Each
 * layout tags its buttons with a private click constant and routes them to the single onClick.
 * onClick switches on that tag, then either sets a result and finishes or opens the visa page. The
 * passport and visa layouts list the affected passengers, read from the CheckInManager singleton.
 * Back presses also finish, with a type-specific result code.
 */
package com.cynorix.mobile.android.checkin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.util.display.SharedDisplayUtil;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the presenting of passport expiration and require visa notifications.
 */
public class AdvisoryActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Callers put PASSPORT_EXPIRE, REQUIRE_VISA or EFIRST_UNAVAILABLE under this key.
	 */
	public static final String ADVISORY_TYPE = "advisoryType";
	public static final int PASSPORT_EXPIRE = 102;
	public static final int REQUIRE_VISA = 103;
	public static final int EFIRST_UNAVAILABLE = 104;

	/**
	 * Tag values stored on buttons so onClick can tell them apart; they must stay distinct because
	 * one switch handles them all.
	 */
	private static final int VIEW_VISA_CLICKED = 202;
	private static final int OK_CLICKED = 203;
	private static final int OK_PASSPORT_EXPIRE_CLICKED = 204;
	private static final int NEXT_BUTTON_CLICKED = 205;
	/**
	 * -1 is used when no type is supplied; it matches no case in onCreate or onBackPressed.
	 */
	private int type = -1;
	private TextView passNameVisa;
	private Button okButton;
	private TextView viewVisa;
	private SharedDisplayUtil sharedDisplayUtil;

	public static final String VISA_LINK = "visa_link";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		sharedDisplayUtil = new
				SharedDisplayUtil(this);

		type = getIntent().getIntExtra(ADVISORY_TYPE, -1);

		switch (type)
		{
			case REQUIRE_VISA:
				layoutRequireVisaView();
				break;

			case PASSPORT_EXPIRE:
				layoutPassportView();
				break;

			case EFIRST_UNAVAILABLE:
				layoutEFirstView();
				break;
		}
	}

	private void layoutEFirstView()
	{
		setContentView(R.layout.checkin_intl_efirst_advisory);

		Button nextButton = findViewById(R.id.next_btn);
		nextButton.setTag(NEXT_BUTTON_CLICKED);
		nextButton.setOnClickListener(this);
	}

	private void layoutPassportView()
	{
		setContentView(R.layout.checkin_intl_expiration_advisory);

		viewVisa = findViewById(R.id.view_visa_button);
		viewVisa.setTag(VIEW_VISA_CLICKED);
		viewVisa.setOnClickListener(this);

		okButton = findViewById(R.id.ok_btn);
		// This OK button uses OK_PASSPORT_EXPIRE_CLICKED rather than OK_CLICKED, so onClick
		// returns a different result code than the visa screen's OK.
		okButton.setTag(OK_PASSPORT_EXPIRE_CLICKED);
		okButton.setOnClickListener(this);

		passNameVisa = findViewById(R.id.pass_name_visa_alert);

		populatePassengersWithPassportAlert(passNameVisa);
	}

	private void layoutRequireVisaView()
	{
		setContentView(R.layout.checkin_intl_visa_advisory);

		viewVisa = findViewById(R.id.view_visa_button);
		viewVisa.setTag(VIEW_VISA_CLICKED);
		viewVisa.setOnClickListener(this);

		okButton = findViewById(R.id.ok_btn);
		okButton.setTag(OK_CLICKED);
		okButton.setOnClickListener(this);

		passNameVisa = findViewById(R.id.pass_name_visa_alert);

		populatePassengersWithVisaAlert(passNameVisa);
	}

	private void populatePassengersWithVisaAlert(TextView passNameVisa)
	{
		// The visa list is read but left in CheckInManager, unlike the passport list below.
		List<Passenger> passengers = CheckInManager.getInstance().getPassengersWithVisaAlert();

		if(passengers != null)
		{
			StringBuilder names = new StringBuilder();

			for(Passenger passenger : passengers)
			{
				// Each passenger becomes one line of bullet, space, name and newline; two
				// passengers give two bulleted lines ending in a newline. A null list leaves the
				// view's text as the layout set it.
				names.append(getString(R.string.bullet_symbol)).append(" ").append(passenger.getDisplayName()).append("\n");
			}

			sharedDisplayUtil.setViewTextWithCurrentTypeface(passNameVisa, String.valueOf(names));
		}
	}

	private void populatePassengersWithPassportAlert(TextView passNameVisa)
	{
		ArrayList<Passenger> passengers = CheckInManager.getInstance().getPassengersWithPassportAlert();

		if(passengers != null)
		{
			StringBuilder names = new StringBuilder();

			for(Passenger passenger : passengers)
			{
				names.append(getString(R.string.bullet_symbol)).append(" ").append(passenger.getDisplayName()).append("\n");
			}

			sharedDisplayUtil.setViewTextWithCurrentTypeface(passNameVisa, String.valueOf(names));
		}

		// The passport list is cleared after reading, even when it was null, so a later read gets
		// null unless the list is set again.
		CheckInManager.getInstance().setPassengersWithPassportAlert(null);
	}

	@Override
	public void onBackPressed()
	{
		// The passport and visa screens give the same code on back, and the EFIRST_UNAVAILABLE
		// screen gives the same code as its Next button; for any other type, back does nothing.
		switch (type)
		{
			case PASSPORT_EXPIRE:
				setResult(82258, new Intent());
				finish();
				break;

			case REQUIRE_VISA:
				setResult(82258, new Intent());
				finish();
				break;

			case EFIRST_UNAVAILABLE:
				setResult(5200, new Intent());
				finish();
		}
	}

	@Override
	public void onClick(View v)
	{
		// Every view using this listener must carry an Integer tag set by a layout method, because
		// the tag is unboxed directly.
		int value = (Integer) v.getTag();
		Intent intent;

		switch (value)
		{
			// Only the visa link keeps the activity open; every other button sets a result and
			// finishes.
			case VIEW_VISA_CLICKED:
				viewVisa();
				break;
			case OK_CLICKED:
				intent = new Intent();
				setResult(40215, intent);
				finish();
				break;
			case OK_PASSPORT_EXPIRE_CLICKED:
				intent = new Intent();
				setResult(5191, intent);
				finish();
				break;

			case NEXT_BUTTON_CLICKED:
				intent = new Intent();
				setResult(5200, intent);
				finish();
		}

	}

	@Override
	protected void cleanUpMemberLevelObjectsWithContext()
	{
		// Drops the display helper reference; onCreate creates a new one.
		sharedDisplayUtil = null;
	}

	private void viewVisa()
	{
		// The visa URL comes from the environments manager under VISA_LINK and opens in whichever
		// app handles ACTION_VIEW for it.
		Uri uri = Uri.parse(DeltaApplication.getEnvironmentsManager().getServiceUrl(VISA_LINK));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	@Override
	protected void applyTheme() {
		setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
	}
}
