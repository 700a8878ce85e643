/*
 * Drives the change-flight screen of the reshop flow. It builds a ReshopChangeFlightsPresenter
 * from the ReshopModel in its arguments, binds the screen view model, the disclaimer and a click
 * handler to the layout, and carries out the presenter's requests to show the flight list,
 * dialogs, the airport search and the date calendar. User edits go back to the presenter, or, for
 * dates, straight to the ReshopFlightManager that both classes share. Picked airports return
 * through onActivityResult, and a successful offers search ends by handing the response JSON to
 * ReshopFlightOffersLauncher.
 */
package com.cynorix.mobile.android.booking.reshop.changeflight;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.bridge.RhinoService;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.PredictiveCitySearch;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.network.apiclient.APIClientFactory;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.FlightSearchCriteria;
import com.cynorix.mobile.android.booking.reshop.ReshopFlightManager;
import com.cynorix.mobile.android.booking.reshop.ReshopFlightOffersLauncher;
import com.cynorix.mobile.android.booking.reshop.ReshopFragment;
import com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerListener;
import com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel;
import com.cynorix.mobile.android.booking.reshop.services.ReshopService;
import com.cynorix.mobile.android.booking.reshop.services.apiclient.ReshopAPIClient;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;
import com.cynorix.mobile.android.calendar.CalendarDialog;
import com.cynorix.mobile.android.databinding.FragmentReshopChangeFlightBinding;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Acts as three things: the view the presenter drives, the screen listener that the layout's
 * handler calls, and the disclaimer listener for link taps.
 */
