/*
 * Holds the bindable state of a list screen. From an optional passenger price, an optional
 * passenger, the current item selection and the response lists, it derives string resource ids,
 * view visibilities and a formatted remaining price. After construction only the selection
 * changes: updateSelectedDralavik replaces it and notifies data binding so the dependent getters
 * are read again. The remaining price is the passenger price minus the sum of the selected items'
 * currency amounts, clamped at zero, and is formatted with the currency code of the price's
 * currency-equivalent amount.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.login.core.SessionManager;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.google.common.util.concurrent.AtomicDouble;

import java.util.ArrayList;
import java.util.List;

/**
 * Bindable state for the dralavik list screen. The passenger's price and the current selection decide
 * titles, visibilities and the remaining trip cost.
 */
public class DralavikListViewModel extends BaseObservable {

    /**
     * Must itself be non-null, because the getters call isPresent() on it without a check. When
     * present, the remaining-cost row is shown instead of the selected-count text.
     */
    private Optional<Price> priceForPassenger;
    private List<DralavikItemViewModel> selectedDralavikList;
    private Optional<DralavikPassengerModel> selectedPassenger;
    private SessionManager sessionManager;
    private List<DralavikResponseModel> accountResponseModels;
    private List<DralavikResponseModel> manuallyAddedResponseModels;
    private List<DralavikResponseModel> appliedDralavikModels;

    public DralavikListViewModel(Optional<Price> priceForPassenger, DralavikPassengerModel selectedPassenger,
                              List<DralavikItemViewModel> selectedDralavikList, SessionManager sessionManager,
                              List<DralavikResponseModel> accountResponseModels, List<DralavikResponseModel> manuallyAddedResponseModels, List<DralavikResponseModel> appliedDralavikModels) {
        this.priceForPassenger = priceForPassenger;
        // A null selection becomes an empty list, so the has-selection checks work before the
        // first update.
        this.selectedDralavikList = selectedDralavikList == null ? new ArrayList<>() : selectedDralavikList;
        // The passenger may be null; wrapping it lets the title getters test for presence instead
        // of null.
        this.selectedPassenger = Optional.fromNullable(selectedPassenger);
        this.sessionManager = sessionManager;
        this.accountResponseModels = accountResponseModels;
        // This list and appliedDralavikModels must be non-null, because the visibility helpers call
        // isEmpty() on them directly.
        this.manuallyAddedResponseModels = manuallyAddedResponseModels;
        this.appliedDralavikModels = appliedDralavikModels;
    }

    @Bindable
    public int getPageTitle() {
        return hasSelectedPassenger() ? R.string.dralavik_list_passenger_selected_page_title : R.string.dralavik_activity_page_title;
    }

    @Bindable
    public int getAddEdocLink() {
        return hasSelectedPassenger() ? R.string.dralavik_add_ecredit_title : R.string.dralavik_add_ecredit_or_cert_title;
    }

    @Bindable
    public int getCombinationMessageVisibility() {
        return hasSelectedDralavik() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getSelectedDralavikTextVisibility() {
        // Shown only when items are selected and no passenger price exists. The remaining-cost row
        // needs a price, so the two are never visible together.
        return hasSelectedDralavik() && !priceForPassenger.isPresent() ? View.VISIBLE : View.GONE;
    }

    public String getSelectedDralavikCount(Context context) {
        int selected = selectedDralavikList.size();
        // The count both picks the plural form and fills the placeholder, so with 3 selected items
        // the text contains 3.
        return context.getResources().getQuantityString(R.plurals.dralavik_amount_selected, selected, selected);
    }

    @Bindable
    public boolean isContinueButtonEnabled() {
        return hasSelectedDralavik();
    }

    @Bindable
    public int getRemainingTripTotalCostVisibility() {
        return priceForPassenger.isPresent() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getRemainingRemainingPriceForPassengerValue() {
        // priceForPassenger.get() is reached only after the visibility check confirms that the
        // price is present; otherwise the result is an empty string.
        return getRemainingTripTotalCostVisibility() == View.VISIBLE ? AirlineCurrency.formatWithSymbol(priceForPassenger.get().getCurrencyEquivalentPriceAmt().getCurrencyCode(), getRemainingPriceForPassenger()) : "";
    }

    public String getAccountDralavikHeaderText(Context context) {
        // The display name is upper-cased with the default locale; with no user session the header
        // text is empty.
        return sessionManager.isUserSessionAvailable() ? context.getString(R.string.dralavik_account_documents_header, sessionManager.getUserSession().getSmDisplayName().toUpperCase()) : "";
    }

    public int getAccountDralavikHeaderVisibility() {
        // Visible only when there is a user session and at least one applied or manually added
        // item.
        return sessionManager.isUserSessionAvailable() && (hasAppiedDralavik() || hasManuallyAddedDralavik()) ? View.VISIBLE : View.GONE;
    }

    public void updateSelectedDralavik(List<DralavikItemViewModel> selectedDralavikList) {
        // Stored as given, so callers must pass a non-null list, because the has-selection check
        // calls isEmpty() on it.
        this.selectedDralavikList = selectedDralavikList;
        // Generated binding ids of the properties that depend on the selection
        notifyPropertyChanged(568);
        notifyPropertyChanged(569);
        notifyPropertyChanged(173);
        notifyPropertyChanged(635);
        notifyPropertyChanged(126);
        notifyPropertyChanged(494);
    }

    public int getManuallyAddedDralavikVisibility() {
        return hasManuallyAddedDralavik() ? View.VISIBLE : View.GONE;
    }

    public int getAppliedDralavikVisibility() {
        return hasAppiedDralavik() ? View.VISIBLE : View.GONE;
    }

    private boolean hasAppiedDralavik() {
        return !appliedDralavikModels.isEmpty();
    }

    private boolean hasManuallyAddedDralavik() {
        return !manuallyAddedResponseModels.isEmpty();
    }

    private boolean hasSelectedPassenger() {
        return selectedPassenger.isPresent();
    }

    private boolean hasSelectedDralavik() {
        return !selectedDralavikList.isEmpty();
    }

    private double getSelectedDralavikValueAmount() {
        // Lambdas can capture only effectively final locals, so a mutable AtomicDouble holds the
        // running sum; with no selection it stays 0.0.
        final AtomicDouble totalSelectedAmount = new AtomicDouble();
        CollectionUtilities.each(
                model -> totalSelectedAmount.addAndGet(model.getCurrencyAmount()), selectedDralavikList);

        return totalSelectedAmount.doubleValue();
    }

    private double getRemainingPriceForPassenger() {
        // The result is clamped at zero. For example, a price of 300.00 with selected dralavik of
        // 120.00 + 250.00 gives -70.00, which shows as 0. With no price the result is also 0.
        return Math.max(priceForPassenger.isPresent() ?
                priceForPassenger.get().getCurrencyEquivalentPriceAmt().getCurrencyAmt() - getSelectedDralavikValueAmount() : 0, 0);
    }
}
