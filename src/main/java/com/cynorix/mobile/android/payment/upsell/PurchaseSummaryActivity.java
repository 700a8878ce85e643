package com.cynorix.mobile.android.payment.upsell;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.cynorix.bridge.CustomDialog;
import com.cynorix.bridge.ErrorDialog;
import com.cynorix.bridge.JsObject;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.legacycsm.RenderStatus;
import com.cynorix.mobile.android.mirivik.services.AirportModePreferences;
import com.cynorix.mobile.android.payment.pcr.UpsellPurchaseConfirmationActivity;
import com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel;
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode;
import com.cynorix.mobile.android.payment.upsell.models.PurchaseSummaryModel;
import com.cynorix.mobile.android.payment.upsell.presenter.PurchaseSummaryPresenter;
import com.cynorix.mobile.android.payment.upsell.view.PurchaseSummaryView;
import com.cynorix.mobile.services.bean.profile.Customer;
import com.cynorix.mobile.services.bean.profile.Email;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;
import com.cynorix.mobile.services.core.ServiceFactory;
import com.cynorix.mobile.services.manager.ProfileManager;

import javax.inject.Inject;

import apiclient.ApiClientFactory;
import app.mirivik.MiriVikTripRepository;
import dagger.hilt.android.AndroidEntryPoint;
import itinerary.api.PnrApi;
import preferences.SharedPreferenceStore;

/**
 * The purchase summary page of the upsell script: the script renders a PurchaseSummaryModel (each
 * passenger with their flights, the total and the money/miles choice) and asks for its dialogs by
 * name. Tapping purchase, with the terms accepted, sends the payment mode and the receipt email to
 * the script; when the script renders the finished purchase, the trip is refreshed and the
 * confirmation opens.
 */
