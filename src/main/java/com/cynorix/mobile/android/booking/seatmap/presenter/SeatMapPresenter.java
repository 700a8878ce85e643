/*
 * Drives seat map loading and seat saving for one screen, turning Rx responses into calls on
 * SeatMapActivityViewListener. The two constructors choose the backend: one sets a SeatMapService
 * for the shopping, booking and flight-change paths, and the other sets a SeatMapDataSource for
 * the trips paths. Each public method uses only one backend, and the other field stays null, so
 * callers must build the presenter with the constructor that its methods need. Every request first
 * shows the progress dialog, and every observer hides it on both success and error. Errors on
 * service paths go through NetworkErrorResolver; on trips paths they are unpacked from
 * Rx2DorleFenException.
 */
package com.cynorix.mobile.android.booking.seatmap.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSaveSeatsRequest;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSeatMapRequest;
import com.cynorix.mobile.android.booking.seatmap.services.model.TripsSaveSeatResponse;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.TripsSeatMapError;
import com.cynorix.mobile.android.booking.seatmap.services.SeatMapService;
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapFlightChangeResponseModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapResponseModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatsFlightChangeRequestModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatsRequestModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponse;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel;
import com.cynorix.mobile.android.booking.seatmap.view.SeatMapActivityViewListener;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapRequestPayload;
import com.cynorix.mobile.android.util.InputValidator;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;

import io.reactivex.Observer;

import kotlin.Unit;

import networkerror.NetworkErrorResolver;

import org.apache.commons.lang3.StringUtils;

public class SeatMapPresenter {

    private final SeatMapActivityViewListener seatMapViewListener;
    /**
     * Set only by the service constructor, and null when the presenter was built with a
     * SeatMapDataSource.
     */
    private SeatMapService seatMapService;
    /**
     * Set only by the data source constructor, and null when the presenter was built with a
     * SeatMapService.
     */
    private SeatMapDataSource seatMapDataSource;
    /**
     * Starts at 1. It is only stored and returned through its getter and setter, and no request in
     * this class reads it.
     */
    private int pricingOptionIdSelected = 1;

    public SeatMapPresenter(SeatMapService seatMapService, SeatMapActivityViewListener seatMapViewListener) {
        this.seatMapService = seatMapService;
        this.seatMapViewListener = seatMapViewListener;
    }
    public SeatMapPresenter(SeatMapDataSource seatMapDataSource, SeatMapActivityViewListener seatMapViewListener) {
        this.seatMapDataSource = seatMapDataSource;
        this.seatMapViewListener = seatMapViewListener;
    }


    /**
     * Routes on client: "shopping" goes to the logical seat map and "booking" to the interactive
     * one. For any other value, null included, the progress dialog is shown but no request starts,
     * so no observer will hide it.
     */
    public void loadSeatMap(boolean isFlightChangeEnabled, @NonNull SeatMapRequestPayload seatMapRequestPayload, String client, @Nullable String changeId) {
        seatMapViewListener.showProgressDialog();
        if ("shopping".equals(client)) {
            loadLogicalSeatMap(isFlightChangeEnabled, changeId, seatMapRequestPayload);
        } else if ("booking".equals(client)) {
            loadInteractiveSeatMap(isFlightChangeEnabled, changeId, seatMapRequestPayload);
        }
    }

    private void loadLogicalSeatMap(boolean isFlightChangeEnabled, String changeId, SeatMapRequestPayload seatMapRequestPayload) {
        // A null changeId means no flight change. Only when a change id is present is the overload
        // taking isFlightChangeEnabled and changeId used. Both branches return a
        // SeatMapResponseModel and share one observer type.
        if (changeId == null) {
            seatMapService.getLogicalSeatMap(seatMapRequestPayload).subscribe(getSeatMapObserver());
        } else {
            seatMapService.getLogicalSeatMap(isFlightChangeEnabled, changeId, seatMapRequestPayload).subscribe(getSeatMapObserver());
        }
    }

    private void loadInteractiveSeatMap(boolean isFlightChangeEnabled, String changeId, SeatMapRequestPayload seatMapRequestPayload) {
        // Unlike the logical path, the flight-change call here yields a SeatMapResponse wrapper,
        // so it needs the observer that unwraps getBody.
        if (changeId == null) {
            seatMapService.getInteractiveSeatMap(seatMapRequestPayload).subscribe(getSeatMapObserver());
        } else {
            seatMapService.getInteractiveSeatMap(isFlightChangeEnabled, changeId, seatMapRequestPayload).subscribe(getSeatMapForFlightChangeObserver());
        }
    }

