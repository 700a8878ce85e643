/*
 * Shows one saved form of payment from the order's profile at a time for the purchaser to pay
 * with. A spinner calls onItemSelected, which stores the position in selectedFopIndex and notifies
 * the bound properties. Each getter then reads the billing entry at that index for card number,
 * expiry, address and whether a security code is needed. The typed security code and its error
 * visibility are held locally. The model also acts as a recycler component with its own layout and
 * binding variable.
 */
package com.cynorix.mobile.android.booking.payment.viewmodel;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.CardBillingAddress;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.CardDetails;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.OrderParameters;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Profile;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.ProfileBillingInfo;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentInfoForPurchaserViewModel extends BaseObservable implements RecyclerComponent,
        AdapterView.OnItemSelectedListener {

    private static final String CARD_EXPIRATION_FORMAT = "%s/%s";
    private static final String CARD_BILLING_ADDRESS_FORMAT = "%s\n%s, %s %s";

    private final OrderParameters orderParameters;
    private final List<String> savedFops = new ArrayList<>();
    /**
     * Starts empty with its error hidden until setCvv and setCvvErrorVisibility change them.
     */
    private String cvv = "";
    private int cvvErrorVisibility = View.GONE;

    /**
     * Getters that read the billing list expect a profile with a billing list and this index
     * inside its range; it starts at the first entry.
     */
    private int selectedFopIndex;

    public PaymentInfoForPurchaserViewModel(OrderParameters orderParameters) {
        super();
        this.orderParameters = orderParameters;
        this.selectedFopIndex = 0;
    }

    @Bindable
    public String getFirstName() {
        return orderParameters.getProfile().getPassengerSeatInfo().getFirstName();
    }

    @Bindable
    public String getLastName() {
        return orderParameters.getProfile().getPassengerSeatInfo().getLastName();
    }

    @Bindable
    public int getCvvVisibility() {
        final boolean isPreVerified =
                orderParameters.getProfile().getBillingInfoList().get(selectedFopIndex).
                        isPreVerified();
        // Pre-verified entries need no security code, so the field is hidden.
        return isPreVerified ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getCardNumber() {
        final CardDetails cardDetails = orderParameters.getProfile().getBillingInfoList()
                .get(selectedFopIndex).getCardDetails();
        return DeltaAndroidUIUtils.formatCardNumber(cardDetails.getCardNumber());
    }

    @Bindable
    public String getExpiration() {
        final CardDetails cardDetails = orderParameters.getProfile().getBillingInfoList()
                .get(selectedFopIndex)
                .getCardDetails();
        // Joins month and year with a slash, each exactly as stored on the card details.
        return String.format(CARD_EXPIRATION_FORMAT, cardDetails.getExpirationMonth(),
                cardDetails.getExpirationYear());
    }

    @Bindable
    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
        notifyPropertyChanged(203);
    }

    @Bindable
    public int getCvvErrorVisibility() {
        return cvvErrorVisibility;
    }

    public void setCvvErrorVisibility(int cvvErrorVisibility) {
        this.cvvErrorVisibility = cvvErrorVisibility;
        notifyPropertyChanged(204);
    }

    @Bindable
    public String getFopBillingAddress() {
        final CardBillingAddress cardBillingAddress =
                orderParameters.getProfile().getBillingInfoList().get(selectedFopIndex)
                        .getCardBillingAddress();
        // The street goes on the first line, then city, state and postal code as "city, state
        // postal".
        return String.format(CARD_BILLING_ADDRESS_FORMAT, cardBillingAddress.getStreetAddress(),
                cardBillingAddress.getCity(),
                cardBillingAddress.getState(), cardBillingAddress.getPostalCode());
    }

    public List<String> getSavedFops() {
        final Profile profile = orderParameters.getProfile();
        if (profile == null || profile.getBillingInfoList() == null) {
            // Without a profile or billing list the list is returned untouched: empty at first,
            // otherwise still holding earlier aliases.
            return savedFops;
        }
        // The same list instance is cleared and refilled on each call; aliases follow billing-list
        // order, so a spinner position equals a billing index.
        savedFops.clear();
        for (ProfileBillingInfo profileBillingInfo : profile.getBillingInfoList()) {
            savedFops.add(profileBillingInfo.getCardDetails().getAlias());
        }
        return savedFops;
    }

    @Bindable
    public int getConcurVisibility() {
        return orderParameters.getOrder().hasConcurFOP()? View.GONE : View.VISIBLE;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.payment_info_for_purchaser;
    }

    @Override
    public int dataBindingVariable() {
        return 533;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner positions index the billing list directly, which holds because getSavedFops
        // builds its aliases in the same order.
        selectedFopIndex = position;
        updateBindings();
    }

    private void updateBindings() {
        // Refreshes the bound properties listed here so their getters re-read the newly selected
        // entry.
        notifyPropertyChanged(90);
        notifyPropertyChanged(268);
        notifyPropertyChanged(350);
        notifyPropertyChanged(205);
        notifyPropertyChanged(147);

    }

    @SuppressLint("EmptyMethod")
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public ProfileBillingInfo getSelectedFopBillingInfo() {
        // Returns the entry the form currently shows; throws if the index is outside the list.
        return orderParameters.getProfile().getBillingInfoList().get(selectedFopIndex);
    }
}
