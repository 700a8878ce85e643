/*
 * Full-screen terminal map for one airport, shown in a zoomable WebView. onCreate reads the
 * airport code from the intent and loads both the image record and the airport item from the
 * airport database. If either is missing the activity finishes. Otherwise it sets the "CODE: Name"
 * header and points the browser at the CDN image URL. The public show and hide loading methods and
 * the no-connection method share the CustomProgress dialog and the browser view with the rest of
 * the screen.
 */
package com.cynorix.mobile.android.citydetail;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutResources;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.citydetail.viewmodel.AirportKeyViewModel;
import com.cynorix.mobile.android.citydetail.viewmodel.AirportKeyViewModelImpl;
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;
import com.cynorix.mobile.android.core.commons.database.airport.AirportImageRecord;
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.webview.AirportMapWebViewClient;
import com.cynorix.mobile.services.util.ServicesConstants;

import app.analytics.AnalyticsFacade;

import display.FontApplier;

import resources.StringIds;

public class CityAirportMapDetail extends BaseActivity {
	/**
	 * Joins four parts in order: code, colon, space and name. For example "ABC", ":", " ",
	 * "Example" gives "ABC: Example".
	 */
	public static final String AIRPORT_NAME_FORMAT = "%s%s%s%s";
	private WebView browser;
	private WebSettings browserSettings;
	private AirportImageRecord airportImageRecord;
	private FontApplier sharedDisplayUtil;
	private AnalyticsFacade trackingObject;
	/**
	 * Views whose ids are listed here get the custom font in onCreate.
	 */
	private static final int[] buttonResourceIds = { AppResourceIds.button_status_airport_map_key };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutResources.city_map_detail);
		Intent intent = getIntent();
		String airportCode = intent
				.getStringExtra("com.cynorix.mobile.android.airportCode");
		AirportKeyViewModel airportKeyViewModel= new AirportKeyViewModelImpl();
		sharedDisplayUtil = new FontApplier(getApplicationContext());
		sharedDisplayUtil.applyFontToViews(getWindow().getDecorView(),
				buttonResourceIds);
		trackingObject = new AnalyticsFacade(getApplication());
		trackingObject.trackTerminalLayoutFullPage(airportCode);

		IAirportDatabaseManager dbManager = IAirportDatabaseManager
				.getAirportDatabaseInstance(this);

		airportImageRecord = dbManager.getAirportImageRecord(this, airportCode);
		AirportsItem airportsItem = dbManager
				.getAirportsItem(this, airportCode);

		View keyBtn = findViewById(AppResourceIds.button_status_airport_map_key);
		// The view model alone decides whether the key button is shown. This happens before the
		// record check, so it runs even when the activity then finishes.
		keyBtn.setVisibility(airportKeyViewModel.getKeyVisibility());

		// Both records are required. The header needs the airports item and the URL needs the
		// image record, so a missing one closes the screen instead of leaving it half built.
		if (airportImageRecord != null && airportsItem != null) {
			setAirportName(airportsItem);
			initializeBrowser();
		} else {
			finish();
		}

	}

	/**
	 * Loads the map image itself as the WebView's page, so the built-in zoom controls give pinch
	 * zoom over the image.
	 */
	private void initializeBrowser() {
		browser = (WebView) findViewById(AppResourceIds.airport_map_webview);

		browserSettings = browser.getSettings();
		browserSettings.setJavaScriptEnabled(true);
		browserSettings.setSavePassword(false);
		browserSettings.setSaveFormData(false);
		browserSettings.setJavaScriptEnabled(true);
		browserSettings.setSupportZoom(true);
		browserSettings.setBuiltInZoomControls(true);
		browserSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		browser.setWebViewClient(new AirportMapWebViewClient(this));

		String cdnServer = ServicesConstants.getInstance().getCdnServer();

		// Same normalization as the thumbnail screen: one slash between server and path, whichever
		// side carried it.
		if (cdnServer.endsWith("/"))
			cdnServer = cdnServer.substring(0, cdnServer.length() - 1);

		String imageUri = airportImageRecord.getDefaultURI();

		if (!imageUri.startsWith("/"))
			imageUri = "/" + imageUri;

		browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		final int densityDpi = dm.densityDpi;

		// Sets the default zoom from screen density. For example, 320 dpi gives FAR, 160 or 200
		// gives MEDIUM, and 120 gives CLOSE.
		if (densityDpi >= 240) {
			browserSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (densityDpi >= 160 && densityDpi < 240) {
			browserSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else {
			browserSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}

		browser.loadUrl(cdnServer + imageUri);
	}

	@Override
	protected void cleanUpMemberLevelObjectsWithContext() {
		// setAirportName depends on this helper, so it must run before this cleanup.
		sharedDisplayUtil = null;
	}

	private void setAirportName(AirportsItem airportItem) {
		TextView airportName = (TextView) findViewById(AppResourceIds.airport_name);
		String airportNameHeader = String.format(AIRPORT_NAME_FORMAT,
				airportItem.getCode(), ":", " ", airportItem.getName());
		// sharedDisplayUtil is the FontApplier created in onCreate.
		sharedDisplayUtil.setTextWithFont(airportName, airportNameHeader);
	}

	public void showLoadingMessage() {
		// The guard keeps repeated calls from stacking a second progress dialog.
		if (!CustomProgress.isShowing()) {
			CustomProgress.show(this.getApplicationContext(),
					getString(ResourceIds3.loading_airport_map), false);
		}
	}

	public void viewAirportKey(View v) {
		Intent intent = new Intent(this, CityAirportMapKey.class);
		startActivity(intent);
	}

	public void hideLoadingMessage() {
		// Dismisses only when a dialog is showing, so an unmatched call does nothing.
		if (CustomProgress.isShowing()) {
			CustomProgress.dismiss();
		}
	}

	public void showNoInternetConnectionMessage() {
		// The browser is hidden first. The dialog's OK button closes the whole activity rather
		// than just the dialog.
		DeltaAndroidUIUtils.hideView(browser, View.INVISIBLE);

		new TitleCaseAlertDialog.Builder(this)
				.setTitle(StringIds.no_internet_title)
				.setMessage(getString(ResourceIds3.no_internet_connection_message))
				.setPositiveButton(ResourceIds3.ok,
						(dialog, which) -> CityAirportMapDetail.this.finish()).show();

	}
}
