/*
 * Drives the data-bound checkout section for eCredits, gift cards and companion certificates,
 * adding titles, link texts, booking messages and visibility flags on top of the shared state in
 * CheckoutEDocViewModel. Most visibility and title choices come from the cart flags read by the
 * base class. The per-passenger list comes from the eligible-form-of-payment response passed to
 * setRetrieveEligibleFormOfPaymentResponse. Whether the eCredit and companion sections appear at
 * all depends on three things: the "dralavik_flow" toggle read once at construction, the base
 * section flag, and the certificate selection set through setIsCertsSelected.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;

import app.dralavik.DralavikDetailsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckoutECreditViewModel extends CheckoutEDocViewModel {

    /**
     * Toggle state is captured once in the constructor, so switching "dralavik_flow" later does
     * not change an existing instance.
     */
    private final boolean isInDralaVikFlow;
    /**
     * Defaults to false and changes only through setIsCertsSelected, so getSectionVisibility
     * treats the view as the eCredit view until told otherwise.
     */
    private boolean isECerts;

    public CheckoutECreditViewModel(@NonNull CheckoutResponseModel checkoutResponseModel,
                                    @NonNull ToggleManager toggleManager,
                                    @NonNull DralavikDetailsListener edocDetailsListener,
                                    @NonNull Context context) {
        super(checkoutResponseModel, context, edocDetailsListener,
                toggleManager);
        isInDralaVikFlow = toggleManager.isToggleOn("dralavik_flow");
    }

    /**
     * Joins the messages with no separator and inserts a newline only before a message that starts
     * with a bullet character. For example, ["Intro", "•A", "•B"] becomes "Intro\n•A\n•B", while
     * plain follow-on messages run together. An empty list yields "", and a bullet on the first
     * message produces a leading newline.
     */
    private String formatBookingMessages(List<String> bookingMessages) {

        final StringBuilder builder = new StringBuilder();
        // Messages starting with a bullet point begin on a new line
        CollectionUtils2.forEachInList(bookingMessage -> {
            if (bookingMessage.startsWith("\u2022")) {
                builder.append("\n");
            }
            builder.append(bookingMessage);
        }, bookingMessages);
        return builder.toString();
    }

    /**
     * Reads only the first applied list in the response, and within it the first model whose
     * booking messages are non-null. A null response, a missing list or no such model all yield an
     * empty list, so the formatter always receives a list.
     */
    private List<String> getBookingMessages(@Nullable RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse) {
        List<String> bookingMessage = Collections.emptyList();
        if (retrieveEligibleFormOfPaymentResponse != null) {
            Optional<DralavikResponseModelList> dralavikResponseModelListOptional =
                    CollectionUtils2.firstOptional(retrieveEligibleFormOfPaymentResponse.getAppliedECredits());
            if (dralavikResponseModelListOptional.isPresent()) {
                Optional<DralavikResponseModel> dralavikResponseModelOptional =
                        CollectionUtils2.firstOptional(CollectionUtils2.filterList(
                                dralavikResponseModel -> dralavikResponseModel.getBookingMessages() != null,
                                dralavikResponseModelListOptional.get().getDralavikResponseModels()));
                if (dralavikResponseModelOptional.isPresent()) {
                    bookingMessage = dralavikResponseModelOptional.get().getBookingMessages();
                }
            }
        }
        return bookingMessage;
    }

    @Bindable
    public String getAdvisoryMessage() {
        return context.getString(ResourceIds3.ecredit_advisory_message);
    }

    @Bindable
    public int getAdvisoryMessageVisibility() {
        // Shown only when the cart reports an applied gift card, so the eCredit advisory text
        // appears alongside gift-card use.
        return hasAppliedGiftCards() ? View.VISIBLE : View.GONE;
    }

    /**
     * Exposes the combined eCredit and certificate list split off by
     * setRetrieveEligibleFormOfPaymentResponse, so gift cards never reach the base class's list
     * visibility or view model builders.
     */
    @Override
    protected List<DralavikResponseModel> getAppliedDralaVik() {
        return appliedECreditsAndCerts;
    }

    public String getBookingMessageText(@NonNull RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse) {
        return formatBookingMessages(getBookingMessages(retrieveEligibleFormOfPaymentResponse));
    }

    @Bindable
    public int getBookingMessageVisibility() {
        // Depends on the cart's certificate flag, not on whether getBookingMessageText finds any
        // messages, so the area can be visible with empty text.
        return hasAppliedCertificates() ? View.VISIBLE :
                View.GONE;
    }

    public int getCompanionSectionVisibility() {
        // All three conditions must hold. For example, with the toggle on and certificates
        // applied, the section still stays hidden when the base section flag is false because a
        // per-passenger miles model exists.
        return isInDralaVikFlow && isSectionVisible() && hasAppliedCertificates() ? View.VISIBLE : View.GONE;
    }

    public String getECompanionSectionTitle() {
        // Starts as an empty string rather than null, so binding always receives a string when no
        // certificate is applied.
        String eCompanionSectionTitle = "";
        if (hasAppliedCertificates()) {
            eCompanionSectionTitle = context.getString(ResourceIds3.companion_section_header);
        }
        return eCompanionSectionTitle;
    }

    public String getECreditActionLinkText() {
        // Chooses the view/edit link text when the cart reports an applied eCredit, and the redeem
        // text otherwise.
        int ecreditActionLinkTextResId =
                hasAppliedECredits() ? ResourceIds3.checkout_view_edit_ecredit_link :
                        ResourceIds3.checkout_redeem_skymiles_sdk;
        return context.getString(ecreditActionLinkTextResId);
    }

    @Bindable
    public int getECreditAddActionLinkVisibility() {
        // The add link and the add/edit link below are keyed on different flags. An applied gift
        // card alone hides the add link, and the add/edit link also stays hidden unless an eCredit
        // is applied.
        return hasAppliedECreditsOrGiftCards() ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getECreditAddEditActionLinkVisibility() {
        return this.hasAppliedECredits() ? View.VISIBLE : View.GONE;
    }

    public String getECreditSectionTitle() {
        String eCreditSectionTitle;
        if (hasAppliedECredits()) {
            eCreditSectionTitle = context.getString(ResourceIds3.applied_skymiles_label);
        } else {
            eCreditSectionTitle = context.getString(ResourceIds3.redeem_skymiles);
        }
        return eCreditSectionTitle;
    }

    /**
     * Builds one entry per passenger in the populate-passenger response, pairing each with the
     * applied eCredits and certificates whose passenger reference id matches. A passenger with
     * none gets an empty list, and gift cards never appear because they are not in
     * appliedECreditsAndCerts.
     */
    public List<DralavikPassengerModel> getDralavikPassengersList() {

        final List<DralavikPassengerModel> dralavikPassengerModelList = new ArrayList<>();

        final List<PassengersModel> passengersModelList =
                checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails().getPassengerData().getPassengersList();
        CollectionUtils2.forEachInList(passengersModel -> {
            final int passengerReferenceId = passengersModel.getTravelInfo().getPassengerReferenceId();
            List<DralavikResponseModel> dralavikResponseModelList =
                    CollectionUtils2.filterList(
                            dralavikResponseModel -> passengerReferenceId == dralavikResponseModel.getPassengerReferenceId(),
                            appliedECreditsAndCerts);
            dralavikPassengerModelList.add(new DralavikPassengerModel(passengersModel, dralavikResponseModelList, null));
        }, passengersModelList);

        return dralavikPassengerModelList;
    }

    public int getSectionVisibility() {
        // Unlike the companion section, this section hides when certificates are selected, so with
        // the toggle on, setIsCertsSelected switches which of the two sections shows.
        return isInDralaVikFlow && isSectionVisible() && !isECerts() ? View.VISIBLE : View.GONE;
    }

    public boolean isECerts() {
        return isECerts;
    }

    public void setIsCertsSelected(boolean isCerts) {
        isECerts = isCerts;
    }

    @Override
    public void updateSectionForTripInsuranceSelection(int editFlightDetailsHeaderResId) {
        // The base method runs first so userOptedIntoTripInsurance is updated before the two extra
        // binding ids are notified and bound views re-read their getters.
        super.updateSectionForTripInsuranceSelection(editFlightDetailsHeaderResId);
        notifyPropertyChanged(244);
        notifyPropertyChanged(245);
    }
}
