/*
 * Runs the find-trip form. It binds input views that live under a root view owned by the caller. A
 * spinner chooses lookup by confirmation number, e-ticket or card, and the typed values go to an
 * ItineraryLookupPresenter that the constructor builds with this view as its target. The presenter
 * calls back through the ItineraryLookupView methods to show progress, switch fields between error
 * and default state, report failures and deliver PNR results. A successful list is kept in
 * pnrResponseList, broadcast to the alarm scheduler and parsed into TripInfo objects for the
 * TripSearchCallback; goToTripOverview and registerTripForArrivalNotification reuse that list
 * later. A failure becomes an ItineraryError, shown in a dialog whose links open an embedded web
 * screen.
 */
package com.cynorix.mobile.android.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.IntentFactory;
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindByOptions;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.basemodule.uikit.dialog.BaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.MyTripsDetailsActivity;
import com.cynorix.mobile.android.itineraries.services.repository.ItineraryDataSource;
import com.cynorix.mobile.android.itinerarieslegacy.MyTripsViewFactory;
import com.cynorix.mobile.android.itinerarieslegacy.TripSearchCallback;
import com.cynorix.mobile.android.mydelta.MyDeltaTabs;
import com.cynorix.mobile.android.notification.FlightPushNotificationServiceManager;
import com.cynorix.mobile.android.notification.schedule.NotificationAlarmsSchedulerReceiver;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.errors.itinerary.ItineraryError;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.TripsResponse;
import com.cynorix.mobile.services.notification.shareablemoments.ShareableMomentsRequester;
import com.cynorix.mobile.trips.domain.TripInfo;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;
import apiclient.ApiClientFactory;
import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager;
import j3.Logger2;
import app.di.AppDependencies;
import ui.text.FontApplier;
import ui.text.LinkClickListener;
import ui.text.LinkTextFormatter;
import entrypoint.EntryPointAccessor;
import itinerary.api.PnrApi;
import app.checkin.storage.GcmDeviceIdStore;
import app.itinerary.lookup.ItineraryLookupPresenter;
import app.itinerary.lookup.ItineraryLookupView;
import analytics.AnalyticsTracker;
import app.analytics.AnalyticsFacade;
import app.push.PushNotificationHelper;
import w2.StringIds;
import app.trips.cache.TripsStore;

public class CustomerFindTripView extends LinearLayout implements View.OnClickListener, ItineraryLookupView {
	private static final String TAG = "CustomerFindTripView";
	private EditTextControl confNumberEditText;
	private EditTextControl eTicketEditText;
	private EditTextControl creditCardEditText;
	private EditTextControl firstNameEditText;
	private EditTextControl lastNameEditText;
	private Button searchButton;

	private ItineraryLookupPresenter customerFindTripPresenter;

	/**
	 * Set by handleItineraryLookupResultsErrors just before showErrorDialog, which reads its
	 * title, message and merchandise-only flag.
	 */
	private ItineraryError itineraryError;
	/**
	 * Null until handleGetPnrSuccessResponse stores a list; goToTripOverview and
	 * registerTripForArrivalNotification pass whatever it holds to the presenter.
	 */
	private List<GetPNRResponse> pnrResponseList;
	private TripSearchCallback callback;
	private Spinner findTripsBy;
	private FragmentActivity activity;
	private View rootView;
	/**
	 * Passed into each ItineraryError built on failure, so it only takes effect if
	 * setIsHasIOException is called before the error arrives.
	 */
	private boolean isHasIOException;
	private boolean isFive0Redesign;
	private UserSessionManager sessionManager;

	/**
	 * Kept in a field so the link listeners built in getSpanBehaviourMap can dismiss the dialog
	 * after opening a link.
	 */
	private AlertDialog customErrorAlertDialog;
	private final MyTripsViewFactory myTripsViewHelper;

