/*
 * Wraps EbpService for reading boarding passes and starting their retrieval, and passes its local
 * broadcasts back to callers. The synchronous queries go straight to the service.
 * loadBoardingPasses registers one EbpResultReceiver on the application's LocalBroadcastManager,
 * and refreshBoardingPasses unregisters it when it is given the same listener. The ebpReceiver
 * field is the only mutable state. It holds the latest registration, which refreshBoardingPasses
 * reads, so loadBoardingPasses has to run first.
 */
package com.cynorix.mobile.android.mirivik.di.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.boardingpass.models.BoardingPass;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import com.cynorix.mobile.android.mirivik.services.EbpService;
import com.cynorix.mobile.android.mirivik.services.EbpTripInfo;

import java.util.List;

import app.mirivik.MiriVikBoardingPassRepository;
import app.mirivik.MiriVikBoardingPassRepository.MiriVikBoardingPassCallback;
import resources.StringIds;

/**
 * Connects the Today Mode boarding pass contract to EbpService, and turns the local render
 * broadcasts into calls on a MiriVikBoardingPassCallback.
 */
public class BoardingPassRepositoryImpl implements MiriVikBoardingPassRepository {

    private final EbpService service;
    private final Context appContext;
    private EbpResultReceiver ebpReceiver;

    public BoardingPassRepositoryImpl(EbpService service, Context context) {
        this.service = service;
        // Only the application context is kept, so this object never holds on to the context it
        // was given.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public List<MiriVikBoardingPass> getBoardingPasses(String confirmationNumber) {
        // The service result goes straight to the mapper. Nothing here filters or sorts it.
        List<BoardingPass> ebps = service.getBoardingPasses(confirmationNumber);
        // Each BoardingPass from the service becomes one MiriVikBoardingPass, with its fields
        // copied one to one.
        return CollectionUtils2.mapList(BoardingPassRepositoryImpl::toMiriVikBoardingPass, ebps);
    }

    /**
     * Copies each field through the builder from the matching getter. The one exception is
     * tsaBiometricsBadge, which takes the result of shouldDisplayTsaBiometricsBadge.
     */
    private static MiriVikBoardingPass toMiriVikBoardingPass(BoardingPass ebp) {
        return new MiriVikBoardingPass.Builder()
                .customerId(ebp.getCustomerId())
                .origin(ebp.getOrigin())
                .confirmationNumber(ebp.getConfirmationNumber())
                .destination(ebp.getDestination())
                .boardingTime(ebp.getBoardingTime())
                .boardingPassImageUniqueId(ebp.getBoardingPassImageUniqueId())
                .intlRemark(ebp.getIntlRemark())
                .tsaPrecheck(ebp.getTSAPrecheck())
                .zone(ebp.getZone())
                .barCode(ebp.getBarCode())
                .flightNumber(ebp.getFlightNumber())
                .seatNumber(ebp.getSeatNumber())
                .skyPriority(ebp.getSkyPriority())
                .startColor(ebp.getStartColor())
                .endColor(ebp.getEndColor())
                .angle(ebp.getAngle())
                .precheckCode(ebp.getPrecheckCode())
                .tsaBiometricsBadge(ebp.shouldDisplayTsaBiometricsBadge())
                .flyReadyBadge(ebp.getFlyReadyBadge())
                .flyReadyBadgeBackgroundColor(ebp.getFlyReadyBadgeBackgroundColor())
                .cabinName(ebp.getCabinName())
                .build();
    }

    @Override
    public void markCheckedIn(String confirmationNumber, String departureAirport) {
        // Delegates to retrieveEbpForTrip with a null third argument. Nothing is returned, and no
        // check-in state is stored here.
        service.retrieveEbpForTrip(confirmationNumber, departureAirport, null);
    }

    @Override
    public void updatePassengerList(String pnr, List<String> passengerList) {
        // The PNR and the passenger list go unchanged to storeCustomerIds.
        service.storeCustomerIds(pnr, passengerList);
    }

    @Override
    public boolean hasBoardingPasses() {
        return service.hasSavedEbp();
    }

    @Override
    public void loadBoardingPasses(@NonNull MiriVikBoardingPassCallback listener) {
        // The success and failure actions share one filter, so a single receiver handles either
        // outcome.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cynorix.mobile.android.renderEbp");
        intentFilter.addAction("com.cynorix.mobile.android.renderEbpFailure");

        // Only the most recent receiver is kept. Any receiver from an earlier call is
        // unregistered first.
        if (ebpReceiver != null) {
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(ebpReceiver);
        }
        ebpReceiver = new EbpResultReceiver(listener);

        // The registration stays until refreshBoardingPasses is called with the same listener, or
        // until the next loadBoardingPasses call replaces it.
        LocalBroadcastManager.getInstance(appContext).registerReceiver(ebpReceiver, intentFilter);
    }

    @Override
    public boolean refreshBoardingPasses(@NonNull MiriVikBoardingPassCallback listener) {
        // Compares with equals against the listener held by the current receiver. A different
        // listener leaves the registration in place and returns false. After unregistering, the
        // field still holds the old receiver.
        if (listener.equals(ebpReceiver.getListener())) {
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(ebpReceiver);
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldShowBoardingPass(EbpTripInfo tripInfo) {
        // True here means the service reports that this trip needs an updated boarding pass.
        return service.needsUpdatedEbp(tripInfo);
    }

    /**
     * Static nested class that holds only the callback, so it keeps no reference to the
     * repository.
     */
    private static class EbpResultReceiver extends BroadcastReceiver {

        private final MiriVikBoardingPassCallback listener;

        public EbpResultReceiver(MiriVikBoardingPassCallback listener) {
            this.listener = listener;
        }

        public MiriVikBoardingPassCallback getListener() {
            return listener;
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than renderEbp is handled as a failure. With the filter above, that
            // action can only be renderEbpFailure.
            if (intent.getAction().equals("com.cynorix.mobile.android.renderEbp")) {
                listener.onSuccess();
            } else {
                // The failure reason starts as the string resource and is replaced by the
                // ebpRetrievalFailed extra when the intent carries one.
                String reason = context.getResources().getString(
                        StringIds.ebpRetrievalFailedMessage);

                if (intent.hasExtra("com.cynorix.mobile.android.ebpRetrievalFailed")) {
                    reason = intent.getExtras().getString(
                            "com.cynorix.mobile.android.ebpRetrievalFailed");
                }

                listener.onFailure(reason);
            }
        }
    }

}
