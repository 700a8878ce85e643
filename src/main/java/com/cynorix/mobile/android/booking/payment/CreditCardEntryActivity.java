/*
 * Collects a new credit card for several purchase paths: a regular booking, a reshop, a flight
 * change and a seat-purchase path selected by matching purchase-path and app-id extras. onCreate
 * reads the launch extras and builds the data-bound view model, the dynamic address form, a 3DS
 * authenticator, a CreditCardEntryModel and the CreditCardEntryPresenter. The presenter calls back
 * through the view-action methods to mark fields valid or invalid, show loaders and dialogs, and
 * end the screen with a result or by opening a confirmation screen. The submit path copies field
 * text into the view model, then hands the card to the presenter. 3DS outcomes return through
 * on3dsSuccess, on3dsFailure and on3dsCancel.
 */
package com.cynorix.mobile.android.booking.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.cynorix.bridge.RhinoService;
import com.cynorix.form.builder.model.FormControl;
import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.scanner.model.CreditCardScannable;
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType;
import com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivity;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.booking.flightchange.legacy.services.FlightChangeManager;
import com.cynorix.mobile.android.booking.flightchange.legacy.tracking.FlightChangeOmniture;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model.FlightChangePurchaseConfirmationResponse;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.view.FlightChangePurchaseConfirmationActivity;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.ConfirmationActivity;
import com.cynorix.mobile.android.booking.legacy.checkout.CreditCardPresentationUtil;
import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource;
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.OrderParameters;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopNewCardInfo;
import com.cynorix.mobile.android.booking.reshop.tracking.ReshopOmniture;
import com.cynorix.mobile.android.booking.payment.actions.CreditCardEntryViewAction;
import com.cynorix.mobile.android.booking.payment.model.Address;
import com.cynorix.mobile.android.booking.payment.model.CardHolderName;
import com.cynorix.mobile.android.booking.payment.model.CreditCardEntryModel;
import com.cynorix.mobile.android.booking.payment.model.PaymentCard;
import com.cynorix.mobile.android.booking.payment.presenter.CreditCardEntryPresenter;
import com.cynorix.mobile.android.booking.payment.validator.CreditCardEntryFormValidator;
import com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel;
import com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel;
import com.cynorix.mobile.android.booking.tracking.BookingOmniture;
import com.cynorix.mobile.android.cardScan.CreditCard;
import com.cynorix.mobile.android.core.domain.booking.payment.response.ProductFormOfPaymentList;
import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor;
import com.cynorix.mobile.android.datastore.AutofillCreditCardDataStore;
import com.cynorix.mobile.android.datastore.AutofillDataStoreFactory;
import com.cynorix.mobile.android.payment.AcceptedCardTypes;
import com.cynorix.mobile.android.payment.model.response.PaymentDetailsResponse;
import com.cynorix.mobile.android.payment.repository.PaymentDataSource;
import com.cynorix.mobile.android.util.CardType;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

import com.cynorix.mobile.android.payment.emv3ds.navigation.AuthenticationResultListener;

import app.databinding.ActivityCreditCardEntryBinding;

import app.databinding.CreditCardSecurityDialogBinding;

import info.AppInfo2;
import info.DeviceInfoProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import json.GsonProvider;

import kotlinx.coroutines.Dispatchers;

import org.apache.commons.lang3.StringUtils;

import address.form.DynamicAddressControl;

import app.payments.auth.ThreeDsAuthenticator;

import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager;

/**
 * Serves as the presenter's view and as the listener for both expiration spinners and for 3DS
 * results, so the presenter, the spinners and the authenticator all call back into this one
 * object.
 */
public class CreditCardEntryActivity extends Hilt_CreditCardEntryActivity implements AdapterView.OnItemSelectedListener, CreditCardEntryViewAction, AuthenticationResultListener {

    /**
     * Keys that invokeDisclaimerLinkEvent matches to pick which page type the embedded web screen
     * loads.
     */
    public static final String SUMMARY_EC_REGULATIONS = "summary_ec_regulations";
    public static final String TAXES_AND_FEES = "taxes_and_fees";
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String DANGEROUS_ARTICLES_LINK = "dangerous_articles_link";
    public static final String CARD_ENTRY_TERMS_AND_CONDITIONS = "card_entry_terms_and_conditions";
    /**
     * Intent extra keys. Most are read in onCreate; CARD_DETAILS_EXTRA, PAYMENT_CARD and
     * PAYMENT_REFERENCE_ID are written into the result intents that this screen returns.
     */
    public static final String ORDER_CHECKOUT_MODEL = "order_checkout_model";
    public static final String ORDER_DATA = "order_data";
    public static final String CARD_DETAILS_EXTRA = "card_details_extra";
    public static final String PAYMENT_CARD = "paymentCard";
    public static final String RESHOP_FLAG_EXTRA = "reshop_extra";
    /**
     * Number of trailing card digits that getPaymentCard keeps as the last-four value.
     */
    private static final int FOUR = 4;
    private static final String EXPIRY_MONTH_SUFFIX = "0";
    /**
     * Added to the current year in getExpirationYears, so the year list runs from this year to
     * fifteen years ahead: sixteen selectable years.
     */
    private static final int FIFTEEN = 15;
    public static final int NUMBER_OF_EXPIRATION_YEARS = 15;
    /**
     * Tags set on the year and month spinners in setSpinner so that onItemSelected can tell which
     * spinner fired.
     */
    private static final int CC_EXP_YEAR = 1001;
    private static final int CC_EXP_MONTH = 1002;

