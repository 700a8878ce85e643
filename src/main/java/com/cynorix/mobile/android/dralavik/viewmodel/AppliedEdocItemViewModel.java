/*
 * Binds one applied Dralavik document to the applied_edoc_item layout. It extends
 * DralavikItemViewModel, reading the inherited currency code and amount, and overrides its
 * details-click, applied-passenger and date-format hooks. The response model drives the getters:
 * whether document info is present picks between the view-details and confirmation rows, and a
 * residual detail turns on the remaining-value, new e-credit and issued-to texts. The applied
 * passenger is matched from the supplied passenger list by reference id, and a flight-search flag
 * switches where the description comes from.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.NameModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.dralavik.listener.AppliedDralaVikListener;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.List;

public class AppliedEdocItemViewModel extends DralavikItemViewModel {

    private DralavikResponseModel dralavikResponseModel;
    /**
     * May be null; onViewDetailsClicked then does nothing.
     */
    private AppliedDralaVikListener launchCallbacks;
    /**
     * May be null; no passenger is then matched, so the applied-to text is empty and its row is
     * hidden.
     */
    private List<PassengersModel> passengerList;
    private String cacheKey;
    /**
     * Defaults to false, so getDocumentDescription uses documentHeading until
     * setIsFlightSearch(true) is called.
     */
    private boolean isFlightSearch = false;

    public AppliedEdocItemViewModel(DralavikResponseModel dralavikResponseModel,
                                    Context context,
                                    AppliedDralaVikListener launchCallbacks,
                                    List<PassengersModel> passengerList) {
        // dralavikResponseModel must be non-null, because the constructor reads its cache key.
        super(dralavikResponseModel, context);
        this.dralavikResponseModel = dralavikResponseModel;
        this.launchCallbacks = launchCallbacks;
        this.passengerList = passengerList;
        this.cacheKey = dralavikResponseModel.getCacheKey();
    }

    public String getDocumentDescription() {
        return isFlightSearch ?
                dralavikResponseModel.getDocumentDescriptionText() : documentHeading();
    }

    /**
     * The view-details and confirmation rows are exclusive: exactly one is visible, depending on
     * whether document info exists.
     */
    public int getViewDetailsVisibility() {
        return dralavikResponseModel.getDocumentInfo() == null ? View.VISIBLE : View.GONE;
    }

    public int getConfirmationVisibility() {
        return dralavikResponseModel.getDocumentInfo() != null ? View.VISIBLE : View.GONE;
    }

    /**
     * Visible only when a residual detail exists, the same condition that fills the new e-credit
     * and issued-to texts.
     */
    public int getResidualDetailConfirmationVisibility() {
        return dralavikResponseModel != null && dralavikResponseModel.getResidualDetail() != null
                ? View.VISIBLE :
                View.GONE;
    }

    public String getFormattedAmount() {
        // The currency code and amount come from the inherited DralavikItemViewModel fields.
        return AirlineCurrency.formatWithSymbolAndCode(alphabeticCurrencyCode, currencyAmount);
    }

    @Override
    public void onViewDetailsClicked() {
        if (launchCallbacks != null) {
            launchCallbacks.launchViewDetails(dralavikResponseModel);
        }
    }

    @Override
    public String getAppliedToPassengerText(Context context) {
        Optional<PassengersModel> appliedToPassenger = findAppliedToPassenger();
        // Without a match the text is empty, consistent with getAppliedToPassengerVisibility
        // returning GONE.
        if (appliedToPassenger.isPresent()) {
            PassengersModel passenger = appliedToPassenger.get();
            NameModel name = passenger.getBasicInfo().getName();
            // A passenger with no name is identified by passenger reference id through the default
            // format instead of first and last name.
            if (name.hasNoName()) {
                return context.getString(R.string.dralavik_applied_to_default_format, passenger.getTravelInfo().getPassengerReferenceId());
            }
            return context.getString(R.string.dralavik_applied_to_format, name.getFirstName(), name.getLastName());
        } else {
            return "";
        }
    }

    public String getAppliedToPassengerConfirmationText(Context context) {
        // Uses the name on the document info, not the matched passenger; empty when there is no
        // document info.
        return dralavikResponseModel != null && dralavikResponseModel.getDocumentInfo() != null
                ? context.getString(R.string.passenger_full_name,
                dralavikResponseModel.getDocumentInfo().getNameInfo().getFirstName(),
                dralavikResponseModel.getDocumentInfo().getNameInfo().getLastName())
                : "";
    }

    @Override
    public int getAppliedToPassengerVisibility() {
        return findAppliedToPassenger().isPresent() ? View.VISIBLE : View.GONE;
    }

    public String getValueRemainingText(Context context) {
        // Precedence: an unused e-doc reports its total amount's currency-equivalent amount,
        // otherwise a residual detail reports its amount, otherwise zero is formatted; for
        // example, with the unused flag off and no residual detail the text shows 0 in
        // alphabeticCurrencyCode.
        if (dralavikResponseModel != null && dralavikResponseModel.getUnusedEdoc()) {
            double remainingValue = dralavikResponseModel.getDocumentTotalAmount()
                    .getCurrencyEquivalentPriceAmount()
                    .getCurrencyAmount();
            return context.getString(R.string.ecredit_remaining_format,
                    AirlineCurrency.formatWithSymbolAndCode(alphabeticCurrencyCode, remainingValue));
        } else if (dralavikResponseModel != null && dralavikResponseModel.getResidualDetail() != null) {
            return context.getString(R.string.ecredit_remaining_format,
                    AirlineCurrency.formatWithSymbolAndCode(alphabeticCurrencyCode,
                            dralavikResponseModel.getResidualDetail().getAmount()));
        }
        return context.getString(R.string.ecredit_remaining_format,
                AirlineCurrency.formatWithSymbolAndCode(alphabeticCurrencyCode, 0));
    }

    public String getNewECreditText(Context context) {
        // Empty unless a residual detail exists, in which case it shows that residual's document
        // number.
        return dralavikResponseModel != null && dralavikResponseModel.getResidualDetail() != null ?
                context.getString(R.string.ecredit_new_format,
                        dralavikResponseModel.getResidualDetail().getDocumentInfo().getDocumentNumber()) : "";
    }

    /**
     * The expiration date is inserted as received and is not passed through formatDate.
     */
    public String getECreditIssuedToText(Context context) {
        return dralavikResponseModel != null && dralavikResponseModel.getResidualDetail() != null ?
                context.getString(R.string.ecredit_issued_to_format,
                        dralavikResponseModel.getResidualDetail().getDocumentInfo().getNameInfo().getFirstName(),
                        dralavikResponseModel.getResidualDetail().getDocumentInfo().getNameInfo().getLastName(),
                        dralavikResponseModel.getResidualDetail().getDocumentInfo().getDocumentExpirationDate()
                ) : "";
    }

    @Override
    protected String formatDate(String formattedDate, Context context) {
        // Parses the input as yyyy-MM-dd HH:mm:ss and rewrites it as MM/dd/yyyy, so the time of
        // day is dropped; input in another pattern is left to DeltaAndroidDateTimeUtils to handle.
        return DeltaAndroidDateTimeUtils.getFormattedDateString(
                DeltaAndroidDateTimeUtils.getDateFromFormattedDate(formattedDate, "yyyy-MM-dd HH:mm:ss"),
                "MM/dd/yyyy");
    }

    private Optional<PassengersModel> findAppliedToPassenger() {
        Optional<PassengersModel> passenger = Optional.absent();
        if (passengerList != null) {
            // Matches on passenger reference id; passengers without travel info are skipped rather
            // than dereferenced.
            passenger = CollectionUtilities.find(model -> model.getTravelInfo() != null
                            && model.getTravelInfo().getPassengerReferenceId() == dralavikResponseModel
                            .getPassengerReferenceId(),
                    passengerList);
        }
        return passenger;
    }

    /**
     * Only stores the flag; nothing here notifies bound views, so the new value shows when
     * getDocumentDescription is next read.
     */
    public void setIsFlightSearch(boolean isFlightSearch){
        this.isFlightSearch = isFlightSearch;
    }

    @Override
    public int dataBindingVariable() {
        // generated data binding variable id
        return 38;
    }

    @Override
    public int layoutResId() {
        return R.layout.applied_edoc_item;
    }
}