    @NonNull
    private Observer<SeatMapResponseModel> getSeatMapObserver() {

        return new ResponseObserver<SeatMapResponseModel>() {
            @Override
            public void onError(@NonNull Throwable error) {
                seatMapViewListener.hideProgressDialog();
                Optional<NetworkError> networkError = NetworkErrorResolver.resolve(error);
                // When resolve gives an absent value, no error dialog appears and the failure only
                // ends the progress indicator.
                if (networkError.isPresent()) {
                    seatMapViewListener.showErrorDialog(networkError.get());
                }
            }

            @Override
            public void onNext(SeatMapResponseModel seatMapResponseModel) {
                // The success callback runs before the progress dialog is hidden, which is the
                // reverse of the order in the save observers.
                seatMapViewListener.onLoadSeatMapSuccessCallback(seatMapResponseModel);
                seatMapViewListener.hideProgressDialog();
            }
        };
    }

    @NonNull
    private Observer<SeatMapResponse> getSeatMapForFlightChangeObserver() {
        return new ResponseObserver<SeatMapResponse>() {
            @Override
            public void onError(@NonNull Throwable error) {
                seatMapViewListener.hideProgressDialog();
                Optional<NetworkError> networkError = NetworkErrorResolver.resolve(error);
                if (networkError.isPresent()) {
                    seatMapViewListener.showErrorDialog(networkError.get());
                }
            }

            @Override
            public void onNext(SeatMapResponse seatMapResponse) {
                // Passes the unwrapped body to the same success callback as the non-change path,
                // so the view handles both responses through one method.
                seatMapViewListener.onLoadSeatMapSuccessCallback(seatMapResponse.getBody());
                seatMapViewListener.hideProgressDialog();
            }
        };
    }

    public int getPricingOptionIdSelected() {
        return pricingOptionIdSelected;
    }

    public void setPricingOptionIdSelected(int pricingOptionIdSelected) {
        this.pricingOptionIdSelected = pricingOptionIdSelected;
    }

    /**
     * Uses seatMapService, so it requires the service constructor.
     */
    public void saveSeats(@NonNull SaveSeatsRequestModel saveSeatsRequestModel) {
        seatMapViewListener.showProgressDialog();
        seatMapService.saveSeats(saveSeatsRequestModel).subscribe(getSaveSeatMapObserver());
    }

    /**
     * Sends the request to saveSeatsForFlightChange and reports through the flight-change success
     * callback, not the plain save callback.
     */
    public void saveInteractiveSeats(@NonNull SaveSeatsFlightChangeRequestModel saveSeatsFlightChangeRequestModel) {
        seatMapViewListener.showProgressDialog();
        seatMapService.saveSeatsForFlightChange(saveSeatsFlightChangeRequestModel).subscribe(getSaveSeatMapFlightChangeObserver());
    }

    @NonNull
    private Observer<SaveSeatMapResponseModel> getSaveSeatMapObserver() {

        return new ResponseObserver<SaveSeatMapResponseModel>() {
            @Override
            public void onError(@NonNull Throwable error) {
                seatMapViewListener.hideProgressDialog();
                Optional<NetworkError> networkError = NetworkErrorResolver.resolve(error);
                if (networkError.isPresent()) {
                    seatMapViewListener.showErrorDialog(networkError.get());
                }
            }

            @Override
            public void onNext(SaveSeatMapResponseModel saveSeatMapResponseModel) {
                // Hides the dialog before the callback, so the progress dialog is already gone
                // when the view reacts to the saved seats.
                seatMapViewListener.hideProgressDialog();
                seatMapViewListener.onSaveSeatMapSuccessCallback(saveSeatMapResponseModel);
            }
        };
    }

    @NonNull
    private Observer<SaveSeatMapFlightChangeResponseModel> getSaveSeatMapFlightChangeObserver() {
        return new ResponseObserver<SaveSeatMapFlightChangeResponseModel>() {
            @Override
            public void onError(@NonNull Throwable error) {
                seatMapViewListener.hideProgressDialog();
                Optional<NetworkError> networkError = NetworkErrorResolver.resolve(error);
                if (networkError.isPresent()) {
                    seatMapViewListener.showErrorDialog(networkError.get());
                }
            }

            @Override
            public void onNext(SaveSeatMapFlightChangeResponseModel saveSeatMapResponseModel) {
                seatMapViewListener.hideProgressDialog();
                seatMapViewListener.onSaveSeatMapFlightChangeSuccessCallback(saveSeatMapResponseModel);
            }
        };
    }

    /**
     * Trips overload. It uses seatMapDataSource and captures pnrResponse in the observer, so the
     * loaded map can be updated from the booking record before the view sees it.
     */
    public void loadSeatMap(@NonNull TripsSeatMapRequest interactiveSeatMapRequest, GetPNRResponse pnrResponse) {
        seatMapViewListener.showProgressDialog();
        seatMapDataSource.fetchInteractiveSeatMapForTripsViaRXSingle(interactiveSeatMapRequest).subscribe(getSeatMapForTripsObserver(pnrResponse));
    }

