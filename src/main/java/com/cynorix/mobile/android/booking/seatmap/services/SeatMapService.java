package com.cynorix.mobile.android.booking.seatmap.services;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.booking.seatmap.services.apiclient.SaveSeatsApiClient;
import com.cynorix.mobile.android.booking.seatmap.services.apiclient.SeatMapApiClient;
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapFlightChangeResponseModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapResponseModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatsFlightChangeRequestModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatsRequestModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapRequestPayload;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponse;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The seat map calls of the shopping and booking seat map screen: the logical or interactive map
 * of a flight (at the link a flight change gives, when it gives one) and saving the picked seats.
 * Calls run on the IO scheduler and answer on the main thread.
 */
public class SeatMapService {

    private final SeatMapApiClient seatMapApiClient;
    private final SaveSeatsApiClient saveSeatsApiClient;
    private final SeatMapDataSource seatMapDataSource;
    private final ToggleManager togglesManager;

    public SeatMapService(SeatMapApiClient seatMapApiClient, SaveSeatsApiClient saveSeatsApiClient,
                          SeatMapDataSource seatMapDataSource, ToggleManager togglesManager) {
        this.seatMapApiClient = seatMapApiClient;
        this.saveSeatsApiClient = saveSeatsApiClient;
        this.seatMapDataSource = seatMapDataSource;
        this.togglesManager = togglesManager;
    }

    public Observable<SeatMapResponseModel> getLogicalSeatMap(SeatMapRequestPayload payload) {
        return onMain(seatMapApiClient.getLogicalSeatMap(payload));
    }

    /** With flight change on, the map is asked at the given path; otherwise at the default one. */
    public Observable<SeatMapResponseModel> getLogicalSeatMap(boolean isFlightChangeEnabled, String requestedPath,
                                                              SeatMapRequestPayload payload) {
        return isFlightChangeEnabled && requestedPath != null
                ? onMain(seatMapApiClient.getLogicalSeatMap(requestedPath, payload))
                : getLogicalSeatMap(payload);
    }

    public Observable<SeatMapResponseModel> getInteractiveSeatMap(SeatMapRequestPayload payload) {
        return onMain(seatMapApiClient.getInteractiveSeatMap(payload));
    }

    /** The map at the given path, wrapped in a body; without flight change, the default map wrapped the same way. */
    public Observable<SeatMapResponse> getInteractiveSeatMap(boolean isFlightChangeEnabled, String requestedPath,
                                                             SeatMapRequestPayload payload) {
        if (isFlightChangeEnabled && requestedPath != null) {
            return onMain(seatMapApiClient.getInteractiveSeatMap(requestedPath, payload));
        }
        return getInteractiveSeatMap(payload).map(body -> new SeatMapResponse(body, null, null, null));
    }

    public Observable<SaveSeatMapResponseModel> saveSeats(SaveSeatsRequestModel request) {
        return onMain(saveSeatsApiClient.saveSeats(request));
    }

    public Observable<SaveSeatMapFlightChangeResponseModel> saveSeatsForFlightChange(SaveSeatsFlightChangeRequestModel request) {
        return onMain(saveSeatsApiClient.saveSeatsForFlightChange(request));
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
