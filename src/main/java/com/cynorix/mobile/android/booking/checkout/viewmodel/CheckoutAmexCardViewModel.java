/*
 * Backs the card details block at checkout: masked number, expiry, holder name, card image and a
 * billing address that expands and collapses. Card data is read from the stored response's payment
 * information on every call. The expanded flag and the address layout's visibility are the only
 * mutable state. onBillingTextClick drives both, so the toggle text and the address it reveals
 * stay in step.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.amexformofpayment.AmexFormOfPaymentResponse;

public class CheckoutAmexCardViewModel extends BaseObservable implements ViewModel {
    private AmexFormOfPaymentResponse amexFormOfPaymentResponse;
    /**
     * Starts hidden to match isExpanded starting false; only setLayoutVisibility recomputes it.
     */
    private int layoutVisibility = View.GONE;
    protected boolean isExpanded;

    public CheckoutAmexCardViewModel(AmexFormOfPaymentResponse amexFormOfPaymentResponse) {
        this.amexFormOfPaymentResponse = amexFormOfPaymentResponse;
    }

    @Bindable
    public int getLayoutVisibility() {
        return layoutVisibility;
    }

    /**
     * Derives visibility from isExpanded, so it must run after setExpanded; calling setExpanded on
     * its own leaves this field stale.
     */
    public void setLayoutVisibility() {
        layoutVisibility = isExpanded ? View.VISIBLE : View.GONE;
        notifyPropertyChanged(419);

    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
        notifyPropertyChanged(264);
    }

    public void onBillingTextClick(){
        setExpanded(!isExpanded);
        setLayoutVisibility();
        notifyChange();
    }

    public String getMaskWithLastFourDigits(Context context){
        return context.getString(R.string.amex_mask_card,amexFormOfPaymentResponse.getPaymentInformation().getLastFourDigits());
    }

    public String getExpirationDate(Context context){
        return context.getString(R.string.amex_expire_date,amexFormOfPaymentResponse.getPaymentInformation().getExpirationMonth(),amexFormOfPaymentResponse.getPaymentInformation().getExpirationYear());
    }

    public String getBillingAddressText(Context context){
        return context.getString(isExpanded ? R.string.hide_billing_address : R.string.show_billing_address);
    }

    public String getBillingAddressLine1(){
        return amexFormOfPaymentResponse.getPaymentInformation().getBillingAddress().getAddressLine1Text();
    }
    public String getBillingAddressLine2(){
        return amexFormOfPaymentResponse.getPaymentInformation().getBillingAddress().getAddressLine2Text();
    }

    public int getBillingAddressLine2Visibility(){
        // Hides the second address line when it is null or empty, so no blank row appears.
        return StringUtils.isNullOrEmpty(amexFormOfPaymentResponse.getPaymentInformation().getBillingAddress().getAddressLine2Text()) ? View.GONE : View.VISIBLE;
    }

    public String getBillingCityStatePostal(Context context){
        return context.getString(R.string.amex_billing_city_state_postal, amexFormOfPaymentResponse.getPaymentInformation().getBillingAddress().getCityLocalityName(),
                amexFormOfPaymentResponse.getPaymentInformation().getBillingAddress().getCountrySubdivisionCode(),
                amexFormOfPaymentResponse.getPaymentInformation().getBillingAddress().getPostalCode());
    }

    public String getCardHolderName(Context context){
        return context.getString(R.string.amex_card_holder_name,amexFormOfPaymentResponse.getPaymentInformation().getCardHolderName().getFirstName(),amexFormOfPaymentResponse.getPaymentInformation().getCardHolderName().getLastName());
    }

    public String getAmexExpressCardImageUrl(){
        return amexFormOfPaymentResponse.getPaymentInformation().getAmexExpressCardImageUrl();
    }

    @Override
    public int dataBindingVariable() {
        return 100;
    }

    @Override
    public int layoutResId() {
        return R.layout.checkout_amex_card_details;
    }
}
