/*
 * Adapts an EbpManager to the EbpService contract. The should-retrieve check, retrieval and
 * deletion are passed straight through, and stored passes are mapped into MiriVikBoardingPass
 * objects. A single pass can also be converted into a wearable pass and queued for the wear
 * service. Modification results arrive as local broadcasts: subscribing registers a receiver that
 * wraps the listener, and unsubscribing removes that receiver only when the same listener is
 * given. The application context is used for broadcast registration, while the wear call uses the
 * context it is handed.
 */
package com.cynorix.mobile.android.mirivik.di.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.boardingpass.models.BoardingPass;
import com.cynorix.mobile.android.boardingpass.service.EBPWearService;
import com.cynorix.mobile.android.boardingpass.service.WearableBoardingPass;
import com.cynorix.mobile.android.boardingpass.util.BoardingPassUtils;
import com.cynorix.mobile.android.mirivik.di.contract.EbpService;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import com.cynorix.mobile.android.mirivik.services.EbpManager;
import com.cynorix.mobile.android.mirivik.services.EbpParam;

import java.util.List;

/**
 * Implementation of ebp service
 */
public class EbpServiceImpl implements EbpService {

    private final EbpManager ebpManager;
    private final Context context;
    /**
     * Holds only the most recent receiver. Each subscribe overwrites it, and unsubscribe can only
     * ever remove the one held here.
     */
    private EbpModificationBroadcastReceiver ebpUpdateNotificationReceiver;

    public EbpServiceImpl(EbpManager ebpManager, Context context) {
        this.ebpManager = ebpManager;
        // Keeps the application context rather than the one passed in, so the stored reference
        // does not tie this service to a caller's activity lifetime.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean shouldRetrieveEbp(EbpParam ebpParam) {
        return ebpManager.shouldRetrieveEbp(ebpParam);
    }

    @Override
    public void retrieveEbp(String lastName, String recordLocator) {
        ebpManager.retrieveEbp(lastName, recordLocator);
    }

    @Override
    public void deleteBoardingPassOfUncheckedPassenger(String recordLocator, List<String> checkedInPassengerNameList) {
        ebpManager.deleteBoardingPassOfUncheckedPassenger(recordLocator, checkedInPassengerNameList);
    }

    @Override
    public List<MiriVikBoardingPass> getBoardingPasses(String recordLocator) {
        final List<BoardingPass> boardingPassesData = ebpManager.getBoardingPasses(recordLocator);
        // Each stored pass is mapped field by field. The argument order must match the
        // MiriVikBoardingPass constructor, because neighbouring values of the same type would be
        // swapped silently.
        return CollectionUtilities.map(boardingPass -> new MiriVikBoardingPass(
                        boardingPass.getCustomerId(),
                        boardingPass.getOrigin(),
                        boardingPass.getDestination(),
                        boardingPass.getBoardingTime(),
                        boardingPass.getBoardingPassImageUniqueId(),
                        boardingPass.getIntlRemark(),
                        boardingPass.getTSAPrecheck(),
                        boardingPass.getZone(),
                        boardingPass.getBarCode(),
                        boardingPass.getFlightNumber(),
                        boardingPass.getSeatNumber(),
                        boardingPass.getSkyPriority(),
                        boardingPass.getStartColor(),
                        boardingPass.getEndColor(),
                        boardingPass.getAngle(),
                        boardingPass.getPrecheckCode(),
                        boardingPass.shouldDisplayTsaBiometricsBadge()
                ),
                boardingPassesData);
    }

    @Override
    public void sendBoardingPassToWear(MiriVikBoardingPass boardingPass, Context context) {
        // Copies nine fields into the wearable pass in constructor order. The two boolean flags
        // come from the is-getters, not from the string getters used in the mapping above.
        WearableBoardingPass wearableBoardingPass = new WearableBoardingPass(
                boardingPass.getBarCode(),
                boardingPass.getZone(),
                boardingPass.getOrigin(),
                boardingPass.getDestination(),
                boardingPass.getFlightNumber(),
                boardingPass.getSeatNumber(),
                boardingPass.getBoardingTime(),
                boardingPass.isTSAPrecheck(),
                boardingPass.isSkyPriority()
        );
        // The service intent is built from a fresh empty Intent with null as its second argument.
        // It is then queued using the caller's context, not the stored application context.
        EBPWearService.enqueueWork(context, BoardingPassUtils.getServiceIntent(context, null, wearableBoardingPass, new Intent()));
    }

    @Override
    public void subscribeForEbpModification(EbpModificationListener ebpModificationListener) {
        // The filter covers both the success and the failure actions, so one receiver reports both
        // outcomes.
        IntentFilter ebpModificationFilter = new IntentFilter();
        ebpModificationFilter.addAction("com.cynorix.mobile.android.renderEbp");
        ebpModificationFilter.addAction("com.cynorix.mobile.android.renderEbpFailure");
        ebpUpdateNotificationReceiver = new EbpModificationBroadcastReceiver(ebpModificationListener);
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(ebpUpdateNotificationReceiver, ebpModificationFilter);
    }

    @Override
    public boolean unSubscribeForEbpModification(EbpModificationListener ebpModificationListener) {
        // Compares the given listener with the receiver's delegate using equals. A listener that
        // was not the last one subscribed returns false and nothing is unregistered. Calling this
        // before any subscribe reaches a null receiver reference here.
        if (ebpModificationListener.equals(ebpUpdateNotificationReceiver.getDelegate())) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(ebpUpdateNotificationReceiver);
            return true;
        }
        return false;
    }

    /**
     * Bridges local broadcasts to the listener, and exposes that listener so unsubscribe can check
     * it is removing the right receiver.
     */
    private static class EbpModificationBroadcastReceiver extends BroadcastReceiver {

        private final EbpModificationListener ebpModificationListener;

        public EbpModificationBroadcastReceiver(EbpModificationListener ebpModificationListener) {
            this.ebpModificationListener = ebpModificationListener;
        }

        public EbpModificationListener getDelegate() {
            return this.ebpModificationListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the render action counts as success. Any other action, which with the filter
            // above means the failure action, goes to onFailure.
            if (action.equals("com.cynorix.mobile.android.renderEbp")) {
                this.ebpModificationListener.onSuccess();
            } else {
                // The message defaults to the empty_string resource and is replaced by the
                // ebpRetrievalFailed extra when the intent carries one.
                String errorMessage = context.getResources().getString(R.string.empty_string);
                if (intent.hasExtra("com.cynorix.mobile.android.ebpRetrievalFailed")) {
                    errorMessage = intent.getExtras().getString("com.cynorix.mobile.android.ebpRetrievalFailed");
                }
                this.ebpModificationListener.onFailure(errorMessage);
            }
        }
    }
}