    /**
     * Tag attached to the scan button, only when card scanning is supported.
     */
    private static final int SCAN_CREDIT_CARD = 213;
    public static final String OMNITURE_TRACKING_PRODUCTS_INFO = "omniture_products";
    private static final String AUTOFILL = "Autofill";
    /**
     * Menu item id for the autofill entry, which is added only in the dev environment.
     */
    private static final int AUTOFILL_MENU = 1;
    /**
     * Stored in the view model when a spinner's placeholder row at position 0 is chosen, meaning
     * no month or year is selected.
     */
    public static final int SPINNER_DEFAULT_VALUE = -1;
    private static final int TWO = 2;
    public static final String ELIGIBLE_FORMS_OF_PAYMENT = "eligible_fop_model";
    public static final String ALLOW_TO_SAVE_CARD = "allow_to_save_card";
    public static final String PAYMENT_REFERENCE_ID = "paymentReferenceId";
    /**
     * Abbreviation of the last detected card type. It stays empty until creditCardNumberChanged
     * gets a non-null type, and it is sent with the save calls, the tracking calls and
     * getPaymentCard.
     */
    String currentFOPType = "";
    private ActivityCreditCardEntryBinding activityCreditCardEntryBinding;
    DynamicAddressControl dynamicAddressControl;
    private BaseViewModel formControlViewModel;
    ConfirmationDisclaimerViewModel confirmationDisclaimerViewModel;
    private CreditCardEntryPresenter creditCardEntryPresenter;
    /**
     * The security info popup currently built by showPopup, or null once dismissPopup has closed
     * it.
     */
    private TitleCaseAlertDialog popUpDialog;
    private BookingOmniture bookingOmniture;

    /**
     * Set by dependency injection during super.onCreate, so it is ready when onCreate builds the
     * CheckoutDatasource.
     */
    @Inject
    AWSAuthorisationHeaderInterceptor authorisationHeaderInterceptor;

    CreditCardEntryViewModel creditCardEntryViewModel;

    CheckoutModel checkoutModel;

    OrderParameters orderResponse;

