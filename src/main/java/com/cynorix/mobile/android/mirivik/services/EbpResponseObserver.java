/*
 * Receives the raw body of an ebp retrieval call and turns it into saved boarding passes plus a
 * ready broadcast, or into a failure broadcast. A feature flag decides how the body is parsed:
 * either as a CheckInResponse that is mapped to BoardingPass objects and saved through EbpService,
 * or by handing it to the shared JSONResponseFactory with EbpService set as its action. On error
 * it resolves a NetworkError and records the message with analytics. For one specific error code
 * it re-sends the request through EbpService.retrieveEbpOci and subscribes itself again; otherwise
 * it broadcasts the failure.
 */
package com.cynorix.mobile.android.mirivik.services;

import app.analytics.AnalyticsFacade;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import checkin.BoardingPassMapper;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.boardingpass.models.BoardingPass;
import com.cynorix.mobile.android.core.domain.checkin.response.CheckInResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

import json.GsonProvider;

import networkerror.NetworkErrorParser;

import okhttp3.ResponseBody;

public class EbpResponseObserver implements Observer<ResponseBody> {
    private static final String TAG = "m";
    private EbpBroadcaster broadcaster;
    private EbpService ebpService;
    private AnalyticsFacade analytics;
    private Resources resources;
    /**
     * The confirmation number and origin are kept only so onError can repeat the request with the
     * same values.
     */
    private String confirmationNumber;
    private String origin;

    protected EbpResponseObserver(EbpBroadcaster ebpBroadcaster, EbpService ebpRequester,
                                  AnalyticsFacade ebpTracker, Resources resources,
                                  String confirmationNumber, String origin) {
        broadcaster = ebpBroadcaster;
        ebpService = ebpRequester;
        analytics = ebpTracker;
        this.resources = resources;
        this.confirmationNumber = confirmationNumber;
        this.origin = origin;
    }

    /**
     * JSONResponseFactory holds its action statically, so the service is set right before parsing;
     * this makes the parse run with this service and not one left behind by an earlier call. The
     * ready broadcast is sent only after parsing returns.
     */
    private void handleEbpResponse(@NonNull String responseString) {
        JSONResponseFactory.setEbpAction(ebpService);
        JSONResponseFactory.parseOCIResponse(responseString);
        broadcaster.broadcastEbpReady();
    }

    private void handleCheckInResponse(@NonNull String responseString) {
        CheckInResponse checkInResponse = GsonProvider.getGson().fromJson(responseString, CheckInResponse.class);
        // An advisory in the response is treated as a failure: its message is broadcast, and no
        // passes are saved and no ready event is sent.
        if (checkInResponse != null && checkInResponse.getAdvisoryDetail() != null) {
            broadcaster.broadcastFailure(checkInResponse.getAdvisoryDetail().getErrorMessage());
            return;
        }

        // Null entries from the mapper are skipped and each other pass is saved through
        // EbpService. One ready broadcast follows, even when nothing was saved.
        List<BoardingPass> boardingPasses = new BoardingPassMapper().toBoardingPasses(checkInResponse);
        for (int i = 0; i < boardingPasses.size(); i++) {
            BoardingPass boardingPass = boardingPasses.get(i);
            if (boardingPass != null) {
                ebpService.save(boardingPass);
            }
        }
        broadcaster.broadcastEbpReady();
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // ResponseBody.string() reads and consumes the body, so it is read once here and the
            // string is passed on.
            String responseString = responseBody.string();
            // An empty body or an IOException is broadcast as a failure.
            if (!StringUtils2.isEmpty(responseString)) {
                // The same flag makes EbpService.retrieveEbpForTrip send its request through the
                // data source instead of EbpOciApi, so on that path the parser picked here matches
                // the request that was made.
                if (DeltaApplication.environmentsManager.isFeatureEnabled("zulu_checkin_retrieve_ebp")) {
                    handleCheckInResponse(responseString);
                } else {
                    handleEbpResponse(responseString);
                }
            } else {
                broadcaster.broadcastFailure("");
            }
        } catch (IOException ioException) {
            ErrorLogger.logError(TAG, ioException);
            broadcaster.broadcastFailure("");
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable error) {
        Optional<NetworkError> optional = NetworkErrorParser.resolve(error);
        if (!optional.isPresent() && error instanceof Rx2DorleFenException) {
            // Fall back to the error carried by the exception itself.
            Rx2DorleFenException dorleFenException = (Rx2DorleFenException) error;
            if (dorleFenException.getError() != null && dorleFenException.getError() instanceof NetworkError) {
                Optional<NetworkError> errorOptional = Optional.of((NetworkError) dorleFenException.getError());
                optional = errorOptional;
            }
        }
        // When no NetworkError is resolved, the message stays empty, and that empty string is both
        // tracked and broadcast.
        String resolvedError = "";
        if (optional.isPresent()) {
            resolvedError = optional.get().getErrorMessage(resources);
        }
        analytics.trackErrorMessage("today", resolvedError);
        // For this error code no failure is broadcast. The request is re-sent through
        // retrieveEbpOci with this same observer, so its response or error comes back here through
        // onNext or onError.
        if (optional.isPresent() && "CKNSEAMLESS".equals(optional.get().getErrorCode())) {
            ebpService.retrieveEbpOci(confirmationNumber, origin, this);
        } else {
            broadcaster.broadcastFailure(resolvedError);
        }
    }

    /**
     * The disposable is not kept, so the subscription cannot be cancelled from this observer.
     */
    @Override
    public void onSubscribe(Disposable disposable) {

    }

}