@AndroidEntryPoint
public abstract class PurchaseSummaryActivity extends Hilt_PurchaseSummaryActivity<PurchaseSummaryModel>
        implements PurchaseSummaryView, PurchaseListener {

    /** The script event that pays, with the payment mode and the email address for the receipt. */
    static final String PURCHASE = "purchase";
    /** The script event that prices the purchase in "money" or "miles", as on the seat map. */
    static final String CHANGE_PAYMENT_MODE = "changePaymentMode";
    /** The part the script renders when the purchase went through: the purchase details as JSON. */
    static final String PURCHASE_COMPLETE = "purchase_complete";

    @Inject
    ProfileManager profileManager;
    @Inject
    MiriVikTripRepository tripRepository;

    private PurchaseSummaryPresenter presenter;
    private PassengerRenderer passengerRenderer;
    private PurchaseSummaryFooterRenderer footerRenderer;
    private PurchaseSummaryModel purchaseSummaryModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upsell_purchase_summary);

        PnrApi pnrApi = ApiClientFactory.build(this, RequestType.V2, appInterceptors, 40).create(PnrApi.class);
        presenter = new PurchaseSummaryPresenter(this, profileManager, new ServiceFactory(this),
                new AirportModePreferences(SharedPreferenceStore.getInstance(this)), pnrApi);
    }

    @Override
    protected Class<PurchaseSummaryModel> getViewModelType() {
        return PurchaseSummaryModel.class;
    }

    /**
     * The model is kept before the passengers are rendered, because rendering selects the default
     * payment mode, which reads it.
     */
    @Override
    protected boolean onRender(PurchaseSummaryModel model) {
        purchaseSummaryModel = model;
        ViewGroup paxRoot = findViewById(R.id.pax_root);
        paxRoot.removeAllViews();
        passengerRenderer = new PassengerRenderer(paxRoot, this);
        passengerRenderer.render(model, new ToggleButtonClickHandler(presenter), presenter);

        footerRenderer = new PurchaseSummaryFooterRenderer(findViewById(R.id.purchase_summary_footer), this, null);
        footerRenderer.render(model.getTotalFare(), model.getTotalMiles(), null, false);
        return true;
    }

    @Override
    protected Dialog onRenderDialog(String eventName, String message, JsObject buttons) {
        return presenter.onRenderDialog(eventName, message, buttons);
    }

    @Override
    protected RenderStatus onRenderPartial(String domId, String html) {
        if (PURCHASE_COMPLETE.equals(domId)) {
            presenter.refreshPNRAndStartPurchaseConfirmation(html, tripRepository);
            return RenderStatus.COMPLETE;
        }
        return super.onRenderPartial(domId, html);
    }

    /**
     * A signed-in traveller's receipt goes to the profile's primary email, read fresh; a guest's to
     * the primary email of the summary.
     */
    @Override
    public void onPurchaseClicked() {
        if (!footerRenderer.validateFooter()) {
            return;
        }
        if (sessionManager.isUserSessionAvailable()) {
            presenter.fetchProfileResponse(false, null);
        } else {
            purchase(presenter.getPrimaryEmail(purchaseSummaryModel.getEmails()));
        }
    }

    @Override
    public void onSuccessfulProfileRetrial(RetrieveProfileResponse retrieveProfileResponse) {
        Customer customer = retrieveProfileResponse.getCustomer();
        purchase(presenter.getPrimaryEmail(customer == null ? purchaseSummaryModel.getEmails() : customer.getEmails()));
    }

    private void purchase(Email email) {
        onEvent(PURCHASE, new String[]{purchaseSummaryModel.getUpsellPaymentMode(), email.getEmailAddress()});
    }

    @Override
    public void showErrorDialog(NetworkError networkError) {
        String message = networkError.getAemErrorMessage();
        if (StringUtils2.isEmpty(message)) {
            message = networkError.getErrorMessage(getResources());
        }
        DialogHelper.showMessageDialog(this, message, networkError.getErrorTitle(getResources()), R.string.ok, null);
    }

    @Override
    public void showProgressDialog() {
        CustomProgress.showProgress(this, getString(ResourceIds3.msg_please_wait_loading_screen), false);
    }

    @Override
    public void showRefreshingTrip() {
        CustomProgress.showProgress(this, getString(R.string.refreshingTripMessage), false);
    }

    @Override
    public void dismissProgressDialog() {
        CustomProgress.hideProgress();
    }

    @Override
    public void startPurchaseConfirmationFlow(PurchaseDetailsViewModel purchaseDetailsViewModel) {
        Intent intent = new Intent(this, UpsellPurchaseConfirmationActivity.class);
        intent.putExtra(UpsellPurchaseConfirmationActivity.EXTRAS_PURCHASE_CONFIRMATION_MODEL, purchaseDetailsViewModel);
        addPurchaseConfirmationExtras(intent);
        startActivity(intent);
        finish();
    }

    /** Lets a summary tell the confirmation what was bought. */
    protected void addPurchaseConfirmationExtras(Intent confirmationIntent) {
    }

    @Override
    public Dialog showTaxBreakDownDialog(String taxBreakDownText, JsObject javascriptCallBack) {
        return new ErrorDialog(this, taxBreakDownText, javascriptCallBack);
    }

    @Override
    public Dialog showConfirmPaymentDialog(String confirmButtonText, JsObject javascriptCallBack) {
        return new CustomDialog(this, confirmButtonText, javascriptCallBack, getString(R.string.purchase),
                getString(android.R.string.cancel));
    }

    @Override
    public Dialog showSwitchToMoneyDialog(String switchButonText, JsObject javascriptCallBack) {
        return new CustomDialog(this, switchButonText, javascriptCallBack, getString(R.string.upsell_summary_pay_money),
                getString(android.R.string.cancel));
    }

    @Override
    public void radioButtonClicked(int apiRadioButtonValue) {
        if (apiRadioButtonValue == R.id.radioRight) {
            onRadioButtonRightClick();
        } else if (apiRadioButtonValue == R.id.radioLeft) {
            onRadioButtonLeftClick();
        }
    }

    @Override
    public void onRadioButtonLeftClick() {
        selectPaymentMode(PaymentMode.MONEY);
        passengerRenderer.displayTotalFare(purchaseSummaryModel.getTotalFare());
        passengerRenderer.displayTaxesAndFees();
    }

    @Override
    public void onRadioButtonRightClick() {
        selectPaymentMode(PaymentMode.MILES);
        passengerRenderer.displayTotalMiles(purchaseSummaryModel.getTotalMiles());
        passengerRenderer.hideTaxesAndFees();
    }

    private void selectPaymentMode(String paymentMode) {
        purchaseSummaryModel.setUpsellPaymentMode(paymentMode);
        passengerRenderer.onPaymentModeSelected(paymentMode);
        onEvent(CHANGE_PAYMENT_MODE, new String[]{paymentMode});
    }

    /**
     * The card is entered on the script's page, so this screen holds no card field to clear.
     */
    @Override
    public void clearSensitiveFields() {
    }
}
