package com.cynorix.mobile.android.booking.payment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.bridge.RhinoService;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.OrderParameters;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.CheckoutErrorInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.flightchange.legacy.services.FlightChangeManager;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model.FlightChangePurchaseConfirmationResponse;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.view.FlightChangePurchaseConfirmationActivity;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity;
import com.cynorix.mobile.android.booking.legacy.checkout.CreditCardPresentationUtil;
import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource;
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource;
import com.cynorix.mobile.android.booking.payment.model.PaymentInfoForPurchaserModel;
import com.cynorix.mobile.android.booking.payment.view.PaymentInfoForPurchaserView;
import com.cynorix.mobile.android.booking.payment.viewmodel.PaymentInfoForPurchaserViewModel;
import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor;
import com.cynorix.mobile.android.payment.emv3ds.navigation.AuthenticationResultListener;
import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager;

import java.util.Collections;

import app.payments.auth.ThreeDsAuthenticator;
import json.GsonProvider;
import kotlinx.coroutines.Dispatchers;

/**
 * Pays for a booking, or a flight change, with one of the purchaser's saved cards: the card is
 * picked from the profile's billing info and its CVV entered, the payment details are submitted
 * and authenticated (3-D Secure), then the purchase is completed and the confirmation opened.
 * CheckoutActivity starts it with the order as JSON ("OrderParameters") and the checkout model.
 */
