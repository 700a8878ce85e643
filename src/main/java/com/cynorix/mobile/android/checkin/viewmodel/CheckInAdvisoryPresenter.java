/*
 * Decides which check-in advisory to show and how to show it. It holds a bag drop advisory, chosen
 * from baggage responses or taken from an offer, and a PNR response whose single customer advisory
 * or list of advisory messages is handed to the listener. Customer advisories win over the bag
 * drop advisory for both message and title. The bag drop advisory is shown here as a dialog, and
 * the stored dialog keeps a second one from opening while the first is showing. When built from an
 * offer, pnrResponse and listener stay null, so only showBagDropAdvisory can display anything.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import android.app.AlertDialog;
import android.content.Context;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.services.bean.baggage.model.response.BagDropAdvisory;
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferInfo;
import com.cynorix.mobile.services.bean.checkin.RetrieveBaggageInfoResponse;
import com.cynorix.mobile.services.bean.checkin.RetrievePnrResponse;
import app.checkin.callbacks.CheckInFlowCallbacks;

import java.util.List;

public class CheckInAdvisoryPresenter {
    private AlertDialog advisoryDialog;
    private BagDropAdvisory bagDropAdvisory;
    private RetrievePnrResponse pnrResponse;
    private CheckInFlowCallbacks listener;

    public CheckInAdvisoryPresenter(RetrievePnrResponse pnrResponse,
                                    List<RetrieveBaggageInfoResponse> baggageInfoResponses,
                                    CheckInFlowCallbacks listener) {
        // Picks the first response with a complete bag drop advisory; the result is null when none
        // qualifies or the list is null.
        this.bagDropAdvisory = findBagDropAdvisory(baggageInfoResponses);
        this.pnrResponse = pnrResponse;
        this.listener = listener;
    }

    public CheckInAdvisoryPresenter(RetrieveBagOfferInfo retrieveBagOfferInfo) {
        // Uses the offer's advisory as is, without the title check that findBagDropAdvisory
        // applies; pnrResponse and listener stay null.
        this.bagDropAdvisory = retrieveBagOfferInfo.getBagDropAdvisory();
    }

    private void showDialog(Context context, String title, String message, final Action2 callback) {
        // Keeps the dialog so that isDialogDismissed can tell whether it is still showing.
        advisoryDialog = DialogHelper.createDialog(context, message, title, StringResources.advisoryDialogButton, false, callback);
        advisoryDialog.show();
    }

    private BagDropAdvisory findBagDropAdvisory(List<RetrieveBaggageInfoResponse> baggageInfoResponses) {
        // nullToEmpty lets a null response list behave as empty, and isValidBagDropAdvisory
        // rejects null responses and advisories with an empty title or message.
        List<RetrieveBaggageInfoResponse> validBagDropAdvisory = CollectionUtils2.filterIterable(response -> isValidBagDropAdvisory(response), CollectionUtils2.nullToEmpty(baggageInfoResponses));
        if (!validBagDropAdvisory.isEmpty()) {
            return validBagDropAdvisory.iterator().next().getBagDropAdvisory();
        }
        return null;
    }

    private String getAdvisoryMessage() {
        String message = null;

        // A customer advisory on the PNR takes priority; the bag drop message is used only when
        // there is none.
        if (hasCustomerAdvisory()) {
            message = pnrResponse.getCustomerAdvisory();
        } else if (hasBagDropAdvisory()) {
            message = bagDropAdvisory.getMessage();
        }

        return message;
    }

    private String buildAdvisoryMessages(final Context context) {
        final StringBuilder messages = new StringBuilder();
        // Each message goes through the advisoryMessageFormat resource and is appended in list
        // order, with nothing added between messages.
        CollectionUtils2.forEachInList(advisoryMsg -> appendAdvisoryMessage(messages, context, advisoryMsg), pnrResponse.getCustomerAdvisoryMessages());
        return messages.toString();
    }

    private String getAdvisoryTitle(Context context) {
        String title = null;

        // A non-empty message list also selects the fixed check-in title, even when the single
        // advisory is empty.
        if (hasCustomerAdvisory() || hasCustomerAdvisoryMessages()) {
            title = context.getResources().getString(MiriVikResIds.checkInAdvisoryTitle);
        } else if (hasBagDropAdvisory()) {
            title = bagDropAdvisory.getTitle();
        }

        return title;
    }

    private boolean hasBagDropAdvisory() {
        // Checks only the message, so an advisory from the offer constructor may still have an
        // empty title.
        return bagDropAdvisory != null && !StringUtils2.isNullOrEmpty(bagDropAdvisory.getMessage());
    }

    private boolean hasCustomerAdvisory() {
        return pnrResponse != null && !StringUtils2.isNullOrEmpty(pnrResponse.getCustomerAdvisory());
    }

    private boolean hasCustomerAdvisoryMessages() {
        return pnrResponse != null && pnrResponse.getCustomerAdvisoryMessages() != null && !pnrResponse.getCustomerAdvisoryMessages().isEmpty();
    }

    private boolean isDialogDismissed() {
        return advisoryDialog == null || !advisoryDialog.isShowing();
    }

    private boolean isValidBagDropAdvisory(RetrieveBaggageInfoResponse response) {
        return response != null
                && response.getBagDropAdvisory() != null
                && !StringUtils2.isNullOrEmpty(response.getBagDropAdvisory().getTitle())
                && !StringUtils2.isNullOrEmpty(response.getBagDropAdvisory().getMessage());
    }

    private static void appendAdvisoryMessage(StringBuilder messages, Context context, String advisoryMsg) {
        messages.append(context.getString(StringResources.advisoryMessageFormat, advisoryMsg));
    }

    public void showBagDropAdvisory(Context context) {
        // Skips showing when there is no message or the previous dialog is still open, so repeated
        // calls don't stack dialogs.
        if (hasBagDropAdvisory() && isDialogDismissed()) {
            showDialog(context, bagDropAdvisory.getTitle(), bagDropAdvisory.getMessage(), null);
        }
    }

    public void showCheckInAdvisory(Context context, Action2 callback) {
        // Handles only the single-advisory case; when a message list is present, nothing happens
        // here.
        if (!hasCustomerAdvisoryMessages()) {
            String message = getAdvisoryMessage();
            String title = getAdvisoryTitle(context);
            // hasCustomerAdvisory limits this to the PNR advisory, so a bag drop advisory on its
            // own never reaches the listener through this path.
            if (message != null && title != null && hasCustomerAdvisory()) {
                if (listener != null) {
                    listener.showCheckInAdvisoryDialog(title, message);
                }
            }
        }
    }

    public void showCheckInAdvisories(Context context, Action2 callback) {
        // A message list takes precedence over the single advisory; otherwise the call falls
        // through to showCheckInAdvisory.
        if (hasCustomerAdvisoryMessages()) {
            String messages = buildAdvisoryMessages(context);
            // Resolves to checkInAdvisoryTitle, because hasCustomerAdvisoryMessages is true here.
            String title = getAdvisoryTitle(context);
            if (listener != null) {
                listener.showCheckinAdvisoryMultiMessages(title, messages);
            }
        } else {
            showCheckInAdvisory(context, callback);
        }
    }
}
