/*
 * Shows an airport's forecast as one inflated row per day, fetched by one of two paths that the
 * zulu_weather_api toggle chooses. With the toggle on, a WeatherInfoViewModel does the fetch and
 * its observed UI state drives the rows. Otherwise a WeatherLookupTask posts progress messages to
 * progressHandler and delivers its response to onWeatherRequestComplete, which builds the
 * WeatherSummaryViewModel and WeatherError that handleWeatherDisplay then renders or reports. Both
 * paths share the row container, the unit label and locationId. switchTempUnits flips the unit of
 * the active model and redraws all rows.
 */
package com.cynorix.mobile.android.citydetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsFacade;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.AppStrings;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.offline.OfflineAwareActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.citydetail.viewmodel.TempUnit;
import com.cynorix.mobile.android.citydetail.viewmodel.WeatherInfoViewModel;
import com.cynorix.mobile.android.core.domain.weather.response.WeatherForecastInfo;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.errors.weather.WeatherError;
import com.cynorix.mobile.services.bean.weather.WeatherForecast;
import com.cynorix.mobile.services.bean.weather.WeatherIcons;
import com.cynorix.mobile.services.bean.weather.WeatherInfoRequestDTO;
import com.cynorix.mobile.services.bean.weather.WeatherInfoResponse;

import java.util.Calendar;

import consent.GdprConsentRequest;

import resources.StringIds;

import tasks.WeatherLookupTask;

/**
 * This class controls the Weather Tab.
 * This class inflates a new row for each day with information about the
 * forecast.  It also allows the application to switch between Fahrenheit and Celsius
 * and to view the full weather forecast.
 */
public class CityWeather extends CityWeatherBaseActivity implements OfflineAwareActivity {

	/**
	 * Base of the forecast page address; getWeatherForecastUri appends locationId to it.
	 */
	private static final String WEATHER_URL = "http://m.weather.com/right_now/";

	/**
	 * Read from the parent tab host in onCreate and sent by both fetch paths.
	 */
	private String airportCode = null;
	/**
	 * Taken from the first forecast rendered and never replaced afterwards, because it is only
	 * assigned while still null.
	 */
	private String locationId = null;
	private CityDetailTabHost parent = null;
	private LinearLayout injectWeatherLayouts;
	/**
	 * Sampled once in onCreate; handleWeatherLookupError uses it to choose between the response's
	 * error text and the offline message.
	 */
	private boolean isConnectedToInternet;
	private TextView changeUnits;
	private WeatherInfoResponse weatherResponse = null;
	private WeatherError weatherError;
	private WeatherSummaryViewModel weatherViewModel;
	private WeatherInfoViewModel weatherInfoViewModel;
	/**
	 * Must be set through setHasIOException before onWeatherRequestComplete runs, because that
	 * method passes it into the WeatherError.
	 */
	private boolean isHasIOException;

	/**
	 * The task receives the handler and this activity. It reports progress as messages to
	 * progressHandler and hands the response to onWeatherRequestComplete.
	 */
	public void callWeatherLookupTask() {
		WeatherInfoRequestDTO weatherRequestDTO = new WeatherInfoRequestDTO();
		weatherRequestDTO.setCityCode(airportCode);
		WeatherLookupTask weatherLookUpTask = new WeatherLookupTask();
		weatherLookUpTask.execute(700, weatherRequestDTO, progressHandler, this);
	}

	@Override
	protected void cleanUpMemberLevelObjectsWithContext() {
		// Drops the stored error so it is not held past cleanup.
		weatherError = null;
	}

	@Override
	public void setHasIOException(boolean hasIOException) {
		isHasIOException = hasIOException;
	}

	/**
	 * This method gets the weather response. An instance of
	 * WeatherSummaryViewModel is created. The instance holds the list of
	 * WeatherForecast objects and the WeatherObservation Object.
	 */
	@Override
	public void onWeatherRequestComplete(BaseResponse response){
		// The cast assumes the task always delivers a WeatherInfoResponse.
		weatherResponse = (WeatherInfoResponse)response;
		weatherViewModel = new WeatherSummaryViewModel(weatherResponse.getRetrieveWeatherInfoResponse());
		// handleWeatherDisplay reads this error when message 900 arrives, so the error must be
		// stored before that message.
		setWeatherError(new WeatherError(this, weatherResponse, isHasIOException));
	}