public class PaymentInfoForPurchaserActivity extends Hilt_PaymentInfoForPurchaserActivity
        implements PaymentInfoForPurchaserView, AuthenticationResultListener {

    private static final String EXTRA_ORDER_PARAMETERS = "OrderParameters";
    private static final String EXTRA_CHECKOUT_MODEL = "order_checkout_model";
    private static final String EXTRA_PROXY_ID = "com.cynorix.mobile.android.proxyId";

    /** Set by the injector (PaymentInfoForPurchaserActivity_MembersInjector). */
    AWSAuthorisationHeaderInterceptor authorisationHeaderInterceptor;

    private PaymentInfoForPurchaserPresenter presenter;
    private CheckoutModel checkoutModel;
    private OrderParameters orderParameters;
    private boolean isFlightChange;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_payment_info_for_purchaser);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        checkoutModel = extras.getParcelable(EXTRA_CHECKOUT_MODEL);
        orderParameters = GsonProvider.getGson().fromJson(extras.getString(EXTRA_ORDER_PARAMETERS), OrderParameters.class);
        isFlightChange = extras.getBoolean("IsFlightChange", false);

        PaymentInfoForPurchaserViewModel viewModel = new PaymentInfoForPurchaserViewModel(orderParameters);
        ThreeDsAuthenticator authenticator = new ThreeDsAuthenticator.Builder()
                .withActivity(this)
                .withApiKey("DCOM")
                .withMerchantId("Booking")
                .withListener(this).build();
        PaymentInfoForPurchaserModel model = new PaymentInfoForPurchaserModel.Builder()
                .withViewModel(viewModel)
                .withOrderParams(orderParameters)
                .withPaymentAuthenticationManager(authenticator)
                .withView(this)
                .withPaymentManager(PaymentManager.create(this))
                .withFlightChangeManager(FlightChangeManager.create(this))
                .build();
        presenter = new PaymentInfoForPurchaserPresenter(model,
                new CheckoutDatasource(Dispatchers.getIO(), authorisationHeaderInterceptor), togglesManager,
                new CheckoutLegacyDatasource(Dispatchers.getIO()));

        ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView paymentInfo = new RecyclerView(this);
        paymentInfo.setLayoutManager(new LinearLayoutManager(this));
        paymentInfo.setAdapter(new RecyclerAdapter(null, Collections.singletonList(viewModel)));
        root.addView(paymentInfo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button purchaseButton = new Button(this);
        purchaseButton.setText(R.string.purchase);
        purchaseButton.setOnClickListener(v -> {
            if (isFlightChange) {
                presenter.initOrderCallAuthentication();
            } else {
                presenter.doPurchaseAllOrAuthenticatePayment();
            }
        });
        root.addView(purchaseButton);
    }

    private RhinoService getRhino() {
        return ((DeltaApplication) getApplication()).getRhino(this);
    }

    /**
     * Starts flight search through a JavaScript function run by the Rhino service.
     */
    private void returnToSearch() {
        getRhino().callJsFunction("delta.startFlightSearch");
    }

    @Override
    public void showCreditCardPresentationDialog() {
        // Agreeing continues the purchase. Declining returns to flight search.
        CreditCardPresentationUtil.createCreditCardPresentationDialog(this,
                dialog -> presenter.doPurchaseAllCardAccepted(),
                dialog -> returnToSearch(), DeltaApplication.getAppThemeManager().getDefaultStyle()).show();
    }

    /**
     * Adding a new card is done on the credit card entry screen, with the same order.
     */
    @Override
    public void onAddNewCard(View v) {
        Intent intent = new Intent(this, CreditCardEntryActivity.class);
        intent.putExtras(getIntent());
        // The card entry screen reads the order JSON under its own key.
        intent.putExtra(CreditCardEntryActivity.ORDER_DATA, getIntent().getStringExtra(EXTRA_ORDER_PARAMETERS));
        startActivity(intent);
    }

    @Override
    public void showProgressDialog() {
        CustomProgress.show(this, "", false);
    }

    @Override
    public void hideProgressDialog() {
        CustomProgress.dismiss();
    }

    @Override
    public void showErrorDialog(NetworkError error) {
        String message = error.getAemErrorMessage();
        if (StringUtils2.isEmpty(message)) {
            message = error.getErrorMessage(getResources());
        }
        int button = R.string.ok;
        Action2 action = null;
        // A non-recoverable error swaps OK for a return-to-search button.
        if (!error.isRecoverable()) {
            action = position -> returnToSearch();
            button = R.string.return_to_search;
        }
        DialogHelper.showMessageDialog(this, message, error.getErrorTitle(getResources()), button, action);
    }

    @Override
    public void navigateToFlightChangePurchaseConfirmation(FlightChangePurchaseConfirmationResponse fcConfirmationResponse,
                                                           String confirmationNumber) {
        Intent intent = new Intent(this, FlightChangePurchaseConfirmationActivity.class);
        intent.putExtra("flight_change_purchase_confirmation_response", fcConfirmationResponse);
        intent.putExtra("credit_card_data", confirmationNumber);
        startActivity(intent);
    }

    @Override
    public void showFareChangeDialog(CheckoutErrorInfo checkoutErrorInfo) {
        Action2<Object> positiveButton = o -> presenter.makeFareChangeConsentCall(true);
        Action2<Object> negativeButton = o -> returnToSearch();
        AlertDialog fareChangeDialog = DialogHelper.createActionDialog(this,
                checkoutErrorInfo.getMessage(),
                getString(ResourceIds3.fare_change_title),
                getString(ResourceIds3.fare_change_accept),
                getString(ResourceIds3.fare_change_new_search),
                true,
                positiveButton,
                negativeButton);
        fareChangeDialog.show();
    }

    @Override
    public void completePurchaseAll(PurchaseAllResponse purchaseAllResponse) {
        Intent intent = new Intent(this, ConfirmationActivity.class);
        intent.putExtra("CACHE_KEY", checkoutModel != null ? checkoutModel.getCacheKey() : presenter.getCacheKey());
        intent.putExtra("PURCHASE_ALL_MODEL", purchaseAllResponse);
        intent.putExtra(EXTRA_PROXY_ID, getIntent().getStringExtra(EXTRA_PROXY_ID));
        startActivity(intent);
        finish();
    }

    /**
     * After the fare change is accepted the purchase is sent again with the stored payment
     * reference.
     */
    @Override
    public void fareChangeConsentSuccess() {
        presenter.purchaseAll(null);
    }

    @Override
    public void on3dsSuccess(String paymentReferenceId) {
        if (isFlightChange) {
            // As on the card entry screen: the fare's "orders" link (payload and href, handed on
            // in the intent) is followed with the authenticated payment reference.
            String flightChangePayload = getIntent().getStringExtra("FlightChangePayload");
            String flightChangeHref = getIntent().getStringExtra("FlightChangeHref");
            if (flightChangePayload != null && flightChangeHref != null && paymentReferenceId != null) {
                presenter.makeOrderCall(paymentReferenceId, flightChangePayload, flightChangeHref);
            }
        } else {
            presenter.purchaseAll(paymentReferenceId);
        }
    }

    @Override
    public void on3dsFailure(String errorHeader, String errorMessage) {
        hideProgressDialog();
        runOnUiThread(() -> showErrorDialog(new NetworkError(null, errorMessage, errorHeader)));
    }

    @Override
    public void on3dsCancel() {
        hideProgressDialog();
    }
}