    private String businessTravelPolicyType;
    private ReshopOmniture reshopOmniture;
    /**
     * Set from RESHOP_FLAG_EXTRA. It changes the action bar title, error tracking, which save call
     * is used and which tracker records the buy action.
     */
    private boolean isReshop = false;
    /**
     * The flight change payload and href must both be present, together with a token, before
     * on3dsSuccess places a flight change order.
     */
    private String flightChangePayload;
    private String flightChangeHref;
    private boolean isFlightChange;
    private String selectedPlanItOptionId;
    private String selectedPlanItOptionDuration;
    private boolean showSaveToWallet;
    private String paymentReferenceId;
    private String purchasePathExtra;
    private String appIdExtra;
    private String channelIdKey;
    private String checkOutIdKey;

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED; registering later would throw.
     */
    private final ActivityResultLauncher<Intent> scannerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Scan completion is tracked for every result, including a cancelled scan.
                        bookingOmniture.trackCardCompleteCardScan();
                        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                            Parcelable parcelable = result.getData().getParcelableExtra("ScanActivity.Scannable");
                            // The instanceof check also rejects a missing extra, so only a real
                            // scannable result changes the card number.
                            if (parcelable instanceof CreditCardScannable) {
                                CreditCardScannable scannable = (CreditCardScannable) parcelable;
                                creditCardEntryViewModel.setCreditCardNumber(scannable.getNumber());
                            }
                        }
                    });

    @Override
    protected void applyTheme() {
        // Uses the app-wide default style instead of any theme set in the manifest.
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // Handles a scan result delivered through the older request-code path with code 9005; the
        // launcher above handles the newer path. Both paths set the card number and track
        // completion.
        switch (requestCode) {
            case 9005:
                onResultPaymentScanCreditCard(resultData);
                bookingOmniture.trackCardCompleteCardScan();
                break;
            default:
                break;
        }
    }

    /**
     * Static bridge that lets the anonymous Dialog built in getCreditCardSecurityMessageDialog
     * reach the private showPopup.
     */
    static void showSecurityMessagePopup(CreditCardEntryActivity creditCardEntryActivity, View msgView) {
        creditCardEntryActivity.showPopup(msgView);
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_CANCELED with an empty intent and finishes, so the caller can tell
        // a back press apart from the 899 and RESULT_OK results.
        Intent resultIntent = new Intent();
        setResult(Activity.RESULT_CANCELED, resultIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookingOmniture = new BookingOmniture(this);
        reshopOmniture = new ReshopOmniture(this);
        activityCreditCardEntryBinding = DataBindingUtil.setContentView(this, R.layout.activity_credit_card_entry);
        // With the name_length_change toggle on, the first and last name fields drop their length
        // limit.
        if (togglesManager.isFeatureEnabled("name_length_change")) {
            EditTextControl firstName = activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_first_name);
            EditTextControl lastName = activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_last_name);
            firstName.resetMaxLength();
            lastName.resetMaxLength();
        }
        // The empty container that receives the dynamic address form view later in onCreate.
        ViewGroup containerAddress = activityCreditCardEntryBinding.getRoot().findViewById(R.id.container_address);

        Bundle bundle = getIntent().getExtras();
        // Without extras, every field keeps its default value and no view model is built here.
        if (bundle != null) {
            checkoutModel = bundle.getParcelable(ORDER_CHECKOUT_MODEL);
            // ORDER_DATA holds the order parameters as a JSON string, which is parsed with the
            // shared Gson instance.
            orderResponse = GsonProvider.getGson().fromJson(bundle.getString(ORDER_DATA),
                    OrderParameters.class);

            isReshop = bundle.getBoolean(RESHOP_FLAG_EXTRA);
            flightChangePayload = bundle.getString("FlightChangePayload");
            flightChangeHref = bundle.getString("FlightChangeHref");
            isFlightChange = bundle.getBoolean("IsFlightChange", false);
            purchasePathExtra = bundle.getString("PaymentPurchasePath");
            appIdExtra = bundle.getString("PaymentAppId");

            ProductFormOfPaymentList productFormOfPaymentList = bundle.getParcelable(ELIGIBLE_FORMS_OF_PAYMENT);
            // When the eligible-forms extra is absent, an empty list is passed, so the view model
            // always receives a non-null list.
            List eligibleFormsOfPayment = productFormOfPaymentList != null ? productFormOfPaymentList.getCommonAllowedFormOfPayments() : new ArrayList<>();
            String productsInfo = bundle.getString(OMNITURE_TRACKING_PRODUCTS_INFO);
            businessTravelPolicyType = bundle.getString("EXTRA_BUSINESS_TRAVEL_POLICY");
            selectedPlanItOptionId = bundle.getString("selectedPlanItOptionId");
            selectedPlanItOptionDuration = bundle.getString("selectedPlanItOptionDuration");
            showSaveToWallet = bundle.getBoolean(ALLOW_TO_SAVE_CARD, false);
            paymentReferenceId = bundle.getString(PAYMENT_REFERENCE_ID);
            checkOutIdKey = bundle.getString("checkoutId");
            channelIdKey = bundle.getString("channelId");
            // The flight change path records its own tracking event and builds the view model with
            // the flight change flag set to true.
            if (isFlightChange) {
                DeltaApplication deltaApplication = DeltaApplication.getInstance();
                FlightChangeOmniture flightChangeOmniture = new FlightChangeOmniture(deltaApplication, new TrackingConfig(), new OmnitureTracker(deltaApplication, DeviceInfoProvider.get(), AppInfo2.from(this)));
                flightChangeOmniture.trackFlightChangeAddPaymentMethod();
                creditCardEntryViewModel = new CreditCardEntryViewModel(new AcceptedCardTypes(), this,
                        orderResponse, true, eligibleFormsOfPayment);
                // For flight changes, the new payment flow follows the next_gen_flight_change
                // toggle.
                creditCardEntryViewModel.setNewPaymentFlow(togglesManager.isFeatureEnabled("next_gen_flight_change"));
            } else {
                bookingOmniture.trackCreditCardEntry(productsInfo);
                creditCardEntryViewModel = new CreditCardEntryViewModel(new AcceptedCardTypes(), this,
                        orderResponse, false, eligibleFormsOfPayment);
            }
            // Only a plain booking (neither flight change nor reshop) forces the new payment flow
            // and passes the plan option, the save-to-wallet visibility and any preselected card.
            if (!isFlightChange && !isReshop) {
                creditCardEntryViewModel.setNewPaymentFlow(true);
                creditCardEntryViewModel.setSelectedPlanItOptionId(selectedPlanItOptionId);
                creditCardEntryViewModel.setSelectedPlanItOptionDuration(selectedPlanItOptionDuration);
                creditCardEntryViewModel.setSaveCreditCardVisibility(showSaveToWallet);
                // A card passed under ACTIVE_CARD_EXTRA is stored in the view model;
                // handleEditPaymentInfo at the end of onCreate runs after the spinners are set up.
                PaymentCard activeCard = bundle.getParcelable("ACTIVE_CARD_EXTRA");
                if (activeCard != null) {
                    creditCardEntryViewModel.setPaymentCard(activeCard);
                }
            }
        }

        // Runs after the extras are read because it depends on isReshop.
        setupReshopActionBar();
        confirmationDisclaimerViewModel = new ConfirmationDisclaimerViewModel(this);
        activityCreditCardEntryBinding.setCreditCardEntryViewModel(creditCardEntryViewModel);
        activityCreditCardEntryBinding.setConfirmationDisclaimerViewModel(confirmationDisclaimerViewModel);

        TextView textView = activityCreditCardEntryBinding.getRoot().findViewById(R.id.tv_disclaimer);

        // LinkMovementMethod makes the link spans in the disclaimer text clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // The address form is built in code and added to the container. Its view model is kept so
        // that the save calls can submit it with the address data.
        dynamicAddressControl = new DynamicAddressControl();
        formControlViewModel = dynamicAddressControl.getViewModel(this);
        List<FormControl> formControls = new ArrayList<>();
        formControls.add(dynamicAddressControl);
        containerAddress.addView(dynamicAddressControl.getView(this, null, null, formControls));

        ThreeDsAuthenticator authenticator;
        // The app id and purchase path extras configure the authenticator; when they are absent,
        // the fixed fallback strings are used.
        authenticator = new ThreeDsAuthenticator.Builder()
                .withActivity(this)
                .withApiKey(appIdExtra != null ? appIdExtra : "DCOM")
                .withMerchantId(purchasePathExtra != null ? purchasePathExtra : "Booking")
                .withListener(this).build();

        // Gathers the validator, both view models, this view, the checkout and order data, the
        // payment and flight change managers and the authenticator into the single model the
        // presenter works on.
        CreditCardEntryModel creditCardEntryModel = new CreditCardEntryModel.Builder()
                .withCreditCardEntryFormValidator(new CreditCardEntryFormValidator())
                .withConfirmationDisclaimerViewModel(confirmationDisclaimerViewModel)
                .withCreditCardEntryViewAction(this)
                .withCreditCardEntryViewModel(creditCardEntryViewModel)
                .withCheckoutModel(checkoutModel)
                .withPaymentManager(PaymentManager.create(this))
                .withPaymentAuthenticationManager(authenticator)
                .withOrderParameters(orderResponse)
                .setIsFlightChange(isFlightChange)
                .withFlightChangeManager(FlightChangeManager.create(this))
                .build();

        // The presenter gets the model, a checkout datasource with the injected header
        // interceptor, the toggles, the payment reference id and a legacy checkout datasource,
        // both datasources on the IO dispatcher.
        creditCardEntryPresenter = new CreditCardEntryPresenter(creditCardEntryModel,
                new CheckoutDatasource(Dispatchers.getIO(), authorisationHeaderInterceptor), togglesManager, paymentReferenceId, new CheckoutLegacyDatasource(Dispatchers.getIO()));
        // Only when both the purchase path and the app id are NGSEATS does the presenter get a
        // PaymentDataSource; submitButtonClicked checks the same pair before calling
        // saveCardForTripsSeatMap.
        if ("NGSEATS".equals(purchasePathExtra) && "NGSEATS".equals(appIdExtra)) {
            // instantiate PaymentDataSource only for appId and purchasePath NGSEATS
            creditCardEntryPresenter.setPaymentDataSource(new PaymentDataSource(environmentsManager));
        }

        activityCreditCardEntryBinding.setPresenter(creditCardEntryPresenter);

        // The spinners must have adapters before handleEditPaymentInfo, because
        // setExpirationYearSpinner selects nothing when the year spinner has no adapter.
        setSpinner();
        enableCreditCardScan();
        creditCardEntryViewModel.handleEditPaymentInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // The autofill menu item exists only in the dev environment.
        if (environmentsManager.isDevEnvironment()) {
            menu.add(Menu.NONE, AUTOFILL_MENU, Menu.NONE, AUTOFILL);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == AUTOFILL_MENU) {
            autoFill();
            // Returns false after running the autofill instead of passing the item to the
            // superclass.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the form from the dev autofill store. The month is used directly as the spinner
     * position because the placeholder takes position 0: month 3 selects position 3, the third
     * entry of the month array.
     */
    private void autoFill() {
        AutofillDataStoreFactory autofillDataStoreFactory = new AutofillDataStoreFactory(this);
        AutofillCreditCardDataStore creditCardDataStore = autofillDataStoreFactory.getCreditCardDataStore();
        creditCardEntryViewModel.setCreditCardNumber(creditCardDataStore.getCardNumber());
        dynamicAddressControl.autoFill("");
        ((EditTextControl) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_first_name)).setText(creditCardDataStore.getFirstName());
        ((EditTextControl) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_last_name)).setText(creditCardDataStore.getLastName());
        ((Spinner) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_expiration_month)).setSelection(creditCardDataStore.getExpirationMonth());

        // The year is matched as a string against the year list; a year outside it falls back to
        // the placeholder.
        setExpirationYearSpinner(String.valueOf(creditCardDataStore.getExpirationYear()));
        // The security code is set 100 ms later on the main thread, after the card number.
        // creditCardNumberChanged clears this field when a number is entered, so setting it at
        // once could be wiped.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            ((EditTextControl) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_security_code_input)).setText(creditCardDataStore.getSecurityCode());
        }, 100L);
    }

    /**
     * Shows the scan button and wires it to scanCreditCard only when the device supports card
     * scanning; otherwise the button is hidden.
     */
    private void enableCreditCardScan() {
        ImageView checkIn = activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_card_scan_button);
        if (ListUtils.isCardScanSupported(this)) {
            checkIn.setTag(SCAN_CREDIT_CARD);
            DeltaAndroidUIUtils.setVisibility(checkIn, View.VISIBLE);
            checkIn.setOnClickListener(view -> scanCreditCard());
        } else {
            DeltaAndroidUIUtils.setVisibility(checkIn, View.GONE);
        }
    }

    /**
     * The returned Dialog is never displayed itself. Its show() is overridden to pass the inflated
     * security message layout to showPopup, which puts it inside a TitleCaseAlertDialog.
     */
    private Dialog getCreditCardSecurityMessageDialog() {
        CreditCardSecurityDialogBinding binding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.credit_card_security_message_native_popup, null, false);

        return new Dialog(this) {
            @Override
            public void show() {
                showSecurityMessagePopup(CreditCardEntryActivity.this, binding.getRoot());
            }
        };
    }

    /**
     * Builds the year spinner items: a placeholder title first, then each year from the current
     * year to FIFTEEN years ahead. For a current year Y, there are 17 entries: the placeholder,
     * then Y through Y+15.
     */
    private ArrayList<String> getExpirationYears() {
        ArrayList<String> years = new ArrayList<>();
        years.add(getString(com.cynorix.mobile.android.R.string.expiration_year_default_title));
        final Calendar c = Calendar.getInstance();
        final int currentYear = c.get(Calendar.YEAR);
        int endYear = currentYear + FIFTEEN;
        for (int i = currentYear; i <= endYear; i++) {
            years.add(Integer.toString(i, 10));
        }
        return years;
    }

    /**
     * Every branch finishes with result code 899. The intent, when given, carries the chosen card
     * details, such as those built by handleFlightChange.
     */
    @Override
    public void navigateToCheckout(Intent selectedCardIntent) {
        if (isFlightChange && togglesManager.isFeatureEnabled("next_gen_flight_change")) {
            setResult(899, selectedCardIntent);
        } else if (selectedCardIntent != null) {
            setResult(899, selectedCardIntent);
        } else {
            setResult(899);
        }

        finish();
    }

    /**
     * Reshop returns RESULT_OK with the new card info under CARD_DETAILS_EXTRA and closes the
     * screen.
     */
    @Override
    public void handleReshop(ReshopNewCardInfo cardInfo) {
        Intent data = new Intent();
        data.putExtra(CARD_DETAILS_EXTRA, cardInfo);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void autoFillPaymentCardInfo(PaymentCard paymentCard) {
        //Card number has to be set first, otherwise it wipes out the other input fields.
        if (paymentCard.getCardNumber() != null) {
            creditCardEntryViewModel.setCreditCardNumber(paymentCard.getCardNumber());
        }

        // The first and last names are copied only when non-blank, so a stored blank name does not
        // erase what the user typed.
        if (paymentCard.getCardHolderName() != null) {

            if (StringUtils.isNotBlank(paymentCard.getCardHolderName().getFirstName())) {
                EditTextControl firstName = activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_first_name);
                firstName.setText(paymentCard.getCardHolderName().getFirstName());
            }
            if (StringUtils.isNotBlank(paymentCard.getCardHolderName().getLastName())) {
                EditTextControl lastName = activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_last_name);
                lastName.setText(paymentCard.getCardHolderName().getLastName());
            }
        }

        if (paymentCard.getPaymentCardSecurityCode() != null) {
            ((EditTextControl) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_security_code_input)).setText(paymentCard.getPaymentCardSecurityCode());
        }

        // The month string is parsed to a spinner position: "03" becomes 3. A non-numeric value
        // would throw NumberFormatException.
        if (paymentCard.getExpirationMonthNumber() != null) {
            ((Spinner) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_expiration_month)).setSelection(Integer.parseInt(paymentCard.getExpirationMonthNumber()));
        }

        // Called even when the year is absent; any value not found in the year list selects the
        // placeholder.
        setExpirationYearSpinner(paymentCard.getExpirationYearNumber());

        if (paymentCard.getBillingAddress() != null) {
            dynamicAddressControl.autoFillAddress(paymentCard.getBillingAddress());
        }
        // Focus listeners are installed only after autofilling, so cardNumberFocusChanged runs
        // when the user returns to a filled number or security code.
        setFocusChangeListeners();
    }

    /**
     * Selects the matching year entry. ArrayAdapter.getPosition returns -1 for a missing string,
     * and that maps to the placeholder at 0: an expired year, one more than FIFTEEN years ahead,
     * or a non-year string all leave the spinner unselected.
     */
    private void setExpirationYearSpinner(String year) {
        Spinner expirationYear = activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_expiration_year);
        if ((expirationYear.getAdapter() != null)) {
            int position = ((ArrayAdapter<String>) expirationYear.getAdapter()).getPosition(year);
            expirationYear.setSelection(position == -1 ? 0 : position);
        }
    }

    /**
     * Replaces the action bar title with the credit card title in the title font, only for reshop
     * and only when an action bar exists.
     */
    public void setupReshopActionBar() {
        ActionBar ab = getSupportActionBar();
        if (ab != null && isReshop) {
            ab.setTitle(FontHelper.applyFont(this, getString(uikit.R.string.credit_card), uikit.R.font.title_font));
        }
    }

    /**
     * Accepting the card agreement resumes the purchase through the presenter; declining runs
     * returnToSearch.
     */
    @Override
    public void showCreditCardPresentationDialog() {
        CreditCardPresentationUtil.createCreditCardPresentationDialog(this,
                dialog -> creditCardEntryPresenter.doPurchaseAllAfterCardAgreement(),
                dialog ->
                        returnToSearch(), DeltaApplication.getAppThemeManager().getDefaultStyle()).show();
    }

    /**
     * Shows the name error with the credit card name title and an OK button.
     */
    @Override
    public void showCreditCardNameError(@StringRes int id) {
        DialogHelper.showMessageDialog(this,
                getString(id),
                getString(uikit.R.string.title_credit_card_name),
                R.string.ok,
                pos -> {
                    // On OK, asks the content layout's parent to bring the content layout into
                    // view by requesting child focus on it.
                    activityCreditCardEntryBinding.getRoot().findViewById(R.id.scroll_content_layout).getParent().requestChildFocus(activityCreditCardEntryBinding.getRoot().findViewById(R.id.scroll_content_layout), activityCreditCardEntryBinding.getRoot().findViewById(R.id.scroll_content_layout));
                });
    }

    /**
     * The presenter calls this after a successful purchase; it opens the booking confirmation
     * screen.
     */
    @Override
    public void completePurchaseAll(PurchaseAllResponse purchaseAllResponse) {
        launchBookingConfirmation(purchaseAllResponse);
    }

    /**
     * The security code field is cleared first, so the user must re-enter it after any error.
     */
    @Override
    public void showErrorDialog(NetworkError networkError) {
        ((EditTextControl) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_security_code_input)).setText("");

        String title = networkError.getErrorTitle(getResources());
        // Prefers the AEM error message and falls back to the message built from resources when
        // that one is empty.
        String message = networkError.getAemErrorMessage();
        if (StringUtils2.isEmpty(message)) {
            message = networkError.getErrorMessage(getResources());
        }

        if (isReshop) {
            reshopOmniture.trackErrorMessage(message);
        }

        // A recoverable error shows OK with no action. A non-recoverable one shows a
        // return-to-search button wired to returnToSearch.
        int button = R.string.ok;
        Action2 action2 = null;
        if (!networkError.isRecoverable()) {
            action2 = pos -> returnToSearch();
            button = R.string.return_to_search;
        }

        DialogHelper.showMessageDialog(CreditCardEntryActivity.this,
                message,
                title, button, action2);
    }

    @Override
    public void showNoInternetConnectionMessage() {
        DialogHelper.showInfoDialog(CreditCardEntryActivity.this);
    }

    /**
     * Reads a serializable CreditCard under the common result key and copies its number; a missing
     * intent, key or card leaves the form unchanged.
     */
    private void onResultPaymentScanCreditCard(Intent intent) {
        if (intent != null && intent.hasExtra("com.cynorix.mobile.android.COMMON_RESULT")) {
            CreditCard scanCard = (CreditCard) intent.getSerializableExtra("com.cynorix.mobile.android.COMMON_RESULT");
            if (scanCard != null) {
                creditCardEntryViewModel.setCreditCardNumber(scanCard.getCardNumber());
            }
        }
    }

    @Override
    public void showProgressDialog() {
        CustomProgress.show(CreditCardEntryActivity.this, "", false);
    }

    @Override
    public void showLoader(String message) {
        CustomProgress.show(CreditCardEntryActivity.this, message, false);
    }

    @Override
    public void hideLoader() {
        CustomProgress.hide();
    }

    /**
     * Opens the embedded web screen with the page type chosen by the key. An unknown key still
     * opens the screen, but without a page type extra.
     */
    @Override
    public void invokeDisclaimerLinkEvent(String disclaimerLink) {
        Intent deltaEmbeddedWeb = new Intent(CreditCardEntryActivity.this, DeltaEmbeddedWeb.class);

        switch (disclaimerLink) {
            case TAXES_AND_FEES:
                deltaEmbeddedWeb.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 83);
                break;
            case PRIVACY_POLICY:
                deltaEmbeddedWeb.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 26);
                break;
            case SUMMARY_EC_REGULATIONS:
                deltaEmbeddedWeb.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 66);
                break;
            case DANGEROUS_ARTICLES_LINK:
                deltaEmbeddedWeb.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 91);
                break;
            case CARD_ENTRY_TERMS_AND_CONDITIONS:
                deltaEmbeddedWeb.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 90);
                break;
            default:
                break;
        }
        startActivity(deltaEmbeddedWeb);
    }

    @Override
    public void updateCreditCardExpiryMonthState(boolean hasError) {
        creditCardEntryViewModel.setCreditCardExpiryMonthError(!hasError);
    }

    @Override
    public void updateCreditCardExpiryYearState(boolean hasError) {
        creditCardEntryViewModel.setCreditCardExpiryYearError(!hasError);
    }

    @Override
    public void updateAgreedTermsAndConditionsState(boolean hasError) {
        confirmationDisclaimerViewModel.setTermsAndConditionsError(hasError);
    }

    @Override
    public void updateCreditCardFirstNameControlState(boolean isValid) {
        ((EditTextControl) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_first_name)).setState(isValid ? EditTextControl.STATE_VALID : EditTextControl.STATE_ERROR);
    }

    @Override
    public void updateCreditCardLastNameControlState(boolean isValid) {
        ((EditTextControl) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_last_name)).setState(isValid ? EditTextControl.STATE_VALID : EditTextControl.STATE_ERROR);
    }

    /**
     * Besides the valid or error state, the max length is refreshed from the view model's current
     * security code length.
     */
    @Override
    public void updateCreditCardSecurityCodeControlState(boolean isValid) {
        ((EditTextControl) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_security_code_input)).setState(isValid ? EditTextControl.STATE_VALID : EditTextControl.STATE_ERROR);
        updateMaxLengthForSecurityCodeField(creditCardEntryViewModel.getCardSecurityCodeLength());
    }

    @Override
    public void securityCodeInfoClicked() {
        // Goes through the overridden show() of the returned dialog, which ends in showPopup.
        getCreditCardSecurityMessageDialog().show();
    }

    private void updateMaxLengthForSecurityCodeField(int cardTypeSecurityCodeLength) {
        ((EditTextControl) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_security_code_input))
                .updateMaxLength(cardTypeSecurityCodeLength);
    }

    /**
     * A newly entered number clears the security code. A recognized type updates currentFOPType
     * and the code length. A null type keeps the previous values but is still passed to the view
     * model.
     */
    @Override
    public void creditCardNumberChanged(CardType cardType, boolean cardNumberEntered) {
        if (cardNumberEntered) {
            ((EditTextControl) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_security_code_input)).setText("");
        }
        if (cardType != null) {
            currentFOPType = cardType.getAbbreviation();
            updateMaxLengthForSecurityCodeField(cardType.getSecurityCodeLength());
        }
        creditCardEntryViewModel.updateBasedOnCardType(cardType);
    }

    /**
     * Copies the name and security code text from the controls into the view model before saving,
     * because the presenter reads those values from there.
     */
    @Override
    public void submitButtonClicked() {
        creditCardEntryViewModel.setCreditCardEntryFirstName(((EditTextControl) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_first_name)).getText());
        creditCardEntryViewModel.setCreditCardEntryLastName(((EditTextControl) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_last_name)).getText());
        creditCardEntryViewModel.setCreditCardEntrySecurityCode(((EditTextControl) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_security_code_input)).getText());
        // Saving to the wallet is requested only when the checkbox is visible; otherwise it is
        // forced to false.
        if (creditCardEntryViewModel.getSaveCreditCardVisibility() == View.VISIBLE) {
            creditCardEntryViewModel.setSaveCreditCard(((CheckBox) activityCreditCardEntryBinding.getRoot().findViewById(R.id.save_to_wallet)).isChecked());
        } else {
            creditCardEntryViewModel.setSaveCreditCard(false);
        }
        creditCardEntryPresenter.setSaveToWalletIntent(creditCardEntryViewModel.isSaveCreditCard());

        // The NGSEATS path saves the card with channel, app, purchase path and checkout ids taken
        // from the launch extras. Every other path uses saveCard with the reshop flag.
        if ("NGSEATS".equals(purchasePathExtra) && "NGSEATS".equals(appIdExtra)) {
            // make call to save card
            HashMap<String, String> saveCardMap = new HashMap<>();
            saveCardMap.put("channelId", channelIdKey);
            saveCardMap.put("appId", appIdExtra);
            saveCardMap.put("purchasePath", purchasePathExtra);
            saveCardMap.put("checkoutId", checkOutIdKey);
            creditCardEntryPresenter.saveCardForTripsSeatMap(saveCardMap, creditCardEntryViewModel.showSecurityCode(),
                    currentFOPType, dynamicAddressControl.getControlDataForSubmission(), formControlViewModel);
        } else {
            creditCardEntryPresenter.saveCard(isReshop, creditCardEntryViewModel.showSecurityCode(),
                    currentFOPType, dynamicAddressControl.getControlDataForSubmission(), formControlViewModel);
        }
        // The buy action is tracked after the save call starts, on the reshop tracker or the
        // booking tracker.
        if (isReshop) {
            reshopOmniture.trackBuyNowAction(currentFOPType);
        } else {
            bookingOmniture.trackBuyNowAction(currentFOPType);
        }
    }

    /**
     * Starts the flight change confirmation screen without finishing this one.
     */
    @Override
    public void navigateToFlightChangePurchaseConfirmation(FlightChangePurchaseConfirmationResponse model, String creditCardData) {
        Intent intent = new Intent(this, FlightChangePurchaseConfirmationActivity.class);
        intent.putExtra("flight_change_purchase_confirmation_response", model);
        intent.putExtra("credit_card_data", creditCardData);
        startActivity(intent);
    }

    /**
     * Returns the entered card to the caller only when getPaymentCard set a card number, which
     * needs at least 15 digits. Otherwise nothing happens and the screen stays open.
     */
    @Override
    public void handleFlightChange() {
        PaymentCard paymentCard = getPaymentCard();
        if (paymentCard.getCardNumber() != null) {
            Intent resultData = new Intent();
            resultData.putExtra(PAYMENT_CARD, paymentCard);
            resultData.putExtra(PAYMENT_REFERENCE_ID, paymentReferenceId);
            resultData.putExtra("Credit Card", "Credit Card");
            boolean isCreditCardSaved = creditCardEntryViewModel.isSaveCreditCard();
            resultData.putExtra("Save To Wallet", isCreditCardSaved);
            navigateToCheckout(resultData);
        }
    }

    /**
     * For bookings, the 3DS token completes the purchase. For flight changes, the order is placed
     * only when the token, payload and href are all non-null; otherwise nothing happens here.
     */
    @Override
    public void on3dsSuccess(String token) {
        if (!isFlightChange) {
            creditCardEntryPresenter.doAuthenticatedPurchaseAll(token);
        } else {
            if (flightChangePayload != null && flightChangeHref != null && token != null) {
                hideLoader();
                creditCardEntryPresenter.makeOrderCall(token, flightChangePayload, flightChangeHref);
            }
        }
    }

    @Override
    public void on3dsFailure(String message, String title) {
        hideLoader();
        // The error dialog is posted through runOnUiThread, so it is shown on the main thread
        // whichever thread delivers the failure.
        runOnUiThread(() -> {
            showErrorDialog(new NetworkError(null, title, message));
        });
    }

    /**
     * A cancelled challenge only hides the loader, which leaves the form as it was for another
     * attempt.
     */
    @Override
    public void on3dsCancel() {
        hideLoader();
    }

    /**
     * Returns the script bridge that the application object provides for this activity.
     */
    private RhinoService getRhino() {
        return ((DeltaApplication) getApplication()).getRhino(this);
    }

    /**
     * Starts a flight search by calling a script function through that bridge.
     */
    private void returnToSearch() {
        getRhino().callJsFunction("delta.startFlightSearch");
    }

    /**
     * Builds a new popup only when none is showing, so repeated taps do not stack dialogs. Because
     * it is not cancelable, back presses and outside touches do not close it.
     */
    private void showPopup(View v) {
        if (popUpDialog == null || !popUpDialog.isShowing()) {
            TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
            builder.setView(v);

            popUpDialog = builder.create();
            popUpDialog.setCancelable(false);

            popUpDialog.show();
        }
    }

    /**
     * Ignores its view argument. It dismisses the popup and clears the field so that the next
     * showPopup builds a fresh dialog.
     */
    public void dismissPopup(View v) {
        if (popUpDialog != null) {
            popUpDialog.dismiss();
            popUpDialog = null;
        }
    }

    /**
     * Passes the cache key, the purchase response, the proxy id from the launch intent and the
     * travel policy to the confirmation screen. It then finishes, so back does not return to the
     * card form.
     */
    private void launchBookingConfirmation(PurchaseAllResponse purchaseAllResponse) {
        Intent intent = new Intent(this, ConfirmationActivity.class);
        intent.putExtra("CACHE_KEY", checkoutModel.getCacheKey());
        intent.putExtra("PURCHASE_ALL_MODEL", purchaseAllResponse);
        intent.putExtra("com.cynorix.mobile.android.proxyId", getIntent().getStringExtra("com.cynorix.mobile.android.proxyId"));
        intent.putExtra("EXTRA_BUSINESS_TRAVEL_POLICY", businessTravelPolicyType);

        startActivity(intent);
        finish();
    }

    /**
     * The seat-purchase save ends the screen with result code 899 and the payment reference id
     * from the response.
     */
    @Override
    public void navigateOnSaveCardForTripsSeatMap(PaymentDetailsResponse response) {
        Intent resultData = new Intent();
        resultData.putExtra(PAYMENT_REFERENCE_ID, response.getPaymentReferenceId());
        setResult(899, resultData);
        finish();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // Dispatches on the tag set in setSpinner; a spinner with neither tag is ignored.
        switch ((Integer) parent.getTag()) {
            case CC_EXP_YEAR:
                onYearSelected(parent, position);
                break;
            case CC_EXP_MONTH:
                onMonthSelected(position);
                break;
        }
    }

    /**
     * Because the placeholder sits at 0, a position equals the month number: position 12 stores
     * 12. Position 0 stores -1.
     */
    private void onMonthSelected(int position) {
        if (position != 0) {
            creditCardEntryViewModel.setExpMonthSpinner(position);
        } else {
            creditCardEntryViewModel.setExpMonthSpinner(SPINNER_DEFAULT_VALUE);
        }
    }

    private void onYearSelected(AdapterView<?> parent, int position) {
        if (position != 0) {
            // The selected item text is parsed as the year: "2030" stores 2030. The placeholder at
            // position 0 stores -1 instead of being parsed.
            int year = Integer.parseInt((String) parent.getSelectedItem());
            creditCardEntryViewModel.setExpYearSpinner(year);
        } else {
            creditCardEntryViewModel.setExpYearSpinner(SPINNER_DEFAULT_VALUE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Opens the scanner in credit card mode through the registered launcher and records the start
     * of the scan.
     */
    @VisibleForTesting
    void scanCreditCard() {
        Intent intent = new Intent(this, ScannerActivity.class);
        intent.putExtra(ScannerActivity.EXTRA_SCAN_TYPE, ScannerType.CREDIT_CARD.getExtraValue());
        scannerLauncher.launch(intent);
        bookingOmniture.trackCardStartCardScan();
    }

    private void setSpinner() {
        Spinner expirationMonth = activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_expiration_month);
        List<String> months = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_expiration_months)));
        // A placeholder is inserted at position 0 of the month list, shifting each month to the
        // position equal to its number.
        months.add(0, getString(R.string.expiration_year_default_title));
        expirationMonth.setAdapter(DeltaAndroidUIUtils.createSpinnerAdapter(months, this));
        expirationMonth.setTag(CC_EXP_MONTH);
        expirationMonth.setOnItemSelectedListener(this);

        Spinner expirationYear = activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_expiration_year);
        expirationYear.setAdapter(DeltaAndroidUIUtils.createSpinnerAdapter(getExpirationYears(), this));
        expirationYear.setTag(CC_EXP_YEAR);
        expirationYear.setOnItemSelectedListener(this);
    }

    @Override
    public void showMissingFieldsDialog() {
        DialogHelper.showAlert(CreditCardEntryActivity.this, getString(com.cynorix.mobile.android.R.string.missing_info_dialog_message),
                uikit.R.string.title_credit_card_name, R.string.ok);
    }

    /**
     * Builds a PaymentCard from the address form, the view model and currentFOPType.
     * handleFlightChange uses it to return the card to the caller.
     */
    public PaymentCard getPaymentCard() {
        PaymentCard paymentCard = new PaymentCard();

        Map<String, String> billingAddressControlMap = dynamicAddressControl.getControlDataForSubmission();
        // Address fields are taken by form keys and passed in the order 1, 2, 3, 4, 8, 7, 9.
        paymentCard.setBillingAddress(new Address(billingAddressControlMap.get("addressLine1"),
                billingAddressControlMap.get("addressLine2"),
                billingAddressControlMap.get("addressLine3"),
                billingAddressControlMap.get("addressLine4"),
                billingAddressControlMap.get("addressLine8"),
                billingAddressControlMap.get("addressLine7"),
                billingAddressControlMap.get("addressLine9")));

        paymentCard.setCardHolderName(new CardHolderName(creditCardEntryViewModel.getCreditCardEntryFirstName(),
                creditCardEntryViewModel.getCreditCardEntryLastName()));
        paymentCard.setCardTypeCode(currentFOPType);
        // Pads the month to two characters by prefixing "0" and keeping the last two: 3 gives
        // "03", 11 gives "011" and then "11", and the unset value -1 gives "-1".
        String expirationMonth = "0".concat(String.valueOf(creditCardEntryViewModel.getExpMonthSpinner()));
        paymentCard.setExpirationMonthNumber(expirationMonth.substring(expirationMonth.length() - 2));
        paymentCard.setExpirationYearNumber(String.valueOf(creditCardEntryViewModel.getExpYearSpinner()));
        // The number and its last four digits are set only for 15 or more characters: a 16-digit
        // number ending in 1234 stores "1234". Shorter input leaves both null.
        if (creditCardEntryViewModel.getCreditCardNumber().length() >= 15) {
            paymentCard.setLastFourDigits(creditCardEntryViewModel.getCreditCardNumber().substring(creditCardEntryViewModel.getCreditCardNumber().length() - FOUR));
            paymentCard.setCardNumber(creditCardEntryViewModel.getCreditCardNumber());
        }
        paymentCard.setPaymentCardSecurityCode(creditCardEntryViewModel.getCreditCardEntrySecurityCode());
        paymentCard.setPaymentType("Credit Card");
        paymentCard.setPurchaseVerify(false);
        // Marks the card as newly entered: no stored method id, no alias and no purchase
        // verification.
        paymentCard.setStoredPaymentMethodId("");
        paymentCard.setAlias(null);
        paymentCard.setSelectedPlanItOptionId(creditCardEntryViewModel.getSelectedPlanItOptionId());
        paymentCard.setSelectedPlanItDuration(creditCardEntryViewModel.getSelectedPlanItOptionDuration());
        return paymentCard;
    }

    /**
     * Listens to the card number view and to the security code control's inner EditText, because
     * focus events come from the EditText itself.
     */
    private void setFocusChangeListeners() {

        activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_card_number_input).setOnFocusChangeListener((v, hasFocus) -> {
            onCardNumberOrSecurityCodeFocusChanged(hasFocus);
        });
        ((EditTextControl) activityCreditCardEntryBinding.getRoot().findViewById(R.id.credit_card_entry_security_code_input)).getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            onCardNumberOrSecurityCodeFocusChanged(hasFocus);
        });
    }

    /**
     * Only gaining focus notifies the view model; losing focus does nothing.
     */
    private void onCardNumberOrSecurityCodeFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            creditCardEntryViewModel.cardNumberFocusChanged();
        }
    }
}
