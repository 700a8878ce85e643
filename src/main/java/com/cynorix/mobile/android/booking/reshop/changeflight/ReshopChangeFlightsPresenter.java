/*
 * Coordinates the change-flight screen between the view, the shared ReshopFlightManager and
 * ReshopService. Each edit (adding, removing or selecting a flight, or a new origin or
 * destination) updates the manager, pushes the refreshed list to the view and re-checks whether
 * the action buttons may be enabled. The row being edited during an airport search is held in a
 * field between the start of the search and its result. The offers request validates every flight,
 * calls the service, and then either starts the offers flow or shows an error dialog.
 */
package com.cynorix.mobile.android.booking.reshop.changeflight;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.network.errors.ErrorConverter;
import com.cynorix.mobile.android.basemodule.network.exceptions.DuplicateRequestException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.SimpleObserver;
import com.cynorix.mobile.android.booking.reshop.ReshopFlightManager;
import com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerListener;
import com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel;
import com.cynorix.mobile.android.booking.reshop.services.ReshopService;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;
import com.cynorix.mobile.android.booking.reshop.tracking.ReshopOmniture;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class ReshopChangeFlightsPresenter {

	private static final String TAG = ReshopChangeFlightsPresenter.class.getSimpleName();
	/**
	 * When a response's errorCode equals this value, the same-day dialog is shown instead of the
	 * offers flow.
	 */
	private static final String SAME_DAY_TRAVEL_ERROR_CODE = "SL999901";
	private final ReshopService reshopService;
	private final ReshopFlightManager reshopFlightManager;
	private final ReshopModel reshopModel;
	private final ReshopChangeFlightView changeFlightView;
	/**
	 * Set when an airport search or calendar starts and cleared after an origin or destination
	 * update. When it is null, a later update with no explicit row is ignored.
	 */
	private ReshopFlightDetailsViewModel detailsViewModelToModify = null;
	private final ReshopOmniture reshopOmniture;

	public ReshopChangeFlightsPresenter(@NonNull ReshopModel reshopModel, @NonNull ReshopChangeFlightView changeFlightView,
		@NonNull ReshopFlightManager reshopFlightManager, @NonNull ReshopService reshopService, @NonNull ReshopOmniture reshopOmniture) {
		this.reshopModel = reshopModel;
		this.changeFlightView = changeFlightView;
		this.reshopFlightManager = reshopFlightManager;
		this.reshopService = reshopService;
		this.reshopOmniture = reshopOmniture;
	}

	public ReshopChangeFlightViewModel getChangeFlightsViewModel() {
		return new ReshopChangeFlightViewModel(reshopModel, reshopOmniture);
	}

	public ReshopDisclaimerViewModel getDisclaimerViewModel(Resources resources, ReshopDisclaimerListener disclaimerListener) {
		return new ReshopDisclaimerViewModel(reshopModel.getContent().getChangeFlight().getDisclaimer(), resources, disclaimerListener);
	}

	public void startAirportSearch(int requestCode, ReshopFlightDetailsViewModel detailsViewModelToModify) {
		this.detailsViewModelToModify = detailsViewModelToModify;
		changeFlightView.startPredictiveCitySearch(requestCode, detailsViewModelToModify);
	}

	public void startFlightDateCalendar(ReshopFlightDetailsViewModel reshopFlightDetailsViewModel) {
		this.detailsViewModelToModify = reshopFlightDetailsViewModel;
		changeFlightView.startFlightDateSelection(reshopFlightDetailsViewModel.getSearchDepartureDate(),
			reshopFlightDetailsViewModel.getFlightItemIndex());
	}

	public void updateDetailOrigin(String airportCode, @Nullable ReshopFlightDetailsViewModel detailsViewModelToModify) {
		// A row passed by the caller wins; otherwise the row remembered by startAirportSearch is
		// used.
		ReshopFlightDetailsViewModel viewModel = detailsViewModelToModify == null ? this.detailsViewModelToModify : detailsViewModelToModify;
		if (viewModel != null) {
			reshopFlightManager.updateFlightSearchOrigin(viewModel.getFlightItemIndex(), airportCode);
			changeFlightView.onFlightDataUpdate(reshopFlightManager.getReshopFlights());
			changeFlightView.enableActionButtons(reshopFlightManager.hasValidSelectedFlightOriginDestinations());
			this.detailsViewModelToModify = null;
		}
	}

	public void updateDetailDestination(String airportCode, @Nullable ReshopFlightDetailsViewModel detailsViewModelToModify) {
		// Same row resolution as updateDetailOrigin: the given row, else the remembered one.
		ReshopFlightDetailsViewModel viewModel = detailsViewModelToModify == null ? this.detailsViewModelToModify : detailsViewModelToModify;
		if (viewModel != null) {
			reshopFlightManager.updateFlightSearchDestination(viewModel.getFlightItemIndex(), airportCode);
			changeFlightView.onFlightDataUpdate(reshopFlightManager.getReshopFlights());
			changeFlightView.enableActionButtons(reshopFlightManager.hasValidSelectedFlightOriginDestinations());
			this.detailsViewModelToModify = null;
		}
	}

	// the add flight text is shown while fewer than 6 flights are listed
	public void loadFlights() {
		changeFlightView.showAddFlightsText(reshopFlightManager.getReShopFlightCount() < 6);
		changeFlightView.loadFlights(reshopFlightManager.getReshopFlights());
		changeFlightView.enableActionButtons(reshopFlightManager.hasValidSelectedFlightOriginDestinations());
	}

	public void addNewFlight() {
		reshopFlightManager.addFlight(new ReshopFlightDetailsViewModel());
		changeFlightView.onFlightDataUpdate(reshopFlightManager.getReshopFlights());
		// The add text is re-checked after each add; for example, five flights plus one gives six,
		// and the text is hidden.
		changeFlightView.showAddFlightsText(reshopFlightManager.getReShopFlightCount() < 6);
		changeFlightView.enableActionButtons(reshopFlightManager.hasValidSelectedFlightOriginDestinations());
		reshopOmniture.trackAddNewFlightTap();
	}

	public void removeFlight(ReshopFlightDetailsViewModel flightDetails) {
		// Only flights added on this screen can be removed; any other flight is left unchanged
		// with no feedback.
		if (flightDetails.isNewFlight()) {
			reshopFlightManager.removeFlight(flightDetails);
			changeFlightView.onFlightDataUpdate(reshopFlightManager.getReshopFlights());
			changeFlightView.showAddFlightsText(reshopFlightManager.getReShopFlightCount() < 6);
			changeFlightView.enableActionButtons(reshopFlightManager.hasValidSelectedFlightOriginDestinations());
		}
	}

	public void onFlightSelected(ReshopFlightDetailsViewModel flightDetails) {
		reshopFlightManager.selectFight(flightDetails.getFlightItemIndex());
		changeFlightView.onFlightDataUpdate(reshopFlightManager.getReshopFlights());
		changeFlightView.enableActionButtons(reshopFlightManager.hasValidSelectedFlightOriginDestinations());
	}

	public void getFlightOffers(boolean includeNonRefundable) {
		// Errors from an earlier attempt are cleared first, so the validation below marks only the
		// current problems, and the fragment's invalid count reflects them.
		reshopFlightManager.resetFlightErrors();
		if (reshopFlightManager.isValidFlightSearchInfoForAll()) {
			reshopOmniture.trackFindNewFlightsTap(reshopFlightManager.getSelectedFlights());
			// Progress is shown before subscribing; the observer hides it on a response or on most
			// errors.
			changeFlightView.showProgressDialog();
			reshopService.findReShopFlightOffers(reshopModel, reshopFlightManager.getSelectedFlights(), includeNonRefundable)
				.subscribe(getOffersObserver());
		} else {
			changeFlightView.showFlightValidationErrorDialog();
		}
	}

	private Observer<ResponseBody> getOffersObserver() {
		return new SimpleObserver<ResponseBody>() {

			@Override
			public void onNext(ResponseBody responseBody) {
				changeFlightView.hideProgressDialog();
				try {
					String reshopFlightsJson = responseBody.string();
					Optional<NetworkError> networkError = Optional.absent();
					// A plain substring test decides whether the body is parsed as a NetworkError,
					// so any body containing "errorCode" is parsed that way.
					if (StringUtils.neverNull(reshopFlightsJson).contains("errorCode")) {
						networkError = Optional.fromNullable(GsonFactory.create().fromJson(reshopFlightsJson, NetworkError.class));
					}

					if (networkError.isPresent() && SAME_DAY_TRAVEL_ERROR_CODE.equals(networkError.get().getErrorCode())) {
						changeFlightView.showSameDayChangeErrorDialog(networkError.get());
					} else {
						// Every other response, including one carrying a different error code, is
						// handed to the offers flow as the raw JSON.
						changeFlightView.startReShopOffersFlow(reshopFlightsJson);
					}
				} catch (Exception e) {
					// A failure to read or parse the body becomes a generic network-failure
					// dialog.
					CrashTracker.trackStackTrace(TAG, e);
					NetworkError networkError = NetworkError.networkFailureError();
					changeFlightView.showErrorDialog(networkError);
				}
			}

			@Override
			public void onError(Throwable e) {
				// A duplicate request ends handling here, with no tracking, no change to the
				// progress dialog and no error dialog.
				if (e instanceof DuplicateRequestException) {
					return;
				}
				reshopOmniture.trackChangeFlightError(reshopFlightManager.getSelectedFlights());
				changeFlightView.hideProgressDialog();
				Optional<NetworkError> networkErrorOpt = ErrorConverter.getNetworkError(e);
				// If the throwable cannot be turned into a NetworkError, no dialog is shown after
				// the progress dialog is hidden.
				if (networkErrorOpt.isPresent()) {
					changeFlightView.showErrorDialog(networkErrorOpt.get());
				}
			}
		};
	}

}