    @NonNull
    private Observer<SeatMapResponse> getSeatMapForTripsObserver(GetPNRResponse pnrResponse) {
        return new ResponseObserver<SeatMapResponse>() {
            @Override
            public void onError(@NonNull Throwable error) {
                seatMapViewListener.hideProgressDialog();
                // Details appear only for an Rx2DorleFenException whose error is non-null. Any
                // other failure still opens the dialog, but with null.
                Optional<NetworkError> networkError = Optional.absent();
                if (error instanceof Rx2DorleFenException) {
                    // getError must hold a TripsSeatMapError here, or this cast throws inside
                    // onError.
                    TripsSeatMapError dorleFenError = (TripsSeatMapError) ((Rx2DorleFenException) error).getError();
                    if (dorleFenError != null) {
                        networkError = Optional.of(new NetworkError(dorleFenError.getErrorCode(), dorleFenError.getErrorMessage(), dorleFenError.getErrorHeader()));
                    }
                }
                seatMapViewListener.showErrorDialog(networkError.isPresent() ? networkError.get() : null);
            }

            @Override
            public void onNext(SeatMapResponse seatMapResponse) {
                seatMapViewListener.hideProgressDialog();
                // There are three outcomes: a present body is updated and delivered; a missing
                // body with a non-empty error message shows that error; and when both are missing,
                // the progress dialog is hidden and nothing else happens.
                if (seatMapResponse.getBody() != null) {
                    // Changes the response body in place before the success callback, so the view
                    // receives flights already updated from pnrResponse.
                    seatMapResponse.getBody().updateFlightsFromGetPNRResponse(pnrResponse);
                    seatMapViewListener.onLoadSeatMapSuccessCallback(seatMapResponse.getBody());
                } else if (!InputValidator.isEmpty(seatMapResponse.getErrorMessage())) {
                    seatMapViewListener.showErrorDialog(new NetworkError(seatMapResponse.getErrorCode(), seatMapResponse.getErrorMessage(), seatMapResponse.getErrorHeader()));
                }
            }
        };
    }

    /**
     * Trips save path. It uses seatMapDataSource, so it requires the data source constructor.
     */
    public void tripsSaveSeats(@NonNull TripsSaveSeatsRequest request) {
        seatMapViewListener.showProgressDialog();
        seatMapDataSource.fetchSaveSeatsForTripsViaRXSingle(request).subscribe(getTripsSaveSeatMapObserver());
    }

    @NonNull
    private Observer<TripsSaveSeatResponse> getTripsSaveSeatMapObserver() {
        return new ResponseObserver<TripsSaveSeatResponse>() {
            @Override
            public void onError(@NonNull Throwable error) {
                seatMapViewListener.hideProgressDialog();
                // Unpacks the error the same way as the trips load observer: a dialog always
                // opens, with details only for an Rx2DorleFenException that holds a non-null
                // TripsSeatMapError.
                Optional<NetworkError> networkError = Optional.absent();
                if (error instanceof Rx2DorleFenException) {
                    TripsSeatMapError dorleFenError = (TripsSeatMapError) ((Rx2DorleFenException) error).getError();
                    if (dorleFenError != null) {
                        networkError = Optional.of(new NetworkError(dorleFenError.getErrorCode(), dorleFenError.getErrorMessage(), dorleFenError.getErrorHeader()));
                    }
                }
                seatMapViewListener.showErrorDialog(networkError.isPresent() ? networkError.get() : null);
            }

            @Override
            public void onNext(TripsSaveSeatResponse tripsSaveSeatResponse) {
                seatMapViewListener.hideProgressDialog();
                // An advisory counts only when its message is non-empty. An advisory with a null
                // or empty message goes straight to the success callback, as if there were no
                // advisory.
                if (tripsSaveSeatResponse.getAdvisoryMessage() != null && StringUtils.isNotEmpty(tripsSaveSeatResponse.getAdvisoryMessage().getErrorMessage())) {
                    // The success callback runs once the advisory dialog is dismissed
                    seatMapViewListener.showErrorDialog(new NetworkError(tripsSaveSeatResponse.getAdvisoryMessage().getErrorCode(),
                            tripsSaveSeatResponse.getAdvisoryMessage().getErrorMessage(),
                            tripsSaveSeatResponse.getAdvisoryMessage().getErrorHeader()),
                            () -> {
                                seatMapViewListener.onSaveSeatMapForTripsSuccessCallback(tripsSaveSeatResponse);
                                // Returns Unit.INSTANCE because the lambda implements a Kotlin
                                // function type that returns Unit.
                                return Unit.INSTANCE;
                            });
                } else {
                    seatMapViewListener.onSaveSeatMapForTripsSuccessCallback(tripsSaveSeatResponse);
                }
            }
        };
    }
}