	/**
	 * Inflation constructor: it creates only the trips view helper and leaves the presenter,
	 * rootView, activity and every input unset. The lookup and navigation methods therefore need
	 * the five-argument constructor.
	 */
	public CustomerFindTripView(Context context, AttributeSet attrs) {
		super(context, attrs);
		myTripsViewHelper = new MyTripsViewFactory();
	}

	/**
	 * rootView must hold the form's inputs, spinner, info icon and search button, and it must be a
	 * FrameLayout for refreshSelf to work.
	 */
	public CustomerFindTripView(FragmentActivity activity, View rootView, TripSearchCallback callback,
								boolean isFive0Redesign, UserSessionManager sessionManager) {
		super(activity);
		this.rootView = rootView;
		this.callback = callback;
		this.activity = activity;
		this.isFive0Redesign = isFive0Redesign;
		this.sessionManager = sessionManager;
		AnalyticsFacade analytics = new AnalyticsFacade(activity.getApplication());
		AppDependencies deps = EntryPointAccessor.get(
				activity,
				AppDependencies.class
		);

		// The PNR client uses the V2 request type and the interceptors supplied by the app's
		// dependency entry point.
		PnrApi pnrApi = ApiClientFactory.build(
				activity.getApplicationContext(),
				RequestType.V2,
				deps.provideInterceptors(),
				40
		).create(PnrApi.class);
		this.myTripsViewHelper = new MyTripsViewFactory();
		GcmDeviceIdStore deviceIdStore = new GcmDeviceIdStore(getContext());
		// The stored GCM device id is what the presenter receives as its session id.
		String deviceId = deviceIdStore.getGcmDeviceId();
		RequestInfo requestInfo = RequestInfo.create(AppInfo2.from(getContext()),
				DeviceInfoProvider.get());
		TripsStore tripsStore = TripsStore.create(getContext());
		NetworkEntryPoint entryPoint = EntryPointAccessor.get(getContext(), NetworkEntryPoint.class);
		// Registering this view with setView is what routes presenter results back into the
		// overridden ItineraryLookupView methods below.
		customerFindTripPresenter = new ItineraryLookupPresenter.Builder()
				.setView(this)
				.setPnrService(pnrApi)
				.setAnalytics(analytics)
				.setRequestInfo(requestInfo)
				.setSessionId(deviceId)
				.setCache(new PushNotificationHelper())
				.setTripsPresenter(tripsStore)
				.setPaymentService(PaymentManager.create(activity))
				.setItineraryDataSource(new ItineraryDataSource(entryPoint.getTogglesManager()))
				.build();

		// The legacy input views are only wired up when the v6 trips UI is off
		if (!DeltaApplication.environmentsManager.isFeatureEnabled("my_trips_ui_v6")) {
			// With the flag on, no input field, spinner or listener is bound, so methods that
			// touch those fields must not be reached.
			initializeViews();
			setUpOnClickListeners();
		}
	}

	/**
	 * The starting visibility matches the confirmation-number option: both names and the
	 * confirmation field are shown, and the e-ticket and card fields are hidden.
	 */
	private void initializeViews() {
		searchButton = rootView.findViewById(AppResourceIds.searchButton);
		searchButton.setOnClickListener(this);

		firstNameEditText = rootView.findViewById(AppResourceIds.firstName);
		firstNameEditText.setVisibility(VISIBLE);

		lastNameEditText = rootView.findViewById(AppResourceIds.lastName);
		lastNameEditText.setVisibility(VISIBLE);

		confNumberEditText = rootView.findViewById(AppResourceIds.confirmationNumber);
		confNumberEditText.setVisibility(VISIBLE);

		eTicketEditText = rootView.findViewById(AppResourceIds.eTicketNumber);
		eTicketEditText.setVisibility(GONE);

		creditCardEditText = rootView.findViewById(AppResourceIds.creditCardNumber);
		creditCardEditText.setVisibility(GONE);

		initializeFindTripsBySpinner();
	}

