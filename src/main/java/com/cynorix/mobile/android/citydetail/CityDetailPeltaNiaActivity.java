/*
 * Airport screen that shows a header, an optional PeltaNia loyalty card and a list of sky club
 * entries for one airport. onCreate reads the airport code, name and city from the intent. It
 * starts a profile request unless SHOW_SKY_CLUB is false, then adds a CitySkyClubsFragment below.
 * While the profile request runs, its header is hidden and a spinner is shown. On success the
 * customer's card is filled in, and tapping it opens PeltaNiaCard with extras built from the same
 * profile response.
 */
package com.cynorix.mobile.android.citydetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutResources;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.mydelta.ProfileRequestListener;
import com.cynorix.mobile.android.mydelta.wallet.CardViewModel;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletCardView;
import com.cynorix.mobile.android.mydelta.wallet.PeltaNiaCard;
import com.cynorix.mobile.android.profile.apiclient.ProfileRequest;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount;
import com.cynorix.mobile.services.bean.profile.Customer;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;

import java.util.Locale;

import display.FontApplier;

public class CityDetailPeltaNiaActivity extends CityDetailPeltaNiaBaseActivity
		implements ProfileRequestListener {

	/**
	 * Tag used to find an existing list fragment before adding a new one.
	 */
	private static final String CITY_SKY_CLUB_FRAGMENT = "citySkyClubsFragment";
	private String airportCode;
	/**
	 * Passed unchanged into each ProfileRequest built in executeProfileRequest.
	 */
	UserSessionManager sessionManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.resId);
		Intent intent = getIntent();
		setAirportHeader(intent);
		// The extra defaults to true, so the card is requested unless the caller explicitly sends
		// false.
		if (intent.getBooleanExtra("SHOW_SKY_CLUB", true)) {
			setPeltaNiaCard();
		}

		// The sky club list is added whether or not the card was requested.
		setCityBody(intent);
	}

	@Override
	protected void applyTheme() {
		setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
	}

	private void setPeltaNiaCard() {
		executeProfileRequest(true);
	}

	@Override
	public void executeProfileRequest(boolean refresh) {
		// The header is hidden and the spinner shown until either callback swaps them back.
		findViewById(AppResourceIds.sky_club_card_header).setVisibility(View.GONE);
		findViewById(AppResourceIds.sky_club_card_progress).setVisibility(View.VISIBLE);

		executeRequest(new ProfileRequest(true, refresh, sessionManager), new StringResponseCallback() {
			@Override
			public void onSuccess(String data) {
				CityDetailPeltaNiaActivity.this.findViewById(AppResourceIds.sky_club_card_header).setVisibility(View.VISIBLE);
				CityDetailPeltaNiaActivity.this.findViewById(AppResourceIds.sky_club_card_progress).setVisibility(View.GONE);
				CityDetailPeltaNiaActivity.this.findViewById(AppResourceIds.sky_club_card_section).setVisibility(View.VISIBLE);


				// The parsed result is cast to RetrieveProfileResponse, and the customer and
				// loyalty account are read from it.
				RetrieveProfileResponse response = (RetrieveProfileResponse) JSONResponseFactory.parseProfileResponse(data);
				Customer customer = response.getProfileResponse().getCustomer();
				LoyaltyAccount loyaltyAccount = customer.getLoyaltyAccount();

				MyWalletCardView peltaNia = (MyWalletCardView) CityDetailPeltaNiaActivity.this.findViewById(AppResourceIds.sky_club_card);
				peltaNia.setCard(new CardViewModel(
						CardViewModel.CardType.PELTANIA_CARD, customer, loyaltyAccount));
				// The listener keeps this response, so later taps open PeltaNiaCard with the data
				// from this load.
				peltaNia.setOnClickListener(createPeltaNiaCardClickListener(CityDetailPeltaNiaActivity.this, response));
			}

			@Override
			public void onFailure(ErrorResponse errorResponse) {
				// On failure the header returns and the spinner hides, but the card section stays
				// as the layout left it.
				CityDetailPeltaNiaActivity.this.findViewById(AppResourceIds.sky_club_card_header).setVisibility(View.VISIBLE);
				CityDetailPeltaNiaActivity.this.findViewById(AppResourceIds.sky_club_card_progress).setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Static entry point that only delegates to the instance method for the given activity.
	 */
	static View.OnClickListener createPeltaNiaCardClickListener(
			final CityDetailPeltaNiaActivity citydetailsc,
			final RetrieveProfileResponse response) {
		return citydetailsc.myPeltaNiaCardOnclickListener(response);
	}

	private View.OnClickListener myPeltaNiaCardOnclickListener(
			final RetrieveProfileResponse response) {
		View.OnClickListener cardListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i = new Intent(CityDetailPeltaNiaActivity.this,
						PeltaNiaCard.class);
				prepareExtrasForPeltaniaCard(i, response);
				startActivity(i);
			}
		};
		return cardListener;
	}

	private void prepareExtrasForPeltaniaCard(Intent i,
			RetrieveProfileResponse retrieveProfileResponse) {
		Customer customer = retrieveProfileResponse.getProfileResponse()
				.getCustomer();
		// These extra keys are what PeltaNiaCard receives.
		i.putExtra("skymilesNumber", customer.getLoyaltyAccount()
				.getSkymilesNumber());
		i.putExtra("com.cynorix.mobile.android.firstName", customer.getFirstName());
		i.putExtra("com.cynorix.mobile.android.lastName", customer.getLastName());
		i.putExtra("encodedBarcode",
				retrieveProfileResponse.getEncodedBarcode());
		i.putExtra("peltaniaDiscontinueDate",
				retrieveProfileResponse.getPeltaNiaDiscontinueDate());
		i.putExtra("executivePeltaNiaMbr",
				retrieveProfileResponse.isExecutivePeltaNiaMbr());
	}

	private void setAirportHeader(final Intent intent) {
		FontApplier sharedDisplayUtil = new FontApplier(getApplicationContext());
		airportCode = intent
				.getStringExtra("com.cynorix.mobile.android.airportCode");
        // Builds "code: full name" and uppercases it below. For example, "abc" with "Example"
        // shows as "ABC: EXAMPLE".
        String airportName = airportCode + ": "
				+ intent.getStringExtra("com.cynorix.mobile.andorid.airportFullName");
		String airportLocation = intent.getStringExtra("com.cynorix.mobile.android.airportCityState");

		TextView airportNameView = (TextView) findViewById(AppResourceIds.sky_club_airport_name);
		sharedDisplayUtil.setTextWithFont(airportNameView,
				airportName.toUpperCase(Locale.US));

		TextView airportLocationView = (TextView) findViewById(AppResourceIds.sky_club_airport_location);
		// Locale.US keeps the uppercasing the same on every device, whatever its locale.
		sharedDisplayUtil.setTitleWithFont(airportLocationView,
				airportLocation.toUpperCase(Locale.US));
	}

	private void setCityBody(final Intent intent) {
		airportCode = intent
				.getStringExtra("com.cynorix.mobile.android.airportCode");

		Bundle bundle = new Bundle();
		bundle.putString("com.cynorix.mobile.android.airportCode", airportCode);

		FragmentManager fm = getSupportFragmentManager();

		// The tab host is hidden and the list container shown, so only the fragment list appears
		// below the header.
		findViewById(android.R.id.tabhost).setVisibility(View.GONE);
		findViewById(AppResourceIds.sky_club_list_container).setVisibility(View.VISIBLE);

		CitySkyClubsFragment airportDetailPeltaNiaList = (CitySkyClubsFragment) fm
				.findFragmentByTag(CITY_SKY_CLUB_FRAGMENT);
		// An existing fragment under the tag, such as one restored by the FragmentManager after
		// recreation, is reused instead of adding a second one.
		if (airportDetailPeltaNiaList == null) {
			FragmentTransaction ft = fm.beginTransaction();
			airportDetailPeltaNiaList = new CitySkyClubsFragment();
			airportDetailPeltaNiaList.setArguments(bundle);
			ft.replace(AppResourceIds.sky_club_list_container, airportDetailPeltaNiaList, CITY_SKY_CLUB_FRAGMENT);
			ft.commit();
		}
	}
}
