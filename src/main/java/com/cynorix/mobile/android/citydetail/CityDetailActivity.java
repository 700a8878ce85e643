/*
 * City detail screen for one airport, driven by CityDetailPresenter through the
 * AirportMapCallbacks methods that this activity implements. onCreate builds the presenter from a
 * data source, a view model and this activity, binds the layout and asks for the airport location.
 * Terminal map images are fetched through a SpiceRequestManager that is attached and detached with
 * the activity lifecycle. The results come back through the ImageDownloadListener methods, which
 * show the image or report to the presenter that the map is unavailable. A Google Map with a pin
 * marks the airport, and tapping the map offers to open an external maps app there.
 */
package com.cynorix.mobile.android.citydetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.CityDetailBinding;

import com.cynorix.apiclient.CacheableEndpoint;
import com.cynorix.apiclient.DeltaSpiceImageDownloadService;
import com.cynorix.apiclient.SpiceRequestManager;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutResources;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.citydetail.viewmodel.CityDetailViewModel;
import com.cynorix.mobile.android.core.commons.database.airport.AirportLocation;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ImageDownloadListener;
import com.cynorix.mobile.android.util.ListUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import presenter.CityDetailPresenter;

import location.AirportDataSource;

import resources.StringIds;

public class CityDetailActivity extends BaseActivity implements
		AirportMapCallbacks, ImageDownloadListener {

	private CityDetailPresenter cityDetailPresenter;
	private SpiceRequestManager spiceRequestManager;
	private RelativeLayout staticMapLayout;
	private ImageView airportMapImageView;
	private SupportMapFragment mapView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		spiceRequestManager = getSpiceRequestManager();
		// The request manager is created and initialized before the presenter exists, so any image
		// request the presenter triggers has a manager to run on.
		spiceRequestManager.initialize();
		Intent intent = getIntent();
		String airportCode = intent
				.getStringExtra("com.cynorix.mobile.android.airportCode");
		CityDetailViewModel cityDetailViewModel = new CityDetailViewModel();
		AirportDataSource dataSource = new AirportDataSource(this);
		cityDetailPresenter = new CityDetailPresenter(dataSource,
				cityDetailViewModel, this, airportCode);

		// The layout must be inflated through the binding before initViews, because the
		// findViewById calls there need it.
		CityDetailBinding cityDetailBinding = DataBindingUtil.setContentView(
				this, LayoutResources.city_detail);
		initViews();
		// Runs after initViews, so callbacks such as image results can reach the views it looked
		// up.
		cityDetailPresenter.loadAirportLocation();
		// data binding variable ids for the view model and the presenter
		cityDetailBinding.setVariable(728, cityDetailViewModel);
		cityDetailBinding.setVariable(551, cityDetailPresenter);
	}

	private SpiceRequestManager getSpiceRequestManager() {
		return new SpiceRequestManager(DeltaSpiceImageDownloadService.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onStart attaches the manager, onStop detaches it and onResume resumes it, which keeps
		// request callbacks tied to a visible activity.
		spiceRequestManager.resume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		spiceRequestManager.attach(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		spiceRequestManager.detach();
	}

	private void initViews() {
		staticMapLayout = (RelativeLayout) findViewById(AppResourceIds.static_airport_map_layout);
		airportMapImageView = (ImageView) findViewById(AppResourceIds.airport_map_detail_image);
		// A tap on the terminal map opens it full screen.
		staticMapLayout.setOnClickListener(view -> cityDetailPresenter.onStaticMapClick());
	}

	@Override
	public void onImageDownloadComplete(BitmapDrawable bitmapDrawable) {
		CustomProgress.dismiss();
		// A download that completes without a bitmap counts as a failure. The presenter is told
		// the map is unavailable, and the layout is left as it was.
		if (bitmapDrawable.getBitmap() == null) {
			cityDetailPresenter.onStaticMapUnavailable();
		} else {
			staticMapLayout.setVisibility(View.VISIBLE);
			airportMapImageView.setImageDrawable(bitmapDrawable);
		}
	}

	@Override
	public void onImageDownloadingFailed() {
		CustomProgress.dismiss();
		// On failure the static map area is hidden as well as reported, so no empty frame remains.
		staticMapLayout.setVisibility(View.GONE);
		cityDetailPresenter.onStaticMapUnavailable();
	}

	@Override
	public void onImageFetchStarted() {
		CustomProgress.show(this, getString(ResourceIds3.loading), true);
	}

	@Override
	public void showErrorDialog() {
		DialogHelper.showAlert(this, getString(ResourceIds3.airport_details_error),
				StringIds.error_title, ResourceIds3.ok);
	}

	@Override
	public void showAirportMapImage(String imageUrl) {
		// This activity is passed as the ImageDownloadListener, so the result arrives through
		// onImageFetchStarted, then onImageDownloadComplete or onImageDownloadingFailed.
		CacheableEndpoint spiceRequest = new CacheableEndpoint(imageUrl, 0, 0);
		spiceRequestManager.executeImageRequest(spiceRequest, this, this);
	}

	@Override
	public void viewFullScreenMap(String airportCode) {
		Intent intent = new Intent(this, CityAirportMapDetail.class);
		intent.putExtra("com.cynorix.mobile.android.airportCode", airportCode);
		startActivity(intent);
	}

	@Override
	public void showGoogleMaps(final AirportLocation airportLocation) {
		// If ListUtils.isAvailable returns false, the map section is never made visible and no map
		// is set up.
		if (!ListUtils.isAvailable(this)) {
			return;
		}
		findViewById(AppResourceIds.google_maps_layout).setVisibility(View.VISIBLE);
		mapView = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(AppResourceIds.google_maps_view);
		displayMap(airportLocation.getLatitude(),
                airportLocation.getLongitude());

	}

	private void displayMap(final double latitude, final double longitude) {

		// The lambda runs once the map is ready, capturing the coordinates passed in.
		mapView.getMapAsync(googleMap -> {

			googleMap.getUiSettings().setZoomControlsEnabled(true);
			LatLng position = new LatLng(latitude, longitude);

			// Centers on the airport at zoom level 13, the same zoom written into the geo URI.
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 13));
			googleMap.setMapType(2);
			// Clears the map first so repeated calls leave a single marker.
			googleMap.clear();
			Bitmap dropPinIcon = BitmapFactory.decodeResource(
					CityDetailActivity.this.getResources(),
					ResourceIds4.map_drop_pin);
			// The identity Matrix makes this a plain full-size copy of the pin bitmap.
			Bitmap dropPinIconRotated = Bitmap.createBitmap(dropPinIcon, 0, 0,
					dropPinIcon.getWidth(), dropPinIcon.getHeight(),
					new Matrix(), true);

			MarkerOptions marker = new MarkerOptions().position(position)
					.icon(BitmapDescriptorFactory.fromBitmap(
							dropPinIconRotated)).anchor(0.5f, 0.5f);
			googleMap.addMarker(marker);

			mapView.getView().invalidate();

			// Any tap opens the airport's position, not the tapped point; clickedLatLng is
			// ignored.
			googleMap.setOnMapClickListener(clickedLatLng -> openInMaps(latitude, longitude));

		});
	}

	private void openInMaps(final double latitude,
							final double longitude) {
		// The navigation runs only through runWithConfirmation.
		DeltaAndroidUIUtils.runWithConfirmation(this,
				() -> navigateToGoogleMaps(latitude, longitude), null);

	}

	private void navigateToGoogleMaps(double latitude,
			double longitude) {
		String googleMapsUri = getGoogleMapsUri(latitude, longitude);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUri)));
	}

	private String getGoogleMapsUri(final double latitude,
			final double longitude) {
		// For example, latitude 33.64 and longitude -84.42 give "geo:33.64,-84.42?z=13".
		return "geo:" + latitude + "," + longitude + "?z=13";
	}

}