public class ReshopChangeFlightFragment extends ReshopFragment implements ChangeFlightScreenListener,
	ReshopChangeFlightView, ReshopDisclaimerListener {

	public static final String TAG = ReshopChangeFlightFragment.class.getSimpleName();
	/**
	 * Bundle key for the ReshopModel. It is prefixed with TAG so it stays distinct within the
	 * arguments bundle.
	 */
	private static final String PARAM_RESHOP_MODEL = TAG + ".RESHOP_MODEL";

	/**
	 * Assigned in onCreateView. loadFlights reads its recycler view, so the binding must exist
	 * before the presenter loads flights.
	 */
	private FragmentReshopChangeFlightBinding changeFlightBinding;
	/**
	 * The same manager instance is given to the presenter, so flight edits made here and there act
	 * on one shared list.
	 */
	private ReshopFlightManager reshopFlightManager;
	/**
	 * Stays null until loadFlights runs; onFlightDataUpdate and the calendar callback rely on it
	 * already being set.
	 */
	private ReshopFlightAdapter flightAdapter;
	private ReshopChangeFlightsPresenter changeFlightsPresenter;
	private ReshopChangeFlightViewModel changeFlightViewModel;
	private ReshopModel reshopModel;
	private RhinoService rhinoService;

	/**
	 * The model is passed through the arguments bundle, so it is still there when the system
	 * recreates the fragment. onCreate reads it back and needs getArguments() to be non-null,
	 * which holds only when the fragment is built here.
	 */
	public static ReshopChangeFlightFragment newInstance(ReshopModel reshopModel) {
		ReshopChangeFlightFragment reshopChangeFlightFragment = new ReshopChangeFlightFragment();
		Bundle args = new Bundle();
		args.putParcelable(PARAM_RESHOP_MODEL, reshopModel);
		reshopChangeFlightFragment.setArguments(args);
		return reshopChangeFlightFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		reshopModel = getArguments().getParcelable(PARAM_RESHOP_MODEL);
		reshopFlightManager = new ReshopFlightManager(reshopModel);
		// The service wraps a ReshopAPIClient created by the factory for RequestType.V3.
		ReshopService reshopService = new ReshopService(APIClientFactory.get(getContext(), RequestType.V3).create(ReshopAPIClient.class));
		changeFlightsPresenter = new ReshopChangeFlightsPresenter(reshopModel, this, reshopFlightManager, reshopService, reshopOmniture);
		// The presenter builds a new view model on each call, so the fragment keeps this one
		// instance and binds that same object in onCreateView.
		changeFlightViewModel = changeFlightsPresenter.getChangeFlightsViewModel();

		final DeltaApplication applicationContext = (DeltaApplication) getActivity().getApplicationContext();
		// Rhino is initialised with the activity before the service is fetched;
		// startReShopOffersFlow later passes that service to the offers launcher.
		applicationContext.initializeRhino(getActivity());
		rhinoService = applicationContext.getRhino(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		changeFlightBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reshop_change_flight, null, false);
		changeFlightBinding.setChangeFlightViewModel(changeFlightViewModel);
		changeFlightBinding.setChangeFlightDisclaimerViewModel(changeFlightsPresenter.getDisclaimerViewModel(getResources(), this));
		// LinkMovementMethod lets the links inside the disclaimer text react to taps.
		changeFlightBinding.changeFlightDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
		changeFlightBinding.setChangeFlightHandler(new ReshopChangeFlightsHandler(this));
		// Runs last, once the binding and its view models are set, because the presenter calls
		// back into loadFlights and enableActionButtons, which both use the binding.
		changeFlightsPresenter.loadFlights();
		return changeFlightBinding.getRoot();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// the airport search reports a picked airport with result code 1
		if (resultCode == 1 && data != null) {
			String airportCode = data.getStringExtra("com.cynorix.mobile.android.airportCode");
			// request code 1 searches the origin, 2 the destination
			if (requestCode == 1) {
				// Passing null makes the presenter use the flight row it remembered when the
				// search was started.
				changeFlightsPresenter.updateDetailOrigin(airportCode, null);
			} else if (requestCode == 2) {
				changeFlightsPresenter.updateDetailDestination(airportCode, null);
			}
		}
	}

	@Override
	public void invokeDisclaimerLink(String url) {
		openLink(url);
	}

	@Override
	public void showErrorDialog(NetworkError error) {
		// The error message is run through the disclaimer view model so the dialog text is
		// formatted like the disclaimer, with links that call back into invokeDisclaimerLink.
		ReshopDisclaimerViewModel viewModel = new ReshopDisclaimerViewModel(error.getErrorMessage(getResources()), getResources(),
			this);

		DialogUtils.showCustomAlertDialog(getActivity(), viewModel.getDisclaimerText(), error.getErrorTitle(getResources()),
			R.string.ok, false, null);
	}

	@Override
	public void showSameDayChangeErrorDialog(NetworkError error) {
		// Dismissing through the exit button's callback finishes the whole activity, which leaves
		// the reshop flow.
		DialogUtils.createWizardDismissDialog(getActivity(), error.getErrorMessage(getResources()),
			error.getErrorTitle(getResources()), getString(R.string.reshop_same_day_travel_ok),
			getString(R.string.reshop_same_day_travel_exit), true, dialog -> getActivity().finish(), null).show();
	}

	@Override
	public void showFlightValidationErrorDialog() {
		// The invalid-flight count is read after the presenter has run its validation, so the
		// message reports the count from that check.
		String message = getString(R.string.reshop_date_error_dialog_detail, reshopFlightManager.getInvalidFlightCount());
		DialogUtils.showCustomAlertDialog(getActivity(), message, R.string.reshop_date_error_dialog_title, R.string.ok);
	}

	@Override
	public void startReShopOffersFlow(String getOffersJsonData) {
		ReshopFlightOffersLauncher reshopFlightOffersLauncher = new ReshopFlightOffersLauncher(rhinoService, reshopModel,
			getOffersJsonData);
		reshopFlightOffersLauncher.launchReShopOffersFlow();
	}

	@Override
	public void showAddFlightsText(boolean visible) {
		changeFlightViewModel.setAddFlightTextVisible(visible);
	}

	@Override
	public void onFlightDataUpdate(List<ReshopFlightDetailsViewModel> flightsList) {
		flightAdapter.updateData(flightsList);
		// Redraws every row, because an update can change errors, the selection or the number of
		// rows.
		flightAdapter.notifyDataSetChanged();
	}

	/**
	 * Called once per view creation. It builds the adapter around the presenter, so row actions
	 * such as selecting or removing a flight reach the presenter directly.
	 */
	@Override
	public void loadFlights(List<ReshopFlightDetailsViewModel> flightsList) {
		reshopOmniture.trackLoadSelectFlightsChangePage(flightsList);
		flightAdapter = new ReshopFlightAdapter(flightsList, changeFlightsPresenter);

		RecyclerView reshopFlightsContainer = (RecyclerView) changeFlightBinding.changeFlightSelectionContainer;
		reshopFlightsContainer.setLayoutManager(new LinearLayoutManager(getActivity()));
		reshopFlightsContainer.setAdapter(flightAdapter);
	}

	@Override
	public void enableActionButtons(boolean enabled) {
		changeFlightViewModel.setActionButtonsEnabled(enabled);
	}

	@Override
	public void startPredictiveCitySearch(int requestCode, ReshopFlightDetailsViewModel detailsViewModel) {
		Intent intent = new Intent(getActivity(), PredictiveCitySearch.class);
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void startFlightDateSelection(String startDate, final int flightItemIndex) {
		// The allowed date range depends on the row's position, so it is looked up by index before
		// the dialog is built.
		GregorianCalendar maxDateCal = reshopFlightManager.getMaxSelectableFlightSearchDate(flightItemIndex).toGregorianCalendar();
		GregorianCalendar minDateCal = reshopFlightManager.getMinSelectableFlightSearchDate(flightItemIndex).toGregorianCalendar();
		GregorianCalendar initialDateCal = reshopFlightManager.getCalendarDate(startDate);

		FlightSearchCriteria flightSearchCriteria = new FlightSearchCriteria.Builder()
			.withSearchType("oneWay")
			.withOutBoundCalendar(initialDateCal)
			.withMaxDateCalendar(maxDateCal)
			.withMinDateCalendar(minDateCal)
			.build();
		CalendarDialog calendarDialog = new CalendarDialog(this.getFragmentManager(), flightSearchCriteria);
		calendarDialog.setupCalendar(getResources(), getActivity());
		// The first selected date is formatted as an ISO-style UTC timestamp string and stored for
		// that row. Only the changed row is redrawn, which skips the presenter and does not
		// re-check the action buttons.
		calendarDialog.showCalendar((Date[] dates) -> {
			Calendar result = new GregorianCalendar();
			result.setTime(dates[0]);
			String changedDate = DeltaAndroidDateTimeUtils.getFormattedDateString(result.getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			reshopFlightManager.updateFlightSearchDate(flightItemIndex, changedDate);
			flightAdapter.updateData(reshopFlightManager.getReshopFlights());
			flightAdapter.notifyItemChanged(flightItemIndex);
		});
	}

	@Override
	public void onExitReShop() {
		DialogUtils.createWizardDismissDialog(getActivity(), getString(R.string.reshop_exit_dialog_message),
			getString(R.string.reshop_exit_dialog_title), getString(R.string.cancel), getString(R.string.exit),
			true, dialog -> getActivity().finish(), null).show();
		// Tracking fires when the confirmation dialog is shown, whether or not the user then
		// exits.
		reshopOmniture.trackCancelTap();
	}

	@Override
	public void onEditReShopOffers() {
		// The checkbox state counts only while the checkbox is shown. For example, a hidden
		// checkbox whose stored state is checked still sends false.
		boolean shouldIncludeNonRefundableFlights = changeFlightViewModel.getRefundableCheckBoxVisibility() == View.VISIBLE
			&& changeFlightViewModel.isRefundableChecked();
		changeFlightsPresenter.getFlightOffers(shouldIncludeNonRefundableFlights);
	}

	@Override
	public void onRefundableFlightIconClick() {
		openLink(changeFlightViewModel.getRefundableUrl());
	}

	@Override
	public void onAddNewFlight() {
		changeFlightsPresenter.addNewFlight();
	}

	@Override
	public void showProgressDialog() {
		CustomProgress.showProgressDialog(getActivity(), "", false);
	}

	@Override
	public void hideProgressDialog() {
		CustomProgress.removeProgressDialog();
	}

	/**
	 * Relative links are resolved against the configured web URL before a browser intent is sent.
	 * Any failure, such as no activity being able to handle the intent, is only logged and the
	 * user sees nothing.
	 */
	private void openLink(String link) {
		try {
			String url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), link);
			Intent openBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(openBrowser);
		} catch (Exception e) {
			CrashTracker.trackStackTrace(TAG, e);
		}
	}

}
