package com.cynorix.mobile.android.booking.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.booking.checkout.handler.PaymentHandler;
import com.cynorix.mobile.android.booking.checkout.services.model.amexformofpayment.AmexFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutAmexCardViewModel;
import com.cynorix.mobile.android.databinding.CheckoutAmexCardDetailsBinding;

/**
 * Shows the Amex card details and routes "choose another card" to the payment handler. All data
 * arrives through the three-argument constructor.
 */
public class CheckoutAmexCardFragment extends BaseFragment {

    private AmexFormOfPaymentResponse amexFormOfPaymentResponse;
    private CheckoutAmexCardDetailsBinding checkoutAmexCardDetailsBinding;
    private CheckoutAmexCardViewModel checkoutAmexCardViewModel;
    private RetrieveEligibleFormOfPaymentResponse eligibleFormOfPaymentResponse;
    private PaymentHandler paymentHandler;

    /**
     * Leaves every field null. Only the three-argument constructor supplies the response and
     * handler that onCreate and the click listener read.
     */
    public CheckoutAmexCardFragment(){

    }

    public CheckoutAmexCardFragment(AmexFormOfPaymentResponse amexFormOfPaymentResponse, RetrieveEligibleFormOfPaymentResponse eligibleFormOfPaymentResponse, PaymentHandler paymentHandler

    ){
        this.amexFormOfPaymentResponse = amexFormOfPaymentResponse;
        this.eligibleFormOfPaymentResponse = eligibleFormOfPaymentResponse;
        this.paymentHandler = paymentHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so the view model exists before onViewCreated binds it to the layout.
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
        // The link passes the Amex express checkout eligibility from the eligible form-of-payment
        // response.
        checkoutAmexCardDetailsBinding.tvChooseAnotherCard.setOnClickListener(view1 -> onAmexExpressCheckoutButtonClicked());
    }

    private void onAmexExpressCheckoutButtonClicked(){
        paymentHandler.onAmexExpressCheckoutClick(eligibleFormOfPaymentResponse.getAmexExpressCheckoutEligibilty());
    }
}
