/*
 * Shows a saved Amex card inside the checkout flow and lets the user switch to another card. The
 * three-argument constructor stores both responses and the handler in fields, and also writes both
 * responses as JSON into the fragment arguments. When the system recreates the fragment through
 * the empty constructor, onCreate rebuilds the responses from that JSON and uses the hosting
 * activity as the handler. onCreate then builds the view model, and onViewCreated binds it to the
 * inflated layout and wires the click.
 */
package com.cynorix.mobile.android.booking.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.booking.checkout.handler.PaymentHandler;
import com.cynorix.mobile.android.booking.checkout.services.model.amexformofpayment.AmexFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutAmexCardViewModel;
import com.cynorix.mobile.android.databinding.CheckoutAmexCardDetailsBinding;

/**
 * Shows the Amex card details and routes "choose another card" to the payment handler. All data
 * arrives through the three-argument constructor, which also keeps both responses in the arguments.
 */
public class CheckoutAmexCardFragment extends BaseFragment {

    /**
     * Argument keys under which each response is stored as a JSON string.
     */
    private static final String ARG_AMEX_FORM_OF_PAYMENT = "amexFormOfPaymentResponse";
    private static final String ARG_ELIGIBLE_FORM_OF_PAYMENT = "eligibleFormOfPaymentResponse";

    private AmexFormOfPaymentResponse amexFormOfPaymentResponse;
    private CheckoutAmexCardDetailsBinding checkoutAmexCardDetailsBinding;
    private CheckoutAmexCardViewModel checkoutAmexCardViewModel;
    private RetrieveEligibleFormOfPaymentResponse eligibleFormOfPaymentResponse;
    private PaymentHandler paymentHandler;

    /**
     * Leaves every field null. The system uses it to recreate the fragment; onCreate then reads the
     * responses back from the arguments and takes the hosting activity as the handler.
     */
    public CheckoutAmexCardFragment(){

    }

    /**
     * The handler is kept only in a field and never written to the arguments, so after recreation
     * it is replaced by the activity in onCreate.
     */
    public CheckoutAmexCardFragment(AmexFormOfPaymentResponse amexFormOfPaymentResponse, RetrieveEligibleFormOfPaymentResponse eligibleFormOfPaymentResponse, PaymentHandler paymentHandler

    ){
        this.amexFormOfPaymentResponse = amexFormOfPaymentResponse;
        this.eligibleFormOfPaymentResponse = eligibleFormOfPaymentResponse;
        this.paymentHandler = paymentHandler;
        Bundle arguments = new Bundle();
        // Gson turns each response into JSON so it survives in the Bundle without the model
        // classes being Parcelable.
        arguments.putString(ARG_AMEX_FORM_OF_PAYMENT, GsonFactory.create().toJson(amexFormOfPaymentResponse));
        arguments.putString(ARG_ELIGIBLE_FORM_OF_PAYMENT, GsonFactory.create().toJson(eligibleFormOfPaymentResponse));
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the Amex field is checked, but both responses are written and read together, so a
        // null Amex field means both need restoring.
        if (amexFormOfPaymentResponse == null && getArguments() != null) {
            amexFormOfPaymentResponse = GsonFactory.create().fromJson(getArguments().getString(ARG_AMEX_FORM_OF_PAYMENT), AmexFormOfPaymentResponse.class);
            eligibleFormOfPaymentResponse = GsonFactory.create().fromJson(getArguments().getString(ARG_ELIGIBLE_FORM_OF_PAYMENT), RetrieveEligibleFormOfPaymentResponse.class);
        }
        if (paymentHandler == null) {
            // The cast throws ClassCastException unless the hosting activity implements
            // PaymentHandler.
            paymentHandler = (PaymentHandler) requireActivity();
        }
        // The view model is built here so that it already exists when onViewCreated binds it.
        this.checkoutAmexCardViewModel = new CheckoutAmexCardViewModel(amexFormOfPaymentResponse);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        checkoutAmexCardDetailsBinding = DataBindingUtil.inflate(inflater, R.layout.checkout_amex_card_details, container, false);
        return checkoutAmexCardDetailsBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkoutAmexCardDetailsBinding.setCardViewModel(checkoutAmexCardViewModel);
        checkoutAmexCardDetailsBinding.tvChooseAnotherCard.setOnClickListener(view1 -> onAmexExpressCheckoutButtonClicked());
    }

    private void onAmexExpressCheckoutButtonClicked(){
        // Needs eligibleFormOfPaymentResponse, either from the constructor or restored in
        // onCreate, and passes on only its eligibility value.
        paymentHandler.onAmexExpressCheckoutClick(eligibleFormOfPaymentResponse.getAmexExpressCheckoutEligibilty());
    }
}
