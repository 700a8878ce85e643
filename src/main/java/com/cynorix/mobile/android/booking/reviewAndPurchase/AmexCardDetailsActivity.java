/*
 * A native screen driven through the bridge base class, which starts native actions, asks for
 * dialogs and renders, and reads field values back. startNativeFlow hands the request to an
 * AmexCheckoutFlow, which launches the external checkout activity. That activity's result returns
 * through onActivityResult and goes back to the same flow. onRender inflates the card details
 * layout and binds the view model and its billing address. Later partial renders can replace just
 * the billing address model, and getFieldValue reports whether the store-card-to-wallet checkbox
 * is ticked.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.cynorix.bridge.AbstractNativeUiActivity;
import com.cynorix.bridge.CustomDialog;
import com.cynorix.bridge.JsEventHandler;
import com.cynorix.bridge.JsObject;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.AmexCardDetailsViewModel;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.BillingAddressViewModel;
import com.cynorix.mobile.android.databinding.AmexCardDetailsBinding;
import com.cynorix.mobile.android.legacycsm.RenderStatus;
import com.google.gson.Gson;

/**
 * Activity for store card to wallet.
 *
 */
public class AmexCardDetailsActivity extends AbstractNativeUiActivity<AmexCardDetailsViewModel> {
    /**
     * The first two are dialog names matched in onRenderDialog; the others are the checkbox field
     * name and the partial-render key.
     */
    private static final String FARE_SOLD_OUT_DIALOG = "fare_sold_out_dialog";
    private static final String FARE_CHANGE_DIALOG = "fare_change_dialog";
    private static final String STORE_CARD_TO_WALLET_FOR_DPAN = "store_card_to_wallet_for_dpan";
    private static final String TOGGLE_BILLING_ADDRESS = "toggle_billing_address";

    private AmexCheckoutFlow amexCheckoutFlow;
    private AmexCardDetailsBinding amexCardDetailsBinding;

    @Override
    public void startNativeFlow(String action, String params, JsEventHandler onComplete) {
        // Kept in a field because onActivityResult must complete this same instance; a later start
        // replaces it.
        amexCheckoutFlow = new AmexCheckoutFlow(this, params, onComplete);
        amexCheckoutFlow.start();
    }

    @Override
    protected Dialog onRenderDialog(String dialog, String type, JsObject jsParams) {

        // Only two dialog names are handled. Sold-out gets a single start-over button, fare-change
        // gets continue plus start-over, and any other name returns null.
        if (dialog.equals(FARE_SOLD_OUT_DIALOG)) {
            return new CustomDialog(this, type, jsParams, this.getString(R.string.start_over), null);
        }

        if (dialog.equals(FARE_CHANGE_DIALOG)) {
            return new CustomDialog(this, type, jsParams, this.getString(R.string.continue_text), this.getString(R.string.start_over));
        }
        return null;
    }

    @Override
    protected Class<AmexCardDetailsViewModel> getViewModelType() {
        return AmexCardDetailsViewModel.class;
    }

    @Override
    protected boolean onRender(AmexCardDetailsViewModel amexCardDetailsViewModel) {
        // setContentView replaces the activity content on every render, so the binding field
        // always refers to the latest layout.
        amexCardDetailsBinding = DataBindingUtil.setContentView(this, R.layout.amex_card_details);
        RelativeLayout rlLayout = findViewById(R.id.amex_card_details_layout);
        rlLayout.setVisibility(View.VISIBLE);
        amexCardDetailsBinding.setAmexCardDetailsViewModel(amexCardDetailsViewModel);
        amexCardDetailsBinding.setBillingAddressViewModel(amexCardDetailsViewModel.getBillingAddressViewModel());
        requestBinding();
        return true;
    }

    @Override
    protected RenderStatus onRenderPartial(String params, String name) {
        // Handles only the billing address toggle, and only after onRender has created the
        // binding; any other case reports ERROR.
        if (TOGGLE_BILLING_ADDRESS.equals(params) && amexCardDetailsBinding != null) {

            // The name argument carries the billing address as JSON. Gson maps it onto a new
            // BillingAddressViewModel, which replaces the bound one.
            BillingAddressViewModel billingAddressViewModel = new Gson().fromJson(name, BillingAddressViewModel.class);
            amexCardDetailsBinding.setBillingAddressViewModel(billingAddressViewModel);
            return RenderStatus.COMPLETE;
        }
        return RenderStatus.ERROR;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, or with no Intent, are ignored.
        if (requestCode == AmexCheckoutFlow.REQUEST_CODE_ACTIVITY_CALLBACK && data != null) {
            amexCheckoutFlow.complete(data);
        }
    }

    @Override
    public String getFieldValue(String name) {
        CheckBox storeCardToWallet = findViewById(R.id.store_card_to_wallet_for_dpan);
        // The checkbox state is returned as "true" or "false"; any other field name falls through
        // to the base class.
        if (name.equals(STORE_CARD_TO_WALLET_FOR_DPAN)) {
            return String.valueOf(storeCardToWallet.isChecked());
        }

        return super.getFieldValue(name);
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

}
