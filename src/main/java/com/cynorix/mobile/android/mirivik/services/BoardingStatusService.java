/*
 * Unpacks a BoardingStatusRequest into its flight, depart date, origin code and destination code
 * and passes them, in that order, to ConnectedCabinApiClient.fetchBoardingStatus.
 */
package com.cynorix.mobile.android.mirivik.services;

import com.cynorix.mobile.android.core.domain.boarding.request.BoardingStatusRequest;
import com.cynorix.mobile.android.core.domain.boarding.response.BoardingStatusResponse;

import io.reactivex.Observable;

import connectedcabin.ConnectedCabinApiClient;

public class BoardingStatusService {
    private final ConnectedCabinApiClient repository;

    public BoardingStatusService(ConnectedCabinApiClient repository) {
        this.repository = repository;
    }

    /**
     * The client's Observable is returned unchanged; nothing here caches, maps or handles errors,
     * so subscribers get exactly what the client emits or fails with.
     */
    public Observable<BoardingStatusResponse> getBoardingStatus(BoardingStatusRequest request)  {
        return repository.fetchBoardingStatus(request.getFlight(), request.getDepartDate(), request.getOriginAirportCode(),
                request.getDestinationAirportCode());
    }
}