	public void showDialogBox() {
		// The guard keeps a second progress dialog from opening when a start message arrives while
		// one is already showing.
		if (!CustomProgress.isShowing()) {
			CustomProgress.show(this, getString(AppStrings.progressMessage), false);
		}
	}

	public void hideDialogBox() {
		CustomProgress.dismiss();
	}

	/**
	 * Handles the lookup task's messages: success, start and error
	 */
	private Handler progressHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 900 hides the progress dialog and renders the result, 901 shows the dialog, 902 is
			// ignored, and any other code goes to the default Handler behaviour.
			switch (msg.what) {

				case 900 :
					hideDialogBox();
					handleWeatherDisplay();
					break;

				case 901 :
					showDialogBox();
					break;

				case 902 :
					break;

				default :
					super.handleMessage(msg);
			}
		}
	};

	/**
	 * If the weather call was successful and there isn't any error then display the weather.
	 * Otherwise handle the weather error
	 */
	public void handleWeatherDisplay(){
		// Relies on onWeatherRequestComplete having set weatherError and weatherViewModel.
		// switchTempUnits also calls this method to redraw the rows after a unit change.
		if(!getWeatherError().isHasError()){
			// Clears earlier rows so that a redraw after a unit switch replaces them instead of
			// adding duplicates.
			if(injectWeatherLayouts.getChildCount() > 0) {
				injectWeatherLayouts.removeAllViews();
			}

			// The following loop takes each weather forecast and inflates a row
			// and then displays the forecast information in the row
			for(int i = 0; i < weatherViewModel.getForecastCount(); i++){
				WeatherForecast forecast = weatherViewModel.getForecasts().get(i);
				if(locationId == null) {
					locationId = forecast.getLocationId();
				}
				setWeatherForecastViews(forecast);

			}

			setChangeUnitsViewText();
		}else{
			handleWeatherLookupError();
		}
	}

	/**
	 * Formats the forecast for a day into a row and adds it to the inflated layout
	 * @param forecast weather forecast for a day
	 */
	private void setWeatherForecastViews(WeatherForecast forecast) {
		int forecastIcon = WeatherIcons.getColouredWeatherIcon(forecast.getIconDay(), forecast.getIconNight());
		// The high temperature also takes the current observation and the "*" argument, while the
		// low temperature needs only the unit. Both get the temperature suffix appended.
		String highTemp = forecast.getHighTemperature(weatherViewModel.getObservation(), weatherViewModel.getTemperatureUnit(),"*")
				+ getString(MiriVikResIds.temperatureSuffix);
		String lowTemp = forecast.getLowTemperature(weatherViewModel.getTemperatureUnit()) + getString(MiriVikResIds.temperatureSuffix);
		// The forecast day arrives as a yyyyMMdd string. It is shown as an abbreviated weekday and
		// date with no year.
		Calendar weatherDate = DateFormatter.parseCalendar(forecast.getForecastValidDay(),
				"yyyyMMdd");

		RelativeLayout weatherLayout;
		// Inflated with no parent, so the row is attached only by the addView call at the end of
		// this method.
		weatherLayout = (RelativeLayout) LayoutInflater.from(CityWeather.this).inflate(LayoutIds.weatherForecastRow, null);

		TextView dayTextView = (TextView) weatherLayout.findViewById(AppResourceIds.weatherDay);
		dayTextView.setText(DateFormatter.formatCalendarWithStyle(weatherDate,
				DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));

		TextView highTemperatureTextView = (TextView) weatherLayout.findViewById(AppResourceIds.highTemperature);
		highTemperatureTextView.setText(highTemp);

		TextView lowTemperatureTextView = (TextView) weatherLayout.findViewById(AppResourceIds.lowTemperature);
		lowTemperatureTextView.setText(lowTemp);

		TextView phraseTextView = (TextView) weatherLayout.findViewById(AppResourceIds.weatherPhrase);
		phraseTextView.setText(forecast.getFullPhrase("*"));

		ImageView weatherIconImageView = (ImageView) weatherLayout.findViewById(AppResourceIds.weatherIcon);
		weatherIconImageView.setImageResource(forecastIcon);
		injectWeatherLayouts.addView(weatherLayout);
	}

	private void setWeatherError(WeatherError weatherError) {
		this.weatherError = weatherError;
	}

	private WeatherError getWeatherError() {
		return weatherError;
	}

	/**
	 * Handles differing weather lookup errors.
	 */
	private void handleWeatherLookupError() {
		AnalyticsFacade appAnalytics = getOmnitureTrackingObject();
		String errorMessage;

		// When online, the title and message come from the WeatherError. When offline, the offline
		// string is shown under an empty title. Both cases are tracked under the same analytics
		// prefix.
		if (isConnectedToInternet){
			errorMessage = getWeatherError().getErrorMessage();
			appAnalytics
					.trackErrorMessage("traveling_with_us:weather:",
							errorMessage);
			showErrorDialog(getWeatherError().getErrorTitle(), errorMessage);
		} else {
			errorMessage = getString(StringIds.offlineErrorMessage);
			appAnalytics
					.trackErrorMessage("traveling_with_us:weather:",
							errorMessage);
			showErrorDialog("", errorMessage);
		}
	}

	private AnalyticsFacade getOmnitureTrackingObject()
	{
		// A new AnalyticsFacade is built for each call.
		return new AnalyticsFacade(getApplication());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.cityWeather);
		// The cast requires this activity to be hosted inside a CityDetailTabHost.
		parent = (CityDetailTabHost) getParent();
		airportCode = parent.getAirportCode();
		isConnectedToInternet = DeltaApplication.isConnectedToInternet();
		injectWeatherLayouts = (LinearLayout)findViewById (AppResourceIds.weatherLayouts);
		changeUnits = (TextView) findViewById(AppResourceIds.changeUnits);
		getOmnitureTrackingObject().trackWeatherPage(airportCode);
		// With the toggle on, the fetch starts even when offline, and the view model's error state
		// reports the failure. Without the toggle, an offline device shows the error at once and
		// no request is made.
		if(togglesManager.isFeatureEnabled("zulu_weather_api")){
			fetchWeatherInfo();
		}else if (isConnectedToInternet) {
			callWeatherLookupTask();
		}else{
			handleWeatherLookupError();
		}
	}

	private void fetchWeatherInfo() {
		// The progress dialog opens before the fetch. Only the Success and Error states close it.
		showDialogBox();
		weatherInfoViewModel = new ViewModelProvider(this).get(WeatherInfoViewModel.class);
		// This path starts in Fahrenheit, while WeatherSummaryViewModel on the task path starts in
		// Celsius.
		weatherInfoViewModel.setTempUnit(TempUnit.FAHRENHEIT);
		weatherInfoViewModel.fetchWeatherInfo(airportCode);
		// The observer is bound to this activity's lifecycle, so each later state change runs the
		// branches below again.
		weatherInfoViewModel.getUiState().observe(this, uiState -> {
			if(uiState instanceof WeatherInfoViewModel.UiState.Success){
				hideDialogBox();
				displayWeatherInformation();
			} else if (uiState instanceof WeatherInfoViewModel.UiState.Error) {
				hideDialogBox();
				AnalyticsFacade analyticsFacade = getOmnitureTrackingObject();
				NetworkError networkError = ((WeatherInfoViewModel.UiState.Error) uiState).getError();
				// A null message from the error becomes an empty string inside showErrorDialog,
				// but the analytics call receives the raw value.
				showErrorDialog(networkError.getErrorTitle(getResources()), networkError.getErrorMessage(getResources()));
				analyticsFacade.trackErrorMessage("traveling_with_us:weather:", networkError.getErrorMessage(getResources()));
			}
		});
	}

	public void displayWeatherInformation() {
		if(injectWeatherLayouts.getChildCount() > 0) {
			injectWeatherLayouts.removeAllViews();
		}
		// The view model supplies the count and the forecasts. Rows are rebuilt from scratch each
		// time, as on the task path.
		for(int i = 0; i < weatherInfoViewModel.getForecastCount(); i++){
			WeatherForecastInfo forecast = weatherInfoViewModel.getForecasts().get(i);
			if(locationId == null) {
				locationId = forecast.getLocationId();
			}
			setWeatherForecastInfoViews(forecast);
		}
		setChangeTempViewText();
	}

	private void setChangeTempViewText(){
		// The label names the unit currently in use, not the unit a tap would switch to.
		changeUnits.setText(TempUnit.FAHRENHEIT.equals(weatherInfoViewModel.getTempUnit()) ? AppStrings.fahrenheitUnitsLabel : AppStrings.celsiusUnitsLabel);
	}

	private void setChangeUnitsViewText(){
		changeUnits.setText(TemperatureUnit.FAHRENHEIT.equals(weatherViewModel.getTemperatureUnit()) ? AppStrings.fahrenheitUnitsLabel : AppStrings.celsiusUnitsLabel );
	}

	/**
	 * Uses the same row layout as setWeatherForecastViews, but the temperatures and the phrase
	 * come from the view model, which applies its current unit.
	 */
	private void setWeatherForecastInfoViews(WeatherForecastInfo forecast) {
		int forecastIcon = WeatherIcons.getColouredWeatherIcon(forecast.getIconDay(), forecast.getIconNight());
		String highTemp = weatherInfoViewModel.highTemperature(forecast)
				+ getString(MiriVikResIds.temperatureSuffix);
		String lowTemp = weatherInfoViewModel.lowTemperature(forecast) + getString(MiriVikResIds.temperatureSuffix);
		Calendar weatherDate = DateFormatter.parseCalendar(forecast.getForecastValidDay(),
				"yyyyMMdd");

		RelativeLayout weatherLayout;
		weatherLayout = (RelativeLayout) LayoutInflater.from(CityWeather.this).inflate(LayoutIds.weatherForecastRow, null);

		TextView dayTextView = (TextView) weatherLayout.findViewById(AppResourceIds.weatherDay);
		dayTextView.setText(DateFormatter.formatCalendarWithStyle(weatherDate,
				DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));

		TextView highTemperatureTextView = (TextView) weatherLayout.findViewById(AppResourceIds.highTemperature);
		highTemperatureTextView.setText(highTemp);

		TextView lowTemperatureTextView = (TextView) weatherLayout.findViewById(AppResourceIds.lowTemperature);
		lowTemperatureTextView.setText(lowTemp);

		TextView phraseTextView = (TextView) weatherLayout.findViewById(AppResourceIds.weatherPhrase);
		phraseTextView.setText(weatherInfoViewModel.fullPhraseOf(forecast));

		ImageView weatherIconImageView = (ImageView) weatherLayout.findViewById(AppResourceIds.weatherIcon);
		weatherIconImageView.setImageResource(forecastIcon);
		injectWeatherLayouts.addView(weatherLayout);
	}

	/**
	 * Toggles between Fahrenheit and Celsius
	 * @param view TextView
	 */
	public void switchTempUnits(View view) {
		// This repeats the toggle check from onCreate so that only the model that was actually
		// created gets flipped. Each branch redraws all rows and the label.
		if(togglesManager.isFeatureEnabled("zulu_weather_api")){
			if (TempUnit.FAHRENHEIT.equals(weatherInfoViewModel.getTempUnit())) {
				weatherInfoViewModel.setTempUnit(TempUnit.CELSIUS);
			} else {
				weatherInfoViewModel.setTempUnit(TempUnit.FAHRENHEIT);
			}
			displayWeatherInformation();
		}else{
			if (TemperatureUnit.FAHRENHEIT.equals(weatherViewModel.getTemperatureUnit())) {
				weatherViewModel.setTemperatureUnit(TemperatureUnit.CELSIUS);
			} else {
				weatherViewModel.setTemperatureUnit(TemperatureUnit.FAHRENHEIT);
			}
			handleWeatherDisplay();
		}

	}

	private String getWeatherForecastUri() {
		return WEATHER_URL + locationId;
	}

	private void showWeatherForecastPage() {
		Uri weatherForecastUri = Uri.parse(getWeatherForecastUri());
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, weatherForecastUri);
		startActivity(browserIntent);
	}

	/**
	 * When consent is required, the dialog receives the callback that opens the page later.
	 * Otherwise the page opens at once.
	 */
	public void openWeather(View view) {
		VoidCallback weatherForecastCallback = CityWeather.this::showWeatherForecastPage;
		if (new GdprConsentRequest.Builder().setContext(this).setUrl(getWeatherForecastUri()).build().isConsentRequired()) {
			DeltaAndroidUIUtils.showConsentDialog(this, weatherForecastCallback, null);
		} else {
			showWeatherForecastPage();
		}
	}

	private void showErrorDialog(String title, String message) {
		// A null message becomes empty text. The title is passed through unchanged.
		String errorMessage = message == null ? "" : message;

		// The OK button has no listener, so pressing it only dismisses the dialog.
		new TitleCaseAlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(errorMessage)
				.setPositiveButton(AppStrings.ok, null)
				.show();
	}
}