	/**
	 * Options come from a string array resource, and each entry is later mapped back to a
	 * FindMyTripOptions by its displayed text.
	 */
	private void initializeFindTripsBySpinner() {
		String[] objects = getResources().getStringArray(LayoutIds.findTripsByOptions);
		List<String> values = new ArrayList<>(Arrays.asList(objects));
		findTripsBy = FontApplier.setupSpinner(rootView, getContext(), AppResourceIds.findTripsBySpinner, values);
	}

	private void setUpOnClickListeners() {
		rootView.findViewById(AppResourceIds.findTripInfoIcon)
				.setOnClickListener(v -> infoIcon());
		setUpFindTripsByClickListener();
	}

	private void setUpFindTripsByClickListener() {
		// Maps the chosen label back to an option through the resources. A label with no match
		// yields null, and the form is then left unchanged.
		findTripsBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				FindMyTripOptions findTripBy = FindMyTripOptions.getOption((String) parent.getItemAtPosition(position),
						getResources());
				if(findTripBy != null) {
					switch (findTripBy) {
						case CONFIRMATION_NUMBER:
							invokeConfNumberResults(CustomerFindTripView.this);
							break;
						case TICKET_NUMBER:
							invokeETicketResults(CustomerFindTripView.this);
							break;
						case CREDIT_CARD_NUMBER:
							invokeCreditCardResults(CustomerFindTripView.this);
							break;
						default:
							break;
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
	}

	static void invokeConfNumberResults(CustomerFindTripView customerTripSearch) {
		customerTripSearch.showConfNumberResults();
	}

	static void invokeETicketResults(CustomerFindTripView customerTripSearch) {
		customerTripSearch.showETicketResults();
	}

	static void invokeCreditCardResults(CustomerFindTripView customerTripSearch) {
		customerTripSearch.showCreditCardResults();
	}

	private void showConfNumberResults() {
		setDrawableAndEditTextVisibility(GONE, VISIBLE);
	}

	private void showETicketResults() {
		setDrawableAndEditTextVisibility(VISIBLE, GONE);
	}

	/**
	 * The info icon is hidden for card search because infoIcon has no help text for that option.
	 */
	private void showCreditCardResults() {
		rootView.findViewById(AppResourceIds.findTripInfoIcon).setVisibility(GONE);
		setEditTextVisibilities(GONE, GONE, VISIBLE);
	}

	/**
	 * Shows the info icon again, undoing what showCreditCardResults did, and always hides the card
	 * field.
	 */
	private void setDrawableAndEditTextVisibility(int eTicketEditTextVisibility, int confNumberEditTextVisibility) {
		rootView.findViewById(AppResourceIds.findTripInfoIcon).setVisibility(VISIBLE);
		setEditTextVisibilities(eTicketEditTextVisibility, confNumberEditTextVisibility, GONE);
	}

	/**
	 * Null when the spinner's label matches no option; both callers then do nothing.
	 */
	private FindMyTripOptions getSelectedOption() {
		return FindMyTripOptions.getOption((String) findTripsBy.getSelectedItem(), getResources());
	}

	/**
	 * Both name fields stay visible for every option; only the three number fields change.
	 */
	private void setEditTextVisibilities(int eTicketEditTextVisibility, int confNumberEditTextVisibility,
										 int creditCardEditTextVisibility) {
		eTicketEditText.setVisibility(eTicketEditTextVisibility);
		confNumberEditText.setVisibility(confNumberEditTextVisibility);
		creditCardEditText.setVisibility(creditCardEditTextVisibility);
		firstNameEditText.setVisibility(VISIBLE);
		lastNameEditText.setVisibility(VISIBLE);
	}

	/**
	 * Needs a prior successful lookup, because only handleGetPnrSuccessResponse sets the list.
	 */
	public void goToTripOverview() {
		customerFindTripPresenter.navigateToFirstTrip(pnrResponseList);
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP brings an existing bottom-bar activity to the front and removes
	 * the activities above it, instead of stacking a new copy. The trip's identifier goes under
	 * the pnr key and its trip identifier under the vacation key.
	 */
	@Override
	public void navigateToTripOverview(TripInfo trip, TripsResponse response) {
		Intent intentShowTripDetails = new Intent(activity, BottomNavigationBarActivity.class);
		intentShowTripDetails.setAction(BottomNavigationBarActivity.ACTION_NAVIGATE_TO_TRIPS_DETAILS);
		intentShowTripDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intentShowTripDetails.putExtra("com.cynorix.mobile.android.pnr", trip.getIdentifier());
		intentShowTripDetails.putExtra("com.cynorix.mobile.android.vacationWithoutFlight",
				trip.getTripIdentifier());
		activity.startActivity(intentShowTripDetails);

	}

	/**
	 * Only the search button is handled; clicks from any other view do nothing.
	 */
	@Override
	public void onClick(View v) {
		if(v == searchButton) {
			findMyTripsSearch();
		}
	}

	/**
	 * Takes the values from the caller instead of the spinner and edit texts, so it works even
	 * when the legacy inputs were never bound. A null option throws from the switch.
	 */
	public void findMyTripsSearch(FindByOptions findByOption, String number, String firstName, String lastName) {
		switch (findByOption) {
		case CONFIRMATION_NUMBER:
			customerFindTripPresenter.submitConfirmationLookup(number, firstName, lastName);
			break;
		case TICKET_NUMBER:
			customerFindTripPresenter.submitETicketLookup(number, firstName, lastName);
			break;
		case CREDIT_CARD_NUMBER:
			customerFindTripPresenter.submitCreditCardLookup(number, firstName, lastName);
			break;
		default:
			break;
		}
	}

	/**
	 * Reads only the number field for the selected option plus both names; a null option sends
	 * nothing.
	 */
	private void findMyTripsSearch() {
		FindMyTripOptions selectedOption = getSelectedOption();

		if(selectedOption != null) {
			switch (selectedOption) {
			case CONFIRMATION_NUMBER:
				customerFindTripPresenter.submitConfirmationLookup(confNumberEditText.getText(),
						firstNameEditText.getText(),
						lastNameEditText.getText());
				break;
			case TICKET_NUMBER:
				customerFindTripPresenter.submitETicketLookup(eTicketEditText.getText(),
						firstNameEditText.getText(),
						lastNameEditText.getText());
				break;
			case CREDIT_CARD_NUMBER:
				customerFindTripPresenter.submitCreditCardLookup(creditCardEditText.getText(),
						firstNameEditText.getText(),
						lastNameEditText.getText());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Progress is hidden and the trace stopped in every case. An empty Optional stops there with
	 * no dialog, while a present error is converted, stored and shown.
	 */
	@Override
	public void handleItineraryLookupResultsErrors(Optional<NetworkError> error) {
		FontApplier.hideProgress();
		AnalyticsTracker.stopTrace("Find My Trip");

		if (error.isPresent()) {
			ErrorResponse errorResponse = ErrorResponse.createErrorResponse(error.get(), getResources());
			ItineraryError itinError = new ItineraryError(getContext(), errorResponse, isHasIOException);
			setItineraryError(itinError);
			showErrorDialog();
		}
	}

	@Override
	public void handleGetPnrSuccessResponse(List<GetPNRResponse> pnrResponseList) {
		this.pnrResponseList = pnrResponseList;
		customerFindTripPresenter.registerNotifications(
				new FlightPushNotificationServiceManager(getContext()),
				pnrResponseList);
		FontApplier.hideProgress();
		handleItineraryLookupResults();
		AnalyticsTracker.stopTrace("Find My Trip");
	}

	/**
	 * The new-PNR intent goes to the alarm scheduler receiver, and only receivers holding the
	 * permission named by broadcastActionName get it. The PNRs are then parsed into TripInfo
	 * objects for the callback.
	 */
	private void handleItineraryLookupResults() {
		Intent intent = IntentFactory.classIntent("com.cynorix.mobile.android.NEW_PNR_ADDED",
				NotificationAlarmsSchedulerReceiver.class, getContext());
		activity.sendBroadcast(intent, IntentFactory.broadcastActionName(getContext()));

		List<TripInfo> trips = TripInfo.parseTripInfos(pnrResponseList);
		callback.onFindTripSuccessfulResult(trips);
	}

	/**
	 * Only the confirmation and e-ticket options have help text; any other option, or none, shows
	 * nothing.
	 */
	private void infoIcon() {
		final FindMyTripOptions selectedOption = getSelectedOption();
		if(selectedOption != null) {
			switch(selectedOption) {
			case CONFIRMATION_NUMBER:
				String confMsg = this.getStringRes(StringResources.confirmationNumberInfoMessage);
				buildAndShowDialog(confMsg, StringResources.confirmationNumberInfoTitle);
				break;
			case TICKET_NUMBER:
				String eTicketMsg = this.getStringRes(StringResources.ticketNumberInfoMessage);
				buildAndShowDialog(eTicketMsg, StringResources.ticketNumberInfoTitle);
				break;
			default:
				break;
			}
		}
	}

	private String getStringRes(@StringRes int stringRes) {
		return getResources().getString(stringRes);
	}

	/**
	 * The Activity is found through FragmentComponentManager because the view's context can wrap
	 * the Activity instead of being it.
	 */
	private void buildAndShowDialog(String msg, int title) {
		new BaseAlertDialog.Builder((Activity) FragmentComponentManager.findActivity(getContext()))
		.setTitle(title)
		.setMessage(msg)
		.setPositiveButton(StringResources.ok, null)
		.show();
	}

	/**
	 * Starts the trace that both result handlers stop. If the progress dialog cannot be shown, the
	 * exception is logged and not rethrown.
	 */
	@Override
	public void showItineraryDialog() {
		AnalyticsTracker.startTrace("Find My Trip");
		try {
			String loadingDialogMessage = this.getStringRes(StringResources.findingTripProgressMessage);
			CustomProgress.show(getContext(), loadingDialogMessage, false);
		} catch (Exception loggyMcLog) {
			Logger2.log(TAG, loggyMcLog, 6);
		}
	}

	/**
	 * Clears the root frame and rebuilds the trips list inside it, and choosing a PNR there opens
	 * its details screen. The cast throws if rootView is not a FrameLayout.
	 */
	public void refreshSelf() {
		((FrameLayout) rootView).removeAllViews();
		myTripsViewHelper.showMyTrips(activity, (FrameLayout) rootView, isFive0Redesign, sessionManager,
				pnr -> {
					navigateToTripDetails(pnr);
					return Unit.INSTANCE;
				});
	}

	public void goBackToMyTripsPage() {
		activity.setResult(5000);
		activity.finish();
	}

	/**
	 * Uses the list from the last successful lookup, which is null if none has succeeded.
	 */
	public void registerTripForArrivalNotification() {
		customerFindTripPresenter.registerArrivalNotifications(pnrResponseList,
				new ShareableMomentsRequester(activity));
	}

	@Override
	public void setEticketErrorState() {
		setErrorState(eTicketEditText);
	}

	@Override
	public void setConfirmationNumberErrorState() {
		setErrorState(confNumberEditText);
	}

	@Override
	public void setCreditCardErrorState() {
		setErrorState(creditCardEditText);
	}

	@Override
	public void setFirstNameErrorState() {
		setErrorState(firstNameEditText);
	}

	@Override
	public void setLastNameErrorState() {
		setErrorState(lastNameEditText);
	}

	@Override
	public void setEticketDefaultState() {
		setDefaultState(eTicketEditText);
	}

	@Override
	public void setConfirmationNumberDefaultState() {
		setDefaultState(confNumberEditText);
	}

	@Override
	public void setCreditCardDefaultState() {
		setDefaultState(creditCardEditText);
	}

	@Override
	public void setFirstNameDefaultState() {
		setDefaultState(firstNameEditText);
	}

	@Override
	public void setLastNameDefaultState() {
		setDefaultState(lastNameEditText);
	}

	private void setErrorState(EditTextControl editText) {
		editText.setState(2);
	}

	/**
	 * The text is read before setState and written back after it, so the typed value is kept
	 * across the state change.
	 */
	private void setDefaultState(EditTextControl editText) {
		String text = editText.getText();
		editText.setState(1);
		editText.setText(text);
	}

	public void setIsHasIOException(boolean isHasIOException) {
		this.isHasIOException = isHasIOException;
	}

	public void setItineraryError(ItineraryError itineraryError) {
		this.itineraryError = itineraryError;
	}

	/**
	 * Needs itineraryError to be set. Offline when the dialog is shown gives the no-connection
	 * message; online, a merchandise-only trip takes precedence over the server message.
	 */
	private void showErrorDialog() {
		String errorMessage = getStringRes(StringIds.noConnectionErrorMessage);
		boolean isConnectedToInternet = DeltaApplication.isConnectedToInternet();

		if (isConnectedToInternet) {
			if (itineraryError.isMerchandiseOnly()) {
				errorMessage = getStringRes(StringResources.merchandiseOnlyTripError);
			} else {
				errorMessage = itineraryError.getErrorMessage();
			}
		}

		// Link markup in the message is split into a key-to-URL map and plain text, and the
		// spannable makes each key clickable through getSpanBehaviourMap.
		Map<String, String> urlMap = LinkTextFormatter.parseLinkMap(errorMessage);
		String replacedErrorMsg = LinkTextFormatter.stripLinkTags(errorMessage);
		SpannableString htmlMsg = LinkTextFormatter.buildSpannableText(getContext(), replacedErrorMsg, getSpanBehaviourMap(urlMap), false);

		// Stored before show so a link listener can close this dialog.
		customErrorAlertDialog = DialogHelper.createDialog(
				getContext(), htmlMsg, itineraryError.getErrorTitle(), StringResources.ok, true, null);
		customErrorAlertDialog.show();

		// Tracks the message actually chosen, whether it is the offline text, the merchandise text
		// or the server text.
		customerFindTripPresenter.trackEvent("my_trips", errorMessage);
	}

	/**
	 * Every key shares one listener, which looks up its URL in urlMap, opens it in the embedded
	 * web activity and closes the error dialog. An empty urlMap gives an empty map, so nothing is
	 * clickable.
	 */
	private Map<String, LinkClickListener> getSpanBehaviourMap(Map<String, String> urlMap) {
		LinkClickListener linkClickListener = urlKey -> {
			invokeLink(urlMap.get(urlKey));
			DialogHelper.dismissDialog(customErrorAlertDialog);
		};

		Map<String, LinkClickListener> spanBehaviorMap = new HashMap<>();
		CollectionUtils2.forEach(entry -> spanBehaviorMap.put(entry.getKey(), linkClickListener), urlMap.entrySet());
		return spanBehaviorMap;
	}

	private void invokeLink(String url) {
		Intent intent = new Intent(this.getContext(), DeltaEmbeddedWeb.class);
		intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20);
		intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, url);
		this.getContext().startActivity(intent);
	}

	/**
	 * Opens the details activity directly with the pnr extra, unlike navigateToTripOverview, which
	 * goes through the bottom-bar activity.
	 */
	private void navigateToTripDetails(String pnr) {
		Bundle bundle = new Bundle();
		bundle.putString("com.cynorix.mobile.android.pnr", pnr);
		Intent intent = new Intent(activity, MyTripsDetailsActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	public void launchMyTrips() {
		DeltaAndroidUIUtils.launchMyDeltaTab(activity, MyDeltaTabs.MY_TRIPS_TAB);
	}
}
