/*
 * Shows a thumbnail of an airport's terminal map inside a CityDetailTabHost tab. onCreate takes
 * the airport code from the parent tab host, records the thumbnail page view, then calls
 * displayAirportMap. That method looks up the airport's image record, joins the CDN server and the
 * record's path into one URL, and downloads the image at 300 dp square. When the download
 * completes, the progress bar is swapped for the image. viewFullScreen passes the same airport
 * code on to CityAirportMapDetail.
 */
package com.cynorix.mobile.android.citydetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutResources;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.basemodule.uikit.offline.OfflineAwareActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;
import com.cynorix.mobile.android.core.commons.database.airport.AirportImageRecord;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.util.ServicesConstants;

import app.analytics.AnalyticsFacade;

import imaging.ImageDownloader;

public class CityAirportMap extends BaseActivity implements OfflineAwareActivity {
	private CityDetailTabHost parent = null;
	private ProgressBar downloadProgress = null;
	private AnalyticsFacade trackingObject;
	private String airportCode = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.city_map);
		// The cast requires this activity to be hosted by a CityDetailTabHost, because the airport
		// code comes from the parent rather than from the intent.
		parent = (CityDetailTabHost) getParent();
		airportCode = parent.getAirportCode();

		TextView title = (TextView) findViewById(AppResourceIds.title_center_view);
		FontHelper.applyFont(title);

		downloadProgress = (ProgressBar) findViewById(AppResourceIds.airport_map_progress);

		trackingObject = new AnalyticsFacade(getApplication());
		trackingObject.trackTerminalLayoutThumbPage(airportCode);
		displayAirportMap();
	}

	public void displayAirportMap() {

		IAirportDatabaseManager dbManager = IAirportDatabaseManager
				.getAirportDatabaseInstance(this);
		AirportImageRecord airportImageRecord = dbManager
				.getAirportImageRecord(this, airportCode);

		// With no image record nothing is requested, so the progress bar stays as the layout left
		// it.
		if (airportImageRecord != null) {
			String cdnServer = ServicesConstants.getInstance().getCdnServer();

			if (cdnServer.endsWith("/"))
				cdnServer = cdnServer.substring(0, cdnServer.length() - 1);

			String imageUri = airportImageRecord.getDefaultURI();

			if (!imageUri.startsWith("/"))
				imageUri = "/" + imageUri;

			final ImageView imageView = (ImageView) findViewById(AppResourceIds.city_detail_map);

			ImageDownloader.Callback imageCallback = new ImageDownloader.Callback(
					DeltaAndroidUIUtils.dpToPx(this, 300),
					DeltaAndroidUIUtils.dpToPx(this, 300), imageView, 0) {
				// Runs when the download finishes and reveals the image in place of the progress
				// bar.
				@Override
				public void onComplete() {
					downloadProgress.setVisibility(ProgressBar.GONE);
					imageView.setVisibility(View.VISIBLE);
				}
			};

			ImageDownloader imageDownloader = new ImageDownloader(
					this.getApplication());

			imageDownloader.loadImage(cdnServer + imageUri, imageCallback);

		}
	}

	/**
	 * Sends the airport code under the same extra key that CityAirportMapDetail reads.
	 */
	public void viewFullScreen(View v) {
		Intent intent = new Intent(this, CityAirportMapDetail.class);
		intent.putExtra("com.cynorix.mobile.android.airportCode", airportCode);
		startActivity(intent);
	}
}
