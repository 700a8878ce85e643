/*
 * Builds and reads a card payment form as a compound LinearLayout, redrawing its children whenever
 * setState picks one of four layouts: a logged-in wallet summary, a logged-in new/edit card form,
 * an OCI form and a guest form. Views carry Integer tags that onClick and onItemSelected unbox to
 * route each event to a handler. Handlers write into one shared PaymentFormData held in controlDTO
 * and into the expiry month/year fields. getControlDTOForFulFillCart later validates the fields
 * for the current state and stores the resulting FormOfPayment and AddressProfile in that same
 * object. Callers set the customer, countries and states before calling setState, because drawing
 * the billing address reads them. Edit, cancel, save and security code events go out through the
 * shared EventDispatcher, and edit and security code taps also reach an optional
 * FopControlListener.
 */
package com.cynorix.mobile.android.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsFacade;
import cardtypes.CardTypeViewModel;
import common.CommonLayoutIds;
import common.ResourceIds;
import app.databinding.MainBodyFopBinding;
import app.databinding.NewEditFopBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType;
import com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivity;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomEditText;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.cardScan.CreditCard;
import com.cynorix.mobile.android.checkin.BaselineAdapter;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletActivity;
import com.cynorix.mobile.android.payment.AcceptedCardTypes;
import com.cynorix.mobile.android.payment.FormOfPayment;
import com.cynorix.mobile.android.payment.PaymentFormData;
import com.cynorix.mobile.android.payment.legacy.PurchaseSummaryViewModel;
import com.cynorix.mobile.android.util.CardType;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.InputValidator;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.services.bean.internationalcheckin.State;
import com.cynorix.mobile.services.bean.profile.AddressProfile;
import com.cynorix.mobile.services.bean.profile.CountryReference;
import com.cynorix.mobile.services.bean.profile.Customer;
import com.cynorix.mobile.services.core.CancelEventBuilder;
import com.cynorix.mobile.services.core.EditCardEventBuilder;
import com.cynorix.mobile.services.core.SaveEmailEventBuilder;
import com.cynorix.mobile.services.core.EventDispatcher;
import com.cynorix.mobile.services.core.SecurityCodeEventBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * FOPControl returns and sets the fop information that is displayed to the
 * user.
 */
public class FOPControl extends LinearLayout implements View.OnClickListener, AdapterView.OnItemSelectedListener,
		TextWatcher {
	/**
	 * Tag values stored on views with setTag; onClick and onItemSelected unbox them to choose a
	 * handler, so each routed view needs an Integer tag and every tag in use must be distinct.
	 */
	private static final int CANCEL_CLICKED = 209;
	private static final int SAVE_CLICKED = 208;
	private static final int ADDRESS_TYPE = 203;
	private static final int EDIT_CARD = 205;
	private static final int ENTER_NEW_ADDRESS_CLICKED = 211;
	private static final int EDIT_ADDRESS_CLICKED = 210;
	private static final int ADDRESS_SELECTED = 212;
	private static final int SECURITY_CODE = 206;
	private static final int CC_EXP_MONTH = 201;
	private static final int CC_EXP_YEAR = 202;
	private static final int WALLET_TYPE = 204;
	private static final int SCAN_CREDIT_CARD = 213;

	/**
	 * Compared case-insensitively with the address type spinner entries and mapped to the type
	 * codes "H", "B" and "O"; an entry matching none of them leaves the type unset.
	 */
	private static final String ADDRESS_TYPE_HOME = "Home";
	private static final String ADDRESS_TYPE_BUSINESS = "Business";
	private static final String ADDRESS_TYPE_OTHER = "Other";

	/**
	 * States.
	 */
	public static final int STATE_LOGGED_IN = 100;
	/**
	 * Values passed to setState; layoutView draws the guest layout for any value other than
	 * STATE_LOGGED_IN, STATE_OCI and STATE_LOGGED_IN_NEW_EDIT, which includes STATE_UNKNOWN and
	 * STATE_ERROR.
	 */
	public static final int STATE_UNKNOWN = 101;
	public static final int STATE_OCI = 102;
	public static final int STATE_LOGGED_IN_NEW_EDIT = 103;
	public static final int STATE_ERROR = 8;
	/**
	 * getExpirationYears lists the current year plus this many more, inclusive, so the year
	 * spinner holds 16 entries.
	 */
	private static final int NUMBER_OF_EXPIRATION_YEARS = 15;
	/**
	 * Type given to the synthetic add-new-card wallet entry; walletTypeClicked and
	 * drawLoggedInNewEditState recognise that entry by this type rather than by its position.
	 */
	private static final String NEW_CARD = "NEW_CARD";
	private static final boolean POPUP_CLICKED = true;
	final private Activity ctx;
	private LinearLayout mainBody;
	private Spinner addressLoggedInSpinner;

	/**
	 * Contents drawn from WS.
	 */
	private List<State> states;
	/**
	 * Supplied through the setters; country and state spinner positions index straight into these
	 * lists, so each adapter must be built from the same list in the same order.
	 */
	private List<CountryReference> countries;
	private FontApplier sharedDisplayUtil;
	private Button clearButton;
	private CustomEditText cardNumberControl;
	private TextView errorText;
	private EditTextControl companyNameControl;
	private Spinner walletSpinner;
	private TextView ccTypeText;
	private TextView ccNumberText;
	private TextView nameBillingText;
	private Spinner addressTypeSpinner;
	private TextView ccExpDateText;

	/**
	 * Contents drawn from the user.
	 */
	private EditTextControl firstNameControl;
	private EditTextControl lastNameControl;
	private String firstNameStr;
	private String lastNameStr;
	private EditTextControl securityCodeControl;
	private String securityCodeStr;
	private EditTextControl address1Control;
	private EditTextControl address2Control;
	private String address1Str;
	private EditTextControl cityControl;
	private String cityStr;
	private EditTextControl zipControl;
	private String zipStr;
	private Spinner countriesControl;
	private Spinner statesControl;
	private EditTextControl provinceField;
	private Spinner expMonthSpinner;
	private Spinner expYearSpinner;
	/**
	 * -1 means no expiry is known yet. The month is 1-based, because the month spinner reports
	 * position + 1, while populateExpirationDate derives both values from the card's date.
	 */
	private int ccExpYear = -1;
	private int ccExpMonth = -1;
	private int ccExpDay = -1;
	private LayoutInflater layoutInflater;
	/**
	 * Wallet spinner position last handled by walletTypeClicked, -1 before any selection;
	 * drawLoggedInState restores it and walletTypeClicked compares against it to tell whether the
	 * card changed.
	 */
	private int currentWallet = -1;
	private Customer customer;
	private boolean isNewAddress = false;
	/**
	 * Created once in initialize and kept across every redraw; handlers mutate it in place and
	 * getControlDTOForFulFillCart returns it.
	 */
	private PaymentFormData controlDTO;
	private String ccNumberStr;
	private boolean isNewCardSelected = false;
	private TextView cardNumberText;
	/**
	 * Captured from the chosen wallet entry in walletTypeClicked; getExistingFormOfPayment and
	 * getAddressProfile use them when the card number field shows a masked value.
	 */
	private String fopId;
	private String billingAddressId;
	private String unmaskedCreditCard;
	
	/** flag to check if fop is new */
	private boolean isNewFOP;
	private boolean isForOCI = false;
	/**
	 * Set by editCardClicked so that the rebuilt new/edit layout can reselect the same wallet
	 * entry and prefill from it.
	 */
	private boolean isEditFOP = false;
	private FormOfPayment editWalletFOP;
	/**
	 * Full display number of the card being edited; validators treat a masked or empty card number
	 * field as meaning this number.
	 */
	private String ccNumberToBeEdited;
	private int state;
	private FopControlListener fopControlListener;
	private TextView editCard;
	private View securityCodeInfo;
	private ImageView scanCreditCard;
	private TextView stateLabel;
	private AcceptedCardTypes cardTypeProvider = new AcceptedCardTypes();
	/**
	 * Last detected card type; drawCardTypeImage acts only when a new detection differs from it,
	 * and validateCreditCard reads its security code length.
	 */
	private CardType currentCardType = CardType.UNKNOWN;
	private final EventDispatcher dispatcher;
	private final AnalyticsFacade trackingObject;
	private final PurchaseSummaryViewModel purchaseSummaryViewModel;
	private final ActivityResultLauncher<Intent> scannerLauncher;

	/**
	 * initialize uses only ctx, so it runs before the view model and launcher are assigned;
	 * nothing is drawn until setState is called.
	 */
	public FOPControl(Activity c, PurchaseSummaryViewModel purchaseSummaryViewModel, ActivityResultLauncher<Intent> scannerLauncher) {
		super(c);
		ctx = c;
		dispatcher = EventDispatcher.getInstance();
		initialize();

		trackingObject = new AnalyticsFacade(ctx.getApplication());

		this.purchaseSummaryViewModel = purchaseSummaryViewModel;
		isNewFOP = this.purchaseSummaryViewModel.isNewFormOfPayment();
		this.scannerLauncher=scannerLauncher;
	}

	/**
	 * Draws the new/edit card form for a logged-in customer and does nothing when no customer is
	 * set. With saved cards the wallet lists them, plus an add-new entry when isAddNewCard allows
	 * it, and the fields are prefilled from the DTO's card. With none, the wallet lists only the
	 * add-new entry and a placeholder card is stored.
	 */
	private void drawLoggedInNewEditState() {

		if (getDataProvider() != null) {

			ArrayList<FormOfPayment> fopViews = getDataProvider()
					.getFormOfPayments();

			if (!fopViews.isEmpty()) {

				// setupFOPViewNewEditState already finds the wallet spinner and gives it an
				// adapter; the spinner is found again and re-adapted below once the add-new entry
				// has been appended.
				LinearLayout loggedInNewEditFopView = setupFOPViewNewEditState(fopViews);

				walletSpinner = (Spinner) loggedInNewEditFopView.findViewById(AppResourceIds.walletSpinner);

				walletSpinner.setTag(WALLET_TYPE);
				// The entry is appended to the same list the customer returned. Example: two saved
				// cards give three wallet rows, while four saved cards add nothing.
				if (isAddNewCard(fopViews)) {
					FormOfPayment addACard = new FormOfPayment();
                    addACard.setAlias(getContext().getString(ResourceIds3.addNewCard));
					addACard.setExpirationDate("");
					addACard.setAccountNumber("");
					addACard.setType(NEW_CARD);
					fopViews.add(addACard);
				}

                BaselineAdapter adapter = new BaselineAdapter(ctx, fopViews, 5);
				walletSpinner.setAdapter(adapter);

				/**
				 * handle this differently based on if we add new card or not
				 */
				if (isEditFOP) {
					for (int i = 0; i < walletSpinner.getAdapter().getCount(); i++) {
						FormOfPayment fop = (FormOfPayment) walletSpinner.getAdapter().getItem(i);
						if (editWalletFOP.getId().equalsIgnoreCase(fop.getId()) && editWalletFOP.getAccountNumberForDisplay().equalsIgnoreCase(fop.getAccountNumberForDisplay())) {
							walletSpinner.setSelection(i);
							getControlDTO().setFormOfPayment(fop);
						}
					}
				} else {
					// Outside edit mode, a placeholder card with an empty expiry gives later code
					// a non-null card to set a type on.
					FormOfPayment placeHolderFOP = new FormOfPayment("AX");
					placeHolderFOP.setExpirationDate("");
					getControlDTO().setFormOfPayment(placeHolderFOP);
				}
				walletSpinner.setOnItemSelectedListener(this);

				errorText = (TextView) loggedInNewEditFopView.findViewById(AppResourceIds.cardNumberError);
				cardNumberControl = (CustomEditText) loggedInNewEditFopView
						.findViewById(AppResourceIds.cardNumber);
				clearButton = (Button) loggedInNewEditFopView.findViewById(AppResourceIds.clearButton);
				clearButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						cardNumberControl.setText("");

					}
				});
				cardNumberText = (TextView) loggedInNewEditFopView.findViewById(AppResourceIds.cardNumberText);

				firstNameControl = (EditTextControl) loggedInNewEditFopView.findViewById(AppResourceIds.firstName);

				lastNameControl = (EditTextControl) loggedInNewEditFopView.findViewById(AppResourceIds.lastName);

				initializeSecurityCode(loggedInNewEditFopView);

				securityCodeControl = (EditTextControl) loggedInNewEditFopView.findViewById(AppResourceIds.securityCode);

				expMonthSpinner = (Spinner) loggedInNewEditFopView.findViewById(AppResourceIds.expMonthSpinner);

				ArrayAdapter<CharSequence> adapter3 = ArrayAdapter
						.createFromResource(ctx, LayoutIds.expirationMonths,
								CommonLayoutIds.spinnerItem);
				adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				expMonthSpinner.setAdapter(adapter3);

				expMonthSpinner.setTag(CC_EXP_MONTH);
				expMonthSpinner.setOnItemSelectedListener(this);

				expYearSpinner = (Spinner) loggedInNewEditFopView.findViewById(AppResourceIds.expYearSpinner);

				adapter3 = new ArrayAdapter(ctx, CommonLayoutIds.spinnerItem, getExpirationYears());
				adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				expYearSpinner.setAdapter(adapter3);

				expYearSpinner.setTag(CC_EXP_YEAR);
				expYearSpinner.setOnItemSelectedListener(this);

				// The number is masked before display. The name is split on whitespace into first
				// and second tokens, so "Ann Marie Lee" fills "Ann" and "Marie" and drops the
				// rest.
				FormOfPayment fop = getControlDTO().getFormOfPayment();
				if (fop.getAccountNumberForDisplay() != null) {
					String trimmedCCNumber = DeltaAndroidUIUtils.maskCardNumber(fop.getAccountNumberForDisplay());
					cardNumberControl.setText(trimmedCCNumber);
				} else {
					cardNumberControl.setText("");
				}

				if(fop.getNameAsAppearsOnFOP() != null) {
					String[] names = splitString(fop.getNameAsAppearsOnFOP());
					String firstName = names[0];
					String lastName = names.length > 1 ? names[1] : "";
					firstNameControl.setText(firstName);
					lastNameControl.setText(lastName);
				}
				// This only sets the expiry fields; the month and year spinners are not moved
				// here.
				populateExpirationDate(fop);

				mainBody.addView(loggedInNewEditFopView);

				// In OCI mode no billing section is built, so the address controls stay null;
				// clearAddress checks for that and validateFormOfPayment skips the address checks.
				if (!isForOCI()) {
					addBillingAddressView(true);
				}
				// When the add-new entry was chosen, the list is scanned from the end for it, the
				// entry is selected, and the card, name and address fields are blanked so the form
				// starts empty.
				if (isNewCardSelected) {
					for (int i = adapter.getCount()-1; i >= 0; i--) {
						if (NEW_CARD.equalsIgnoreCase(((FormOfPayment) adapter.getItem(i)).getType())) {
							walletSpinner.setSelection(i);
							clearLoggedInNewEdit();
							clearAddress();
						}
					}
				}

				this.scanCreditCard = loggedInNewEditFopView.findViewById(AppResourceIds.scanCreditCard);
				enableCreditCardScan();
				addView(mainBody);

			} else {
				ArrayList<FormOfPayment> fopList = new ArrayList<>();
				LinearLayout loggedInNewEditFopView = setupFOPViewNewEditState(fopList);

				walletSpinner = (Spinner) loggedInNewEditFopView.findViewById(AppResourceIds.walletSpinner);

				walletSpinner.setTag(WALLET_TYPE);
				walletSpinner.setOnItemSelectedListener(this);

				FormOfPayment addACard = new FormOfPayment();

                addACard.setAlias(getContext().getString(ResourceIds3.addNewCard));
				addACard.setExpirationDate("");
				addACard.setAccountNumber("");
				addACard.setType(NEW_CARD);

				// Inserted at index 0 so the wallet spinner shows it as its first row.
				fopList.add(0, addACard);

                BaselineAdapter adapter = new BaselineAdapter(ctx, fopList, 5);
				walletSpinner.setAdapter(adapter);

				errorText = (TextView) loggedInNewEditFopView.findViewById(AppResourceIds.cardNumberError);
				cardNumberControl = (CustomEditText) loggedInNewEditFopView.findViewById(AppResourceIds.cardNumber);
				cardNumberText = (TextView) loggedInNewEditFopView.findViewById(AppResourceIds.cardNumberText);

				firstNameControl = (EditTextControl) loggedInNewEditFopView.findViewById(AppResourceIds.firstName);

				lastNameControl = (EditTextControl) loggedInNewEditFopView.findViewById(AppResourceIds.lastName);

				initializeSecurityCode(loggedInNewEditFopView);

				securityCodeControl = (EditTextControl) loggedInNewEditFopView.findViewById(AppResourceIds.securityCode);

				expMonthSpinner = (Spinner) loggedInNewEditFopView.findViewById(AppResourceIds.expMonthSpinner);

				ArrayAdapter<CharSequence> adapter3 = ArrayAdapter
						.createFromResource(ctx, LayoutIds.expirationMonths,
								CommonLayoutIds.spinnerItem);
				adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				expMonthSpinner.setAdapter(adapter3);

				expMonthSpinner.setTag(CC_EXP_MONTH);
				expMonthSpinner.setOnItemSelectedListener(this);

				expYearSpinner = (Spinner) loggedInNewEditFopView.findViewById(AppResourceIds.expYearSpinner);

				adapter3 = new ArrayAdapter(ctx, CommonLayoutIds.spinnerItem, getExpirationYears());
				adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				expYearSpinner.setAdapter(adapter3);

				expYearSpinner.setTag(CC_EXP_YEAR);
				expYearSpinner.setOnItemSelectedListener(this);

				// Placeholder card with a fixed expiry string; this branch does not copy that
				// expiry into the month and year fields.
				FormOfPayment fop = new FormOfPayment("AX");
				fop.setExpirationDate("2016-06-15-04:00");
				getControlDTO().setFormOfPayment(fop);
				this.scanCreditCard = loggedInNewEditFopView.findViewById(AppResourceIds.scanCreditCard);
				enableCreditCardScan();
				if (getControlDTO().getFormOfPayment() == null) {
					cardNumberControl.setText("");
				}
				mainBody.addView(loggedInNewEditFopView);
				if (!isForOCI()) {
					addBillingAddressView(true);
				}
				addView(mainBody);

			}
			// Focuses the card number in both branches, once the layout has been attached.
			cardNumberControl.requestFocus();

		}

	}

	/**
	 * True only when the list has fewer than four entries and at least one of them is not the
	 * add-new entry. An empty list gives false, [card, card] gives true, and any four entries give
	 * false.
	 */
	private boolean isAddNewCard(ArrayList<FormOfPayment> fopViews) {

		boolean hasSavedCards = false;
		int numberOfCreditCards = fopViews.size();
		if (numberOfCreditCards < 4) {
			for (FormOfPayment fopView : fopViews) {
				if (!NEW_CARD.equals(fopView.getType())) {
					if (!hasSavedCards) {
						hasSavedCards = true;
					}
				}
			}
		}

		return hasSavedCards;
	}

	/**
	 * Requires the new/edit controls to have been found by a draw method.
	 */
	private void clearLoggedInNewEdit() {
		cardNumberControl.setText("");
		firstNameControl.setText("");
		lastNameControl.setText("");
	}

	/**
	 * Each field is checked for null because the billing section is absent in OCI mode; the cached
	 * strings are reset with the fields they belong to.
	 */
	private void clearAddress() {
		if (address1Control != null) {
			address1Control.setText("");
			address1Str = "";
		}
		if (cityControl != null) {
			cityControl.setText("");
			cityStr = "";
		}
		if (address2Control != null) {
			address2Control.setText("");
		}
		if (zipControl != null) {
			zipControl.setText("");
			zipStr = "";
		}

	}

	/**
	 * Dispatches a cancel event.
	 */
	private void cancelClicked() {
		// The event name string tells the dispatcher which event type is published; the popup flag
		// travels with it.
		CancelEventBuilder cancelEventBuilder = new CancelEventBuilder("com.cynorix.mobile.services.core.CancelEvent");
		cancelEventBuilder.setPopupClicked(POPUP_CLICKED);

		dispatcher.publish(cancelEventBuilder);
	}

	/**
	 * Remembers the selected wallet entry for the redraw, publishes an edit event carrying the
	 * DTO's card, then notifies the listener. The flags are set first so they are already in place
	 * if anything these calls trigger redraws the form.
	 */
	private void editCardClicked() {

		isEditFOP = true;
		editWalletFOP = (FormOfPayment) walletSpinner.getSelectedItem();
		EditCardEventBuilder editCardEventBuilder = new EditCardEventBuilder("com.cynorix.mobile.services.core.EditCardEvent");
		editCardEventBuilder.setFormOfPayment(getControlDTO().getFormOfPayment());

		dispatcher.publish(editCardEventBuilder);

		notifyOnEditCardClicked();
	}
	
	private void notifyOnEditCardClicked(){
		if (fopControlListener != null) {
			fopControlListener.onEditCard(getControlDTO().getFormOfPayment());
		}
	}

	/**
	 * Builds the address from the current fields and picks the builder by isNewFOP: a fresh card
	 * marked new, or the DTO's card updated in place. The new-address flag goes on the event and,
	 * only when true, on the profile.
	 */
	private void saveClicked() {
		SaveEmailEventBuilder saveEventBuilder = new SaveEmailEventBuilder("com.cynorix.mobile.services.core.SaveEvent");

		AddressProfile addressProfile = getAddressProfile();
		FormOfPayment fop;
		if(isNewFOP) {
			fop = getNewFormOfPayment();
			fop.setNewFOP(true);
		} else {
			fop = getExistingFormOfPayment();
		}
		saveEventBuilder.setNewAddress(this.isNewAddress);
		if (this.isNewAddress) {
			addressProfile.setNewAddress(isNewAddress);
		}
		saveEventBuilder.setFormOfPayment(fop);
		saveEventBuilder.setAddressProfile(addressProfile);

		dispatcher.publish(saveEventBuilder);
	}

	/**
	 * Records an analytics start and opens the scanner through the launcher passed in; the result
	 * arrives in that launcher's callback, and populateCreditCardFrom accepts a scanned card.
	 */
	private void scanCreditCard() {
		trackingObject.creditCardScanStart("myTrips");
		Intent scanIntent = new Intent(ctx, ScannerActivity.class);
		scanIntent.putExtra("ScanActivity.ScanType", ScannerType.CREDIT_CARD.getExtraValue());
		scannerLauncher.launch(scanIntent);
	}

	/**
	 * Publishes the security code event first, then tells the listener.
	 */
	private void securityCodeClicked() {
		SecurityCodeEventBuilder securityCodeEventBuilder = new SecurityCodeEventBuilder("com.cynorix.mobile.services.core.SecurityCodeEvent");
		dispatcher.publish(securityCodeEventBuilder);
		notifySecurityCodeClicked();
	}

	private void notifySecurityCodeClicked(){
		if (fopControlListener != null) {
			fopControlListener.onSecurityCodeInfoClick();
		}
	}

	/**
	 * Marks the address as new and clears city, zip and line one only; line two and the country
	 * and state spinners keep their values. Requires the billing section to be drawn.
	 */
	private void enterNewAddressClicked() {

		isNewAddress = true;
		cityControl.setText("");
		zipControl.setText("");
		address1Control.setText("");

	}

	private void addressSelected(int position) {
		isNewAddress = false;
		AddressProfile addressProfile = (AddressProfile) addressLoggedInSpinner.getItemAtPosition(position);

		cityControl.setText(addressProfile.getAddressLine4());
		zipControl.setText(addressProfile.getAddressLine9());
		address1Control.setText(addressProfile.getAddressLine1());
		setCountrySelectionTo(addressProfile.getAddressLine8());
		setStateSelectionTo(addressProfile.getAddressLine7());
		getControlDTO().setAddressProfile(addressProfile);

	}

	/**
	 * Builds the guest card form with a fresh mainBody. The binding hands the card type view model
	 * the same provider used for detection, and the card number text watcher lets onTextChanged
	 * detect the type while the user types.
	 */
	private void drawMainBody() {

		mainBody = new LinearLayout(ctx);
		mainBody.setOrientation(VERTICAL);
		LayoutParams mainBodyParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mainBody.setLayoutParams(mainBodyParams);

		MainBodyFopBinding viewBinding = DataBindingUtil.inflate(layoutInflater, ResourceIds2.mainBodyFopView, mainBody, false);
		viewBinding.setCardTypeViewModel(new CardTypeViewModel(cardTypeProvider));
        LinearLayout cardPaymentView = (LinearLayout) viewBinding.getRoot();

		expMonthSpinner = (Spinner) cardPaymentView.findViewById(AppResourceIds.expMonthSpinner);

        // onItemSelected maps position p to month p + 1, so the first array entry is treated as
        // month 1.
        ArrayAdapter<String> adapter3 = DeltaAndroidUIUtils.createSpinnerAdapter(
                Arrays.asList(ctx.getResources().getStringArray(LayoutIds.expirationMonths)), ctx);
		expMonthSpinner.setAdapter(adapter3);
		expMonthSpinner.setTag(CC_EXP_MONTH);
		expMonthSpinner.setOnItemSelectedListener(this);

		expYearSpinner = (Spinner) cardPaymentView.findViewById(AppResourceIds.expYearSpinner);

        adapter3 = DeltaAndroidUIUtils.createSpinnerAdapter(getExpirationYears(), ctx);
		expYearSpinner.setAdapter(adapter3);
		expYearSpinner.setTag(CC_EXP_YEAR);
		expYearSpinner.setOnItemSelectedListener(this);

		// Placeholder card so that setCurrentFOP and the validators always have a card to write a
		// type onto.
		FormOfPayment fop = new FormOfPayment("AX");
		fop.setExpirationDate("");
		getControlDTO().setFormOfPayment(fop);
		errorText = (TextView) cardPaymentView.findViewById(AppResourceIds.cardNumberError);

		clearButton = (Button) cardPaymentView.findViewById(AppResourceIds.clearButton);
		clearButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cardNumberControl.setText("");

			}
		});

		cardNumberControl = (CustomEditText) cardPaymentView.findViewById(AppResourceIds.cardNumber);
		cardNumberControl.addTextChangedListener(this);

		cardNumberText = (TextView) cardPaymentView.findViewById(AppResourceIds.cardNumberText);

		firstNameControl = (EditTextControl) cardPaymentView.findViewById(AppResourceIds.firstName);

		lastNameControl = (EditTextControl) cardPaymentView.findViewById(AppResourceIds.lastName);

		initializeSecurityCode(cardPaymentView);

		securityCodeControl = (EditTextControl) cardPaymentView.findViewById(AppResourceIds.securityCode);

		// The security code is hidden here in OCI mode; drawUnknownState shows it again for
		// guests.
		if (isForOCI()) {
			DeltaAndroidUIUtils.setVisibility(securityCodeInfo, View.GONE);
			DeltaAndroidUIUtils.setVisibility(securityCodeControl, View.GONE);
		}

		scanCreditCard = cardPaymentView.findViewById(AppResourceIds.scanCreditCard);

		enableCreditCardScan();

		mainBody.addView(cardPaymentView);

		addView(mainBody);
	}

	/**
	 * With a customer, OCI reuses the logged-in new/edit layout, which skips the billing section
	 * in OCI mode; without one it uses the guest body, which has no billing section.
	 */
	private void drawOCIState() {
		if (getDataProvider() != null) {
			drawLoggedInNewEditState();
		} else {
			drawMainBody();
		}
	}

	/**
	 * Re-shows the security code that drawMainBody may have hidden, makes last name the final IME
	 * field, and adds the billing section without the saved-address picker.
	 */
	private void drawUnknownState() {
		drawMainBody();
		DeltaAndroidUIUtils.setVisibility(securityCodeControl, View.VISIBLE);
		DeltaAndroidUIUtils.setVisibility(securityCodeInfo, View.VISIBLE);
		lastNameControl.setIMEOptions(EditorInfo.IME_ACTION_DONE);
		addBillingAddressView(false);
	}

	/**
	 * The tag and click listener are wired only when the scan feature is on; otherwise the icon
	 * keeps the layout's default visibility and no click is routed.
	 */
	private void enableCreditCardScan() {
		if (ListUtils.isCreditCardScanEnabled(ctx)) {
			scanCreditCard.setTag(SCAN_CREDIT_CARD);
			DeltaAndroidUIUtils.setVisibility(scanCreditCard, VISIBLE);
			scanCreditCard.setOnClickListener(this);
		}
	}

	/**
	 * Inflates the billing section and appends it to mainBody. When showNewWallet is true, a
	 * saved-address picker fed from the customer's addresses is added, with links that switch
	 * between picking a saved address and typing a new one; that path requires a customer to be
	 * set.
	 */
	private void addBillingAddressView(boolean showNewWallet) {

		View view = (LinearLayout) layoutInflater.inflate(ResourceIds2.billingAddressView, null);

		countriesControl = (Spinner) view.findViewById(AppResourceIds.countrySpinner);

		provinceField = (EditTextControl) view.findViewById(AppResourceIds.provinceField);

		stateLabel = (TextView) view.findViewById(AppResourceIds.stateLabel);
		statesControl = (Spinner) view.findViewById(AppResourceIds.stateSpinner);

		TextView countryLabel = (TextView) view.findViewById(AppResourceIds.countryLabel);
		// country label is always hidden
		DeltaAndroidUIUtils.setVisibility(countryLabel, View.GONE);
		sharedDisplayUtil.applyStrongStyle(countryLabel);

		// Must come after the country and state spinners are found, because both initializers skip
		// their work when the spinner is null.
		initializeCountry();
		initializeState();
		addressTypeSpinner = (Spinner) view.findViewById(AppResourceIds.addressTypeSpinner);

		List<String> addressTypeList = Arrays.asList(ctx.getResources().getStringArray(LayoutIds.addressTypes));
        ArrayAdapter<String> adapter = DeltaAndroidUIUtils.createSpinnerAdapter(addressTypeList, ctx);
		addressTypeSpinner.setAdapter(adapter);
		addressTypeSpinner.setTag(ADDRESS_TYPE);
		addressTypeSpinner.setOnItemSelectedListener(this);
		// Preselects the second entry. When the spinner reports that selection, addressTypeClicked
		// replaces the DTO's address profile with one that holds only the type.
		addressTypeSpinner.setSelection(1);

		companyNameControl = (EditTextControl) view
				.findViewById(AppResourceIds.companyName);

		address1Control = (EditTextControl) view.findViewById(AppResourceIds.addressLine1);

		address2Control = (EditTextControl) view.findViewById(AppResourceIds.addressLine2);
		cityControl = (EditTextControl) view.findViewById(AppResourceIds.city);

		zipControl = (EditTextControl) view.findViewById(AppResourceIds.zipCode);

		TextView selectAddressText = (TextView) view.findViewById(AppResourceIds.selectAddressText);

		addressLoggedInSpinner = (Spinner) view.findViewById(AppResourceIds.addressSpinner);
		RelativeLayout selectEditAddress = (RelativeLayout) view.findViewById(AppResourceIds.selectEditAddress);
		final TextView enterNewAddressLink = (TextView) view.findViewById(AppResourceIds.enterNewAddressLink);
		final TextView selectAddressLink = (TextView) view.findViewById(AppResourceIds.selectAddressLink);
		final View addressNotFound = view.findViewById(AppResourceIds.addressNotFound);
		if (showNewWallet) {

			DeltaAndroidUIUtils.setVisibility(selectAddressText, View.VISIBLE);
			DeltaAndroidUIUtils.setVisibility(addressLoggedInSpinner, View.VISIBLE);
			DeltaAndroidUIUtils.setVisibility(selectEditAddress, View.VISIBLE);
			enterNewAddressLink.setTag(ENTER_NEW_ADDRESS_CLICKED);

			ArrayList<AddressProfile> addresses = getDataProvider()
					.getAddresses();

            BaselineAdapter adapter4 = new BaselineAdapter(getContext(), addresses, 7);
			addressLoggedInSpinner.setAdapter(adapter4);
			addressLoggedInSpinner.setTag(ADDRESS_SELECTED);
			// The wrapper adjusts the link visibility and then delegates, and the shared handler
			// routes through the ADDRESS_SELECTED tag to addressSelected.
			addressLoggedInSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					DeltaAndroidUIUtils.setVisibility(enterNewAddressLink, View.VISIBLE);
					DeltaAndroidUIUtils.setVisibility(selectAddressLink, View.VISIBLE);
					DeltaAndroidUIUtils.setVisibility(addressNotFound, View.GONE);
					FOPControl.this.onItemSelected(parent, view, position, id);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					DeltaAndroidUIUtils.setVisibility(selectAddressLink, View.GONE);
					FOPControl.this.onNothingSelected(parent);
					DeltaAndroidUIUtils.setVisibility(addressNotFound, View.GONE);
				}
			});

			// Hides the clicked link and shows the other one. Choosing the select link reapplies
			// the current spinner row so the fields show the saved address again. onClick only
			// acts on the enter-new link, because the select link has no tag and returns early.
			OnClickListener linkClickListener =  clickedView -> {
				DeltaAndroidUIUtils.setVisibility(clickedView, View.GONE);
				if(clickedView.equals(enterNewAddressLink)) {
					DeltaAndroidUIUtils.setVisibility(selectAddressLink, View.VISIBLE);
				} else if(clickedView.equals(selectAddressLink)) {
					DeltaAndroidUIUtils.setVisibility(enterNewAddressLink, View.VISIBLE);
					onItemSelected(addressLoggedInSpinner, addressLoggedInSpinner.getSelectedView(), addressLoggedInSpinner.getSelectedItemPosition(), addressLoggedInSpinner.getSelectedItemId());
				}
				DeltaAndroidUIUtils.setVisibility(addressNotFound, View.VISIBLE);
				onClick(clickedView);
			};
			enterNewAddressLink.setOnClickListener(linkClickListener);
			selectAddressLink.setOnClickListener(linkClickListener);

			// With no saved addresses there is nothing to switch back to, so the select link is
			// hidden.
			if(ListUtils.isEmpty(addresses)){
				DeltaAndroidUIUtils.setVisibility(selectAddressLink, View.GONE);
			}

			// Prefills the fields from any address the DTO already holds, using the same line
			// mapping as addressSelected.
			AddressProfile addressProfile = getControlDTO().getAddressProfile();
			if (addressProfile != null) {

				cityControl.setText(addressProfile.getAddressLine4());
				zipControl.setText(addressProfile.getAddressLine9());
				address1Control.setText(addressProfile.getAddressLine1());
				setCountrySelectionTo(addressProfile.getAddressLine8());
				setStateSelectionTo(addressProfile.getAddressLine7());
			}
		} else {

			// Guest path: no picker is shown, the select link is hidden and the address-not-found
			// view is shown.
			DeltaAndroidUIUtils.setVisibility(selectAddressLink, View.GONE);
			DeltaAndroidUIUtils.setVisibility(addressNotFound, View.VISIBLE);

		}

		mainBody.addView(view);

	}

	/**
	 * Linear search by state code, ignoring case; a later match overrides an earlier one and no
	 * match leaves the selection unchanged. Requires states to be set.
	 */
	private void setStateSelectionTo(String state) {

		if (state != null) {
			for (int i = 0; i < states.size(); i++) {
				State currentState = states.get(i);
				if (currentState.getStatecode().equalsIgnoreCase(state)) {
					statesControl.setSelection(i);
				}
			}
		}

	}

	/**
	 * Same search as for states, over the country codes; a null code does nothing and requires no
	 * list.
	 */
	private void setCountrySelectionTo(String country) {

		if (country != null) {
			List<CountryReference> countries = getCountries();
			for (int i = 0; i < countries.size(); i++) {
				CountryReference currentCountry = countries.get(i);
				if (currentCountry.getCountryCode().equalsIgnoreCase(country)) {
					countriesControl.setSelection(i);
				}
			}
		}

	}

	private List<CountryReference> getCountries() {
		return countries;
	}

	/**
	 * Replaces mainBody with a new container, inflates the new/edit layout through data binding,
	 * applies the view model's visibility to the wallet link and spinner, and wires the wallet
	 * spinner and card number watcher. The caller must add mainBody to this view.
	 */
	private LinearLayout setupFOPViewNewEditState(
			ArrayList<FormOfPayment> fopViews) {

		mainBody = new LinearLayout(ctx);
		mainBody.setOrientation(VERTICAL);
		LayoutParams mainBodyParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mainBody.setLayoutParams(mainBodyParams);

		NewEditFopBinding binding=DataBindingUtil
				.inflate(layoutInflater,
                        ResourceIds2.newEditFopView,
                        mainBody, false);
		binding.setCardTypeViewModel(new CardTypeViewModel(cardTypeProvider));
		binding.notifyChange();
		LinearLayout fopNewEditScreen = (LinearLayout) binding.getRoot();
		fopNewEditScreen.findViewById(AppResourceIds.myWalletLink).setVisibility(purchaseSummaryViewModel.getMyWalletLinkVisibility());

		fopNewEditScreen.findViewById(AppResourceIds.walletSpinner).setVisibility(purchaseSummaryViewModel.getWalletSpinnerVisibility());
		setMyWalletLinkListener(fopNewEditScreen);
		walletSpinner = (Spinner) fopNewEditScreen.findViewById(AppResourceIds.walletSpinner);

		walletSpinner.setTag(WALLET_TYPE);
        BaselineAdapter adapter = new BaselineAdapter(ctx, fopViews, 5);
		walletSpinner.setAdapter(adapter);
		walletSpinner.setOnItemSelectedListener(this);

		cardNumberControl = (CustomEditText) fopNewEditScreen.findViewById(AppResourceIds.cardNumber);
		cardNumberControl.addTextChangedListener(this);

		return fopNewEditScreen;
	}

	/**
	 * Initialize view.
	 */
	private void initialize() {
		this.setOrientation(VERTICAL);
		sharedDisplayUtil = new FontApplier(ctx);
		layoutInflater = LayoutInflater.from(ctx);
		// The only place controlDTO is created, so its contents survive every redraw.
		controlDTO = new PaymentFormData();
	}

	/**
	 * The info view gets a tag and click listener only when the view model allows it; otherwise
	 * taps are not routed.
	 */
	private void initializeSecurityCode(LinearLayout fopNewEditScreen) {
		securityCodeInfo = fopNewEditScreen.findViewById(AppResourceIds.securityCodeInfo);
		
		if (purchaseSummaryViewModel.isSecurityCodeInfoClickable()) {
			securityCodeInfo.setTag(SECURITY_CODE);
			securityCodeInfo.setOnClickListener(this);
		}
	}

	/**
	 * For current year Y the list runs from Y to Y + 15 as decimal strings; the CC_EXP_YEAR
	 * handler parses the selected string back to an int.
	 */
	private ArrayList<String> getExpirationYears() {

		ArrayList<String> expYears = new ArrayList<>();
		Calendar today = Calendar.getInstance();
		int maxYear = today.get(Calendar.YEAR)
				+ NUMBER_OF_EXPIRATION_YEARS;
		for (int i = today.get(Calendar.YEAR); i <= maxYear; ++i) {
			expYears.add(Integer.toString(i, 10));
		}
		return expYears;
	}

	/**
	 * When a spinner item is selected.
	 * 
	 * @param parent the adapter view parent
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// A null or non-Integer tag throws here. Country and state spinners use their own
		// listeners and never reach this method, and tags not matched below are ignored.
		int refView = (Integer) parent.getTag();

		switch (refView) {
		case ADDRESS_TYPE:
			addressTypeClicked(position);
			break;
		case WALLET_TYPE:
			walletTypeClicked(parent, position);
			break;
		case CC_EXP_MONTH:
			// Position 0 becomes month 1.
			setCcExpMonth(position + 1);
			break;
		case CC_EXP_YEAR:
			setCcExpYear(Integer.parseInt((String) parent.getSelectedItem()));
			break;
		case ADDRESS_SELECTED:
			addressSelected(position);
		}

	}

	/**
	 * Always stores a new profile that holds only the chosen type, which replaces any saved
	 * address stored earlier. The company name field is shown only for Business, and an unmatched
	 * label leaves both the type and the field's visibility unchanged.
	 */
	private void addressTypeClicked(int position) {
		String selectedAddressType = (String) addressTypeSpinner.getItemAtPosition(position);
		AddressProfile addressProfile = new AddressProfile();
		if (ADDRESS_TYPE_HOME.equalsIgnoreCase(selectedAddressType)) {
			addressProfile.setType("H");

			DeltaAndroidUIUtils.setVisibility(companyNameControl, View.GONE);
		} else if (ADDRESS_TYPE_BUSINESS.equalsIgnoreCase(selectedAddressType)) {
			addressProfile.setType("B");

			DeltaAndroidUIUtils.setVisibility(companyNameControl, View.VISIBLE);
		} else if (ADDRESS_TYPE_OTHER.equalsIgnoreCase(selectedAddressType)) {
			addressProfile.setType("O");
			DeltaAndroidUIUtils.setVisibility(companyNameControl, View.GONE);
		}

		getControlDTO().setAddressProfile(addressProfile);

	}

	/**
	 * Clears the security code, records the selection and its ids, puts the chosen card in the DTO
	 * and sets the security code length to 4 for "AX" and 3 otherwise. It then switches layouts or
	 * prefills according to the card chosen and the current state.
	 */
	private void walletTypeClicked(AdapterView<?> parent, int position) {
		securityCodeControl.setText("");
		FormOfPayment fop = (FormOfPayment) parent.getItemAtPosition(position);
		// Compared before currentWallet is overwritten; picking the same row again gives false.
		boolean walletChanged = this.currentWallet != position;
		this.currentWallet = position;

		unmaskedCreditCard = fop.getAccountNumberForDisplay();
		fopId = fop.getId();
		billingAddressId = fop.getBillingAddressId();

		getControlDTO().setFormOfPayment(fop);
		int securityCodeLength = 3;
		if ("AX".equalsIgnoreCase(fop.getType())) {
			securityCodeLength = 4;
		}
		securityCodeControl.updateMaxLength(securityCodeLength);

		// The first choice of the add-new entry switches to the new/edit state, which rebuilds the
		// layout, then publishes an edit event. While isNewCardSelected stays set this branch does
		// not repeat, and drawLoggedInNewEditState reads the flag to preselect the entry.
		if (NEW_CARD.equalsIgnoreCase(fop.getType()) && !isNewCardSelected) {
			isNewCardSelected = true;
			setState(STATE_LOGGED_IN_NEW_EDIT);

			EditCardEventBuilder editCardEventBuilder = new EditCardEventBuilder("com.cynorix.mobile.services.core.EditCardEvent");
			editCardEventBuilder.setFormOfPayment(fop);
			dispatcher.publish(editCardEventBuilder);

			notifyOnEditCardClicked();

			DeltaAndroidUIUtils.setVisibility(editCard, View.GONE);
		} else {
			isNewCardSelected = false;
			DeltaAndroidUIUtils.setVisibility(editCard, View.VISIBLE);
		}

		// Cards of type "CB" or "TP" hide the security code; other types show it unless in OCI
		// mode.
		if ("CB".equalsIgnoreCase(fop.getType()) || "TP".equalsIgnoreCase(fop.getType())) {

			DeltaAndroidUIUtils.setVisibility(securityCodeControl, View.GONE);
			DeltaAndroidUIUtils.setVisibility(securityCodeInfo, View.GONE);
		} else if (!isForOCI()) {
			DeltaAndroidUIUtils.setVisibility(securityCodeControl, View.VISIBLE);
			DeltaAndroidUIUtils.setVisibility(securityCodeInfo, View.VISIBLE);
		}

		// In the new/edit state, the add-new entry blanks the form and marks the card new. A
		// different saved row goes back to the summary, the same row prefills the edit form, and a
		// null type goes through updateFOPFlags.
		if (getState() == STATE_LOGGED_IN_NEW_EDIT) {

			String type = fop.getType();

			if (type != null) {

				if (NEW_CARD.equalsIgnoreCase(type)) {
					clearLoggedInNewEdit();
					clearAddress();
					isNewFOP = true;
				} else {
					if (walletChanged) {
						setState(STATE_LOGGED_IN);
						populateLoggedIn(fop);
					} else {
						this.populateLoggedInNewEdit(fop);
					}
				}
			} else {

				updateFOPFlags(fop);
			}
		} else if (getState() == STATE_LOGGED_IN) {
			populateLoggedIn(fop);
		}

	}

	/**
	 * When editing, prefills from the remembered wallet entry and clears both flags; otherwise
	 * prefills from the given card. Either way the card is not new.
	 */
	private void updateFOPFlags(FormOfPayment fop) {
		if (isEditFOP) {
			this.populateLoggedInNewEdit(editWalletFOP);
			isNewFOP = false;
			isEditFOP = false;
		} else {
			this.populateLoggedInNewEdit(fop);
			isNewFOP = false;
		}
	}

	/**
	 * Fills the summary labels with the type name, masked number and MM/yyyy expiry. When the card
	 * has a billing id, it also builds the billing text from the matching customer address and
	 * stores that address in the DTO. Requires a customer and the views created by
	 * drawLoggedInState.
	 */
	private void populateLoggedIn(FormOfPayment fop) {

		String cardType = InputValidator.getCardTypeName(fop.getType());

		sharedDisplayUtil.setStyledText(ccTypeText, cardType);

		String ccNumber = DeltaAndroidUIUtils.maskCardNumber(fop.getAccountNumberForDisplay());

		sharedDisplayUtil.setStyledText(ccNumberText, ccNumber);

		Date date = DateFormatter.parse(fop.getExpirationDate(), "yyyy-MM-dd");

		sharedDisplayUtil.setStyledText(ccExpDateText, DateFormatter.format(date, "MM/yyyy"));

		String fopBillingId = fop.getBillingAddressId();

		ArrayList<AddressProfile> addresses = getDataProvider().getAddresses();

		if (fopBillingId != null) {

			// Example: line1 "1 Main St", line4 "Springfield", line7 "IL", line9 "62701" and line8
			// "US" yield the name line, then "1 Main St\nSpringfield ,IL 62701\nUS\n".
			StringBuilder fromAddress = new StringBuilder();
			for (AddressProfile addressProfile : addresses) {
				if (fopBillingId.equals(addressProfile.getId())) {
					fromAddress.append(getDataProvider().getFirstName() + " " + getDataProvider().getLastName());
					fromAddress.append("\n");
					appendAddressLine(fromAddress, addressProfile.getAddressLine1());
					appendAddressLine(fromAddress, addressProfile.getAddressLine6());
					appendAddressLine(fromAddress, addressProfile.getAddressLine2());
					appendAddressLine(fromAddress, addressProfile.getAddressLine3());
					if (addressProfile.getAddressLine4() != null) {
						fromAddress.append(addressProfile.getAddressLine4());
						fromAddress.append(" ,");
					}
					appendAddressLine(fromAddress, addressProfile.getAddressLine5());
					if (addressProfile.getAddressLine7() != null) {
						fromAddress.append(addressProfile.getAddressLine7());
						fromAddress.append(" ");
					}
					appendAddressLine(fromAddress, addressProfile.getAddressLine9());
					appendAddressLine(fromAddress, addressProfile.getAddressLine8());
					getControlDTO().setAddressProfile(addressProfile);
				}
			}

			sharedDisplayUtil.setStyledText(nameBillingText, fromAddress.toString());
		}
		populateExpirationDate(fop);
	}

	/**
	 * Null lines are skipped; each value that is present is followed by a newline.
	 */
	private void appendAddressLine(StringBuilder fromAddress, String addressLine1) {
		if (addressLine1 != null)
		{
			fromAddress.append(addressLine1);
			fromAddress.append("\n");
		}
	}

	/**
	 * Shows the card number as read-only masked text, hiding the editable field and scan icon, and
	 * keeps the full number for validation. It fills the name and expiry and, outside OCI mode,
	 * fills the address section from the customer address whose id matches the card's billing id.
	 */
	private void populateLoggedInNewEdit(FormOfPayment fop) {

		String secureStr = DeltaAndroidUIUtils.maskCardNumber(fop.getAccountNumberForDisplay());

		DeltaAndroidUIUtils.setVisibility(cardNumberControl, View.GONE);

		DeltaAndroidUIUtils.setVisibility(this.scanCreditCard, View.GONE);
		DeltaAndroidUIUtils.setVisibility(cardNumberText, View.VISIBLE);

		cardNumberText.setText(secureStr);
		CardType cardType = CardType.forAbbreviation(fop.getType(),
				cardTypeProvider.getAcceptedTypes());

		drawCardTypeImage(cardType);

		ccNumberToBeEdited = fop.getAccountNumberForDisplay();

		if(fop.getNameAsAppearsOnFOP() != null) {
		String[] names = splitString(fop.getNameAsAppearsOnFOP());
		String firstName = names[0];
		String lastName = names.length > 1 ? names[1] : "";

		firstNameControl.setText(firstName);
		lastNameControl.setText(lastName);} else  {
			firstNameControl.setText("");
			lastNameControl.setText("");
		}

		populateExpirationDate(fop);


		// The month is 1-based and the spinner 0-based, so month 6 selects position 5.
		expMonthSpinner.setSelection(getCcExpMonth() - 1);

		// Selects the entry whose parsed year equals the card's; a year outside the listed range
		// selects nothing and keeps the previous selection.
		for (int i = 0; i < expYearSpinner.getAdapter().getCount(); i++) {
			int itemYear = Integer.parseInt(((CharSequence) expYearSpinner.getAdapter().getItem(i)).toString());
			if (itemYear == getCcExpYear())
				expYearSpinner.setSelection(i);
		}
		ArrayList<AddressProfile> addresses = getDataProvider().getAddresses();
		String fopBillingId = fop.getBillingAddressId();
		for (int i = 0; i < addresses.size(); i++) {
			AddressProfile addressProfile = addresses.get(i);
			// The id match ignores case, and a card with no billing id matches nothing.
			if (addressProfile.getId()!=null && addressProfile.getId().equalsIgnoreCase(fopBillingId) && !isForOCI()) {
				if (addressProfile.getType() != null) {

					for (int j = 0; j < addressTypeSpinner.getAdapter().getCount(); j++) {
						if ("H".equalsIgnoreCase(addressProfile.getType())&& "Home".equalsIgnoreCase((String) addressTypeSpinner.getAdapter().getItem(j))) {
							addressTypeSpinner.setSelection(j);
						} else if ("B".equalsIgnoreCase(addressProfile.getType()) && "Business".equalsIgnoreCase((String) addressTypeSpinner.getAdapter().getItem(j))) {
							addressTypeSpinner.setSelection(j);
						}else if ("O".equalsIgnoreCase(addressProfile.getType()) && ADDRESS_TYPE_OTHER.equalsIgnoreCase((String) addressTypeSpinner.getAdapter().getItem(j))) {
							addressTypeSpinner.setSelection(j);
						}
					}
				}
				setCountrySelectionTo(addressProfile.getAddressLine8());
				String add1 = addressProfile.getAddressLine1();
				if(add1!=null){
					address1Control.setText(add1);
				}
				String add2 = addressProfile.getAddressLine2();
				if(add2!=null){
					address2Control.setText(add2);
				}
				String city = addressProfile.getAddressLine4();
				if(city!=null){
					cityControl.setText(city);
				}
				setStateSelectionTo(addressProfile.getAddressLine7());
				String zip = addressProfile.getAddressLine9();
				if(zip!=null){
					zipControl.setText(zip);
				}

			}

		}

	}

	/**
	 * Drops every child; each draw method builds a fresh mainBody and adds it back.
	 */
	private void refresh() {
		this.removeAllViews();

	}

	/**
	 * Called only from setState. Each redraw finds its controls again, so the fields then point at
	 * the new views.
	 */
	private void layoutView() {
		refresh();
		int state = getState();
		if (state == STATE_LOGGED_IN) {
			drawLoggedInState();
		} else if (state == STATE_OCI) {
			drawOCIState();
		} else if (state == STATE_LOGGED_IN_NEW_EDIT) {
			drawLoggedInNewEditState();
		} else {
			drawUnknownState();
		}
	}

	/**
	 * Safe to call before any layout exists; it clears only a visible security code field.
	 */
	public void clearSecurityCode() {

		if(securityCodeControl!=null && securityCodeControl.getVisibility() == VISIBLE ) {
			securityCodeControl.setText("");
		}
	}

	/**
	 * Acts only on a change of type. It clears the security code when switching between two known
	 * types, shows the security fields unless the type is "TP", and copies the type onto the DTO's
	 * card unless it is "UN". The maximum length is then updated on every call.
	 */
	private void drawCardTypeImage(CardType cardType) {

		if (cardType != currentCardType) {

			if ((cardType != CardType.UNKNOWN) && (currentCardType != CardType.UNKNOWN)) {
				securityCodeControl.setText("");
			}

			boolean showSecurityCode = !cardType.getAbbreviation().equals("TP");

			showSecurityCode(showSecurityCode);
			currentCardType = cardType;

			if (!cardType.getAbbreviation().equals("UN")) {
				setCurrentFOP(cardType.getAbbreviation());
			}
		}

		if (cardType != null) {

			securityCodeControl.updateMaxLength(cardType.getSecurityCodeLength());

		}

	}

	/**
	 * Looks the views up by id in whatever layout is attached now, rather than through the fields,
	 * so it follows redraws.
	 */
	private void showSecurityCode(boolean showSecurityCode) {

		int visibilityFlag = showSecurityCode ? View.VISIBLE : View.GONE;

		DeltaAndroidUIUtils.setVisibility(findViewById(AppResourceIds.securityCode), visibilityFlag);

		DeltaAndroidUIUtils.setVisibility(findViewById(AppResourceIds.securityCodeInfo), visibilityFlag);
	}

	/**
	 * Requires the DTO to hold a card; the draw methods store placeholder cards for this.
	 */
	private void setCurrentFOP(String cardType) {
		getControlDTO().getFormOfPayment().setType(cardType);
	}

	/**
	 * Removes "TP" cards from the list the customer returned when the provider does not accept
	 * them, and clears the new/edit flags. It builds the summary only if cards remain; otherwise
	 * the view stays empty.
	 */
	private void drawLoggedInState() {
		ArrayList<FormOfPayment> fopViews = getDataProvider().getFormOfPayments();

		Iterator<FormOfPayment> it = fopViews.iterator();
		while (it.hasNext()) {
			FormOfPayment fop = it.next();
			if ("TP".equalsIgnoreCase(fop.getType()) && !cardTypeProvider.isUatpAccepted()) {
				it.remove();
			}
		}
		resetNewEditState();
		if (!fopViews.isEmpty()) {

			mainBody = new LinearLayout(ctx);
			mainBody.setOrientation(VERTICAL);
			LayoutParams mainBodyParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			mainBody.setLayoutParams(mainBodyParams);
			LinearLayout loggedInFopView = (LinearLayout) layoutInflater.inflate(ResourceIds2.loggedInFopView, mainBody,
					false);
			setMyWalletLinkListener(loggedInFopView);
			walletSpinner = (Spinner) loggedInFopView.findViewById(AppResourceIds.walletSpinner);

			walletSpinner.setTag(WALLET_TYPE);
			walletSpinner.setOnItemSelectedListener(this);


			TextView cardTypeLabel = (TextView) loggedInFopView.findViewById(AppResourceIds.cardTypeLabel);
			sharedDisplayUtil.applyStrongStyle(cardTypeLabel);
			TextView cardNumberLabel = (TextView) loggedInFopView.findViewById(AppResourceIds.cardNumberLabel);
			sharedDisplayUtil.applyStrongStyle(cardNumberLabel);

			TextView expiresLabel = (TextView) loggedInFopView.findViewById(AppResourceIds.expiresLabel);
			sharedDisplayUtil.applyStrongStyle(expiresLabel);

			TextView billingLabel = (TextView) loggedInFopView.findViewById(AppResourceIds.billingLabel);
			sharedDisplayUtil.applyStrongStyle(billingLabel);

			if (isAddNewCard(fopViews)) {
				FormOfPayment addACard = new FormOfPayment();
                addACard.setAlias(getContext().getString(ResourceIds3.addNewCard));
				addACard.setExpirationDate("");
				addACard.setAccountNumber("");
				addACard.setType(NEW_CARD);
				fopViews.add(addACard);
			}

            BaselineAdapter adapter = new BaselineAdapter(ctx, fopViews, 5);
			walletSpinner.setAdapter(adapter);
			// Restores the last handled row, with -1 meaning the first row.
			walletSpinner.setSelection((this.currentWallet == -1) ? 0 : this.currentWallet);
			ccTypeText = (TextView) loggedInFopView.findViewById(AppResourceIds.cardTypeText);
			ccNumberText = (TextView) loggedInFopView.findViewById(AppResourceIds.ccNumberText);
			ccExpDateText = (TextView) loggedInFopView.findViewById(AppResourceIds.ccExpDateText);
			nameBillingText = (TextView) loggedInFopView.findViewById(AppResourceIds.nameBillingText);
			editCard = (TextView) loggedInFopView.findViewById(AppResourceIds.editCard);

			editCard.setTag(EDIT_CARD);
			editCard.setOnClickListener(this);
			initializeSecurityCode(loggedInFopView);
			securityCodeControl = (EditTextControl) loggedInFopView.findViewById(AppResourceIds.securityCode);

			if (isForOCI()) {
				DeltaAndroidUIUtils.setVisibility(securityCodeControl, View.GONE);
				DeltaAndroidUIUtils.setVisibility(securityCodeInfo, View.GONE);
				// In OCI mode the security code is hidden and its child views and info view are
				// also removed from the layout.
				securityCodeControl.removeAllViews();
				loggedInFopView.removeView(securityCodeInfo);
			}
			mainBody.addView(loggedInFopView);

			addView(mainBody);

		}
	}

	/**
	 * Leaving for the summary clears all four new/edit flags.
	 */
	private void resetNewEditState() {
		isNewFOP = false;
		isNewAddress = false;
		isNewCardSelected = false;
		isEditFOP = false;

	}

	/**
	 * Sets the account expiration date.
	 *
	 * @param fop the current fop.
	 */
	private void populateExpirationDate(FormOfPayment fop) {
		// An empty or unparsable date leaves the fields unchanged. Date.getYear counts from 1900
		// and getMonth from 0, hence the +1900 and +1, so a July expiry gives month 7.
		String date = fop.getExpirationDate();

		if (!StringUtils2.isEmpty(date)) {
			Date expDate = DateFormatter.parse(date, "yyyy-MM-dd");
			if (expDate != null) {
				int year = expDate.getYear() + 1900;
				int month = expDate.getMonth() + 1;
				int day = expDate.getDate();

				setCcExpYear(year);
				setCcExpMonth(month);
				setCcExpDay(day);
			}
		}
	}

	/**
	 * Fills the country spinner and switches between state and province
	 * input when a country is selected.
	 */
	public void initializeCountry() {

		// The adapter lists country names in the order of the countries list, so the selected
		// position indexes that list. "US" shows the state spinner with a numeric zip, and any
		// other country shows the province field with a text zip.
		List<CountryReference> countriesList = getCountries();

		List<String> countries = CountryReference.getCountryNames(countriesList);

		if (countriesControl != null) {

            ArrayAdapter<String> adapter = DeltaAndroidUIUtils.createSpinnerAdapter(countries, ctx);

			countriesControl.setAdapter(adapter);
			countriesControl
					.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos,
								long id) {

							CountryReference country = getCountries().get(pos);

							if (!"US".equalsIgnoreCase(country.getCountryCode())) {
								DeltaAndroidUIUtils.setVisibility(statesControl, View.GONE);
								DeltaAndroidUIUtils.setVisibility(provinceField, View.VISIBLE);
								stateLabel.setText(FOPControl.this.ctx.getString(ResourceIds3.provinceLabel));
								zipControl.updateInputType(InputType.TYPE_CLASS_TEXT);
							} else {
								DeltaAndroidUIUtils.setVisibility(statesControl, View.VISIBLE);
								DeltaAndroidUIUtils.setVisibility(provinceField, View.GONE);
								stateLabel.setText(FOPControl.this.ctx.getString(ResourceIds3.stateLabel));
								zipControl.updateInputType(InputType.TYPE_CLASS_NUMBER);
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});

		}

	}

	/**
	 * Fills the state spinner and keeps the selected state in the control DTO.
	 */
	public void initializeState() {

		// Stores the spinner's initial selection, its first entry, in the DTO straight after
		// setting the adapter, then keeps the DTO in step with later selections by position in the
		// states list.
		List<State> statesList = getStates();

		List<String> states = State.getStateNames(statesList);

		if (statesControl != null) {

            ArrayAdapter<String> adapter = DeltaAndroidUIUtils.createSpinnerAdapter(states, ctx);

			statesControl.setAdapter(adapter);

			String stateSelected = (String) statesControl.getSelectedItem();

			getControlDTO().setState(stateFromStateName(stateSelected));

			statesControl
					.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos,
								long id) {

							State state = getStates().get(pos);

							getControlDTO().setState(state);

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});

		}

	}

	/**
	 * Exact, case-sensitive name match over the states list; returns null when nothing matches.
	 * Requires states to be set.
	 */
	private State stateFromStateName(String stateName) {

		for (State state : states) {
			if (state.getStatename().equals(stateName)) {
				return state;
			}
		}

		return null;
	}

	/**
	 *
	 * @return The control data transfer object containing the form of payment
	 * to send.
	 */
	public PaymentFormData getControlDTOForFulFillCart() {

		FormOfPayment fop = null;

		/** Logged in new/edit state. */
		if (getState() == STATE_LOGGED_IN_NEW_EDIT) {

			fop = getControlDTO().getFormOfPayment();
			fop.setFormatInd("C");
			// The expiry string is built from the current month and year fields before validation
			// runs.
			fop.setExpirationDate(DateFormatter.formatExpirationDate(getCcExpMonth(),
                    getCcExpYear()));


            // Exactly two name tokens fill first and last name and mark the DTO as editing; any
            // other count uses the placeholder names. Both are overwritten below when validation
            // passes.
            if(fop.getNameAsAppearsOnFOP() != null) {
                String[] names = splitString(fop.getNameAsAppearsOnFOP());

                if(names.length == 2){
                    fop.setFirstNameFOP(names[0]);
                    fop.setLastNameFOP(names[1]);
                    getControlDTO().setEditing(true);
                } else {
                    fop.setFirstNameFOP("Default");
                    fop.setLastNameFOP("User");
                }
            }

			if(validateFormOfPayment()) {
				// Typed digits are used unless the field contains "*" or is empty, in which case
				// the stored full number of the card being edited is used.
				if (!cardNumberControl.getText().toString().contains("*") && !"".equalsIgnoreCase(cardNumberControl.getText().toString())) {
					fop.setAccountNumber(cardNumberControl.getText().toString());
				} else {
					fop.setAccountNumber(ccNumberToBeEdited);
				}
				fop.setBillingAddressId("0");
				fop.setFirstNameFOP(firstNameControl.getText());
				fop.setLastNameFOP(lastNameControl.getText());
				fop.setNameAsAppearsOnFOP(firstNameControl.getText() + " " + lastNameControl.getText());
				fop.setType(getCurrentFormOfPayment().getType());
				// The card's id field is given the security code text here.
				fop.setId(getSecurityCode());
				fop.setExpMonth(getCcExpMonth());
				fop.setExpYear(getCcExpYear());
				fop.setExpirationDate(DateFormatter.formatExpirationDate(getCcExpMonth(), getCcExpYear()));
				getControlDTO().setEditing(true);
			} else {
				getControlDTO().setEditing(false);
			}

			if(!isForOCI()) {
				// Validation runs a second time and marks the fields again. The state code comes
				// from the state spinner's name, and setAddress then replaces the editing flag
				// with yet another validation result.
				if (validateFormOfPayment()) {
					AddressProfile address = new AddressProfile();

					State state = stateFromStateName((String) statesControl.getSelectedItem());

					String addressId = "0";
					fop.setBillingAddressId(addressId);
					address.setAddressLine7(state.getStatecode());

					CountryReference country = CountryReference.countryFromCountryName((String) countriesControl.getSelectedItem(),countries );
					setAddress(address, country);
				} else {
					getControlDTO().setEditing(false);
				}
			}

			/** Logged in state with saved forms of payment. */
		} else if (getState() == STATE_LOGGED_IN && getDataProvider() != null
				&& !getDataProvider().getFormOfPayments().isEmpty()) {

			// Logged-in summary with saved cards: the selected wallet card is sent as it is, with
			// names filled in.
			fop = (FormOfPayment) walletSpinner.getSelectedItem();

			Date currentDate = new Date();
			Date formatedFopDate = DateFormatter.parse(
					fop.getExpirationDate(), "yyyy-MM-dd");

			// Accepted when the parsed expiry is at or after the current instant; otherwise the
			// DTO is marked not editing and a dialog is shown.
			if (currentDate.compareTo(formatedFopDate) < 0	|| currentDate.compareTo(formatedFopDate) == 0) {
				if(fop.getNameAsAppearsOnFOP() != null) {
					String[] names = splitString(fop.getNameAsAppearsOnFOP());
					// Exactly two name tokens become first and last name; otherwise the customer's
					// own names are used.
					if(names.length == 2) {
						fop.setFirstNameFOP(names[0]);
						fop.setLastNameFOP(names[1]);
					} else {
						fop.setFirstNameFOP(getDataProvider().getFirstName());
						fop.setLastNameFOP(getDataProvider().getLastName());
					}
				} else {
					fop.setFirstNameFOP(getDataProvider().getFirstName());
					fop.setLastNameFOP(getDataProvider().getLastName());
				}
				fop.setFormatInd("C");
				getControlDTO().setEditing(true);
			} else {
				getControlDTO().setEditing(false);
				TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(ctx);
				builder.setTitle("PLEASE UPDATE YOUR FORM OF PAYMENT");
				builder.setMessage("Invalid Expiration Date");
				builder.setCancelable(false);
				builder.setPositiveButton("OK", null);
				builder.show();
			}

			// A security code is required unless the card is "TP" or in OCI mode; an empty one
			// marks the field in error, focuses it and clears editing.
			if (!"TP".equalsIgnoreCase(fop.getType()) && !isForOCI() && TextUtils.isEmpty(securityCodeControl.getText())) {
				getControlDTO().setEditing(false);
				securityCodeControl.setState(2);
				securityCodeControl.requestFocus();
			}

		/** Other states; only the OCI state builds a form of payment. */
		} else if (!(getState() == STATE_UNKNOWN
				|| (getState() == STATE_LOGGED_IN && getDataProvider() != null && getDataProvider()
						.getFormOfPayments().isEmpty()))) {

			if (getState() == STATE_OCI) {
				fop = new FormOfPayment();

				// validateForOCI has already stored the detected type on the DTO's card, which is
				// copied here. Only month and year are set; no expiry string is built.
				if (validateForOCI()) {
					fop.setFormatInd("C");
					fop.setAccountNumber(cardNumberControl.getText()
							.toString());
					fop.setBillingAddressId("0");
					fop.setFirstNameFOP(firstNameControl.getText());
					fop.setLastNameFOP(lastNameControl.getText());
					fop.setNameAsAppearsOnFOP(firstNameControl.getText() + " "
							+ lastNameControl.getText());
					fop.setType(getCurrentFormOfPayment().getType());
					fop.setExpMonth(getCcExpMonth());
					fop.setExpYear(getCcExpYear());
					getControlDTO().setEditing(true);
				} else {
					getControlDTO().setEditing(false);
				}
			}
			/** Unknown state, or logged in without saved forms of payment. */
		} else {

			isNewFOP = true;
			fop = new FormOfPayment();
			fop.setFormatInd("C");
			if (validateFormOfPayment()) {
				fop.setAccountNumber(cardNumberControl.getText().toString());
				fop.setBillingAddressId("0");
				fop.setFirstNameFOP(firstNameControl.getText());
				fop.setLastNameFOP(lastNameControl.getText());
				fop.setNameAsAppearsOnFOP(firstNameControl.getText() + " "
						+ lastNameControl.getText());
				CardType type = CardType.detect(cardNumberControl.getText().toString(),cardTypeProvider.getAcceptedTypes());
                fop.setType(type.getAbbreviation());
				fop.setId(securityCodeControl.getText());
				fop.setExpirationDate(DateFormatter.formatExpirationDate(getCcExpMonth(),
                        getCcExpYear()));
				fop.setExpMonth(getCcExpMonth());
				fop.setExpYear(getCcExpYear());

				AddressProfile address = new AddressProfile();

				String addressId = "0";
				fop.setBillingAddressId(addressId);

				// Uses the state the state spinner last stored and falls back to the province text
				// only when no state is stored.
				if (getControlDTO().getState() != null) {
					address.setAddressLine7(getControlDTO().getState()
							.getStatecode());
				} else {
					address.setAddressLine7(provinceField.getText());
				}

				CountryReference country = CountryReference.countryFromCountryName((String) countriesControl.getSelectedItem(), countries);
				setAddress(address, country);
				
			}else {
				getControlDTO().setEditing(false);
			}
		}

		// The flags are copied only onto a card that exists; the DTO's card is replaced even by
		// null.
		if(fop != null) {
			fop.setEditFOP(isEditFOP);
			fop.setNewFOP(isNewFOP);
		}

		getControlDTO().setFormOfPayment(fop);

		return getControlDTO();
	}

	private void setAddress(AddressProfile address, CountryReference country) {
		address.setAddressLine8(country.getCountryCode());
		address.setAddressLine9(zipControl.getText());
		address.setAddressLine4(cityControl.getText());
		address.setAddressLine1(address1Control.getText());
		address.setAddressLine6(address2Control.getText());
		getControlDTO().setAddressProfile(address);
		getControlDTO().setEditing(validateFormOfPayment());
	}

	/**
	 * @return the current fop.
	 */
	private FormOfPayment getCurrentFormOfPayment() {
		return getControlDTO().getFormOfPayment();
	}

	private Customer getDataProvider() {
		return customer;
	}

	public PaymentFormData getControlDTO() {
		return controlDTO;
	}

	public String getCcNumberStr() {
		return ccNumberStr;
	}

	/**
	 * Takes a snapshot of the field text. The validators write it back into each field they
	 * accept, so those fields show the text they held when validation began.
	 */
	private void cacheValuesForValidation() {

		if (cardNumberControl != null) {
			ccNumberStr = cardNumberControl.getText().toString();
		}

		if (firstNameControl != null) {
			firstNameStr = firstNameControl.getText();
		}

		if (lastNameControl != null) {
			lastNameStr = lastNameControl.getText();
		}

		if (securityCodeControl != null) {
			securityCodeStr = securityCodeControl.getText();
		}

		if (address1Control != null) {
			address1Str = address1Control.getText();
		}

		if (cityControl != null) {
			cityStr = cityControl.getText();
		}

		if (zipControl != null) {
			zipStr = zipControl.getText();
		}

	}

	/**
	 * Runs every check without stopping at the first failure, so each invalid field gets marked.
	 * The address, state and type checks are skipped in OCI mode, while the card and expiry checks
	 * always run.
	 */
	public boolean validateFormOfPayment() {

		boolean validInput = true;

		cacheValuesForValidation();

		validInput = validateCreditCard();

		if (!isForOCI()) {
			if (!validateAddress()) {
				validInput = false;
			}

			if (!validateUSState()) {
				validInput = false;
			}

			if (!validateAddressType()) {
				validInput = false;
			}
		}

		if (!validateExpDate()) {
			validInput = false;
		}

		return validInput;

	}

	/**
	 * The card number is checked only in the new/edit and guest states; the name checks always
	 * run, and the security code check runs outside OCI mode. Each failure marks its field with
	 * state 2, and each pass marks it with state 1 and restores the cached text.
	 */
	private boolean validateCreditCard() {

		boolean valid = true;

		String trimmedCCN = cardNumberControl.getText().toString().trim();

		String validationText = "";

		// A field holding "*****" or nothing stands for the stored number. Example: a masked value
		// such as "************1234" is validated as ccNumberToBeEdited.
		if (!trimmedCCN.contains("*****") && !"".equalsIgnoreCase(trimmedCCN)) {
			validationText = cardNumberControl.getText().toString();
		} else {
			if (!StringUtils2.isEmpty(ccNumberToBeEdited)){
				validationText = ccNumberToBeEdited;
			}
		}
		FormOfPayment fop = getCurrentFormOfPayment();

		if (getState() == STATE_LOGGED_IN_NEW_EDIT

				|| getState() == STATE_UNKNOWN) {

			if (!InputValidator.isBlank(validationText)) {
				// The unchanged stored number is accepted without type detection or a number
				// check.
				if (Objects.equals(validationText,ccNumberToBeEdited)) {
					valid = true;
				} else {
					CardType cardType = CardType.detect(validationText,
							cardTypeProvider
									.getAcceptedTypes());
					fop.setType(cardType.getAbbreviation());
					currentCardType = cardType;
					if (InputValidator.isValidCardNumber(
							cardType.getAbbreviation(),
							validationText)) {
						errorText.setVisibility(View.GONE);
						cardNumberControl.setText(ccNumberStr);
					} else {

						errorText.setVisibility(View.VISIBLE);
						cardNumberControl
								.setBackgroundResource(ResourceIds.errorBackground);
						cardNumberControl.requestFocus();
						valid = false;
					}

				}

			} else {
				errorText.setVisibility(View.VISIBLE);
				cardNumberControl
						.setBackgroundResource(ResourceIds.errorBackground);
				valid = false;
			}
		}

		if (InputValidator.isBlank(firstNameControl.getText())) {
			firstNameControl.setState(2);
			firstNameControl.requestFocus();
			valid = false;
		} else {
			firstNameControl.setState(1);
			firstNameControl.setText(firstNameStr);
		}

		if (InputValidator.isBlank(lastNameControl.getText())) {
			lastNameControl.setState(2);
			lastNameControl.requestFocus();
			valid = false;
		} else {
			lastNameControl.setState(1);
			lastNameControl.setText(lastNameStr);
		}

		if (!isForOCI()) {
			if (InputValidator.isInvalidSecurityCode(
					fop.getType(), securityCodeControl.getText())) {
				securityCodeControl.setState(2);
				securityCodeControl.updateMaxLength(currentCardType.getSecurityCodeLength());
				securityCodeControl.requestFocus();
				valid = false;
			} else {
				securityCodeControl.setState(1);
				securityCodeControl.updateMaxLength(currentCardType.getSecurityCodeLength());
				securityCodeControl.setText(securityCodeStr);
			}
		}
		return valid;
	}

	/**
	 * Calendar.MONTH is 0-based, hence the +1. If the current month index is 5, a same-year expiry
	 * passes for month 6 or later and fails for month 5; any later year passes, and an earlier
	 * year or the unset -1 fails.
	 */
	private boolean validateExpDate(){
		int expMonth, expYear;
		Calendar today = Calendar.getInstance();
		int currentMonth = today.get(Calendar.MONTH);
		int currentYear = today.get(Calendar.YEAR);
		expMonth = getCcExpMonth();
		expYear = getCcExpYear();
		if(expYear == currentYear){
			return expMonth < currentMonth + 1 ? false : true;
		} else{
			return expYear > currentYear ? true: false;
		}
	}

	private boolean validateForOCI() {

		boolean valid = true;
		cacheValuesForValidation();
		String validationText = cardNumberControl.getText().toString();

		FormOfPayment fop = getCurrentFormOfPayment();
        // The type is detected and stored before any check; an unknown type returns false at once,
        // without marking any field or showing an error.
        CardType type = CardType.detect(cardNumberControl.getText().toString(),cardTypeProvider.getAcceptedTypes());
        fop.setType(type.getAbbreviation());

        if (type == CardType.UNKNOWN) {
			return false;
		}

		if (InputValidator.isBlank(cardNumberControl.getText().toString())) {
			errorText.setVisibility(View.VISIBLE);
			cardNumberControl.setBackgroundResource(ResourceIds.errorBackground);
			valid = false;
		} else if (InputValidator.isValidCardNumber(
                type.getAbbreviation(), validationText)) {
			errorText.setVisibility(View.GONE);
			cardNumberControl.setText(ccNumberStr);
		} else {
			errorText.setVisibility(View.VISIBLE);
			valid = false;
		}

		if (InputValidator.isBlank(firstNameControl.getText())) {
			firstNameControl.setState(2);
			valid = false;
		} else {
			firstNameControl.setState(1);
			firstNameControl.setText(firstNameStr);
		}

		if (InputValidator.isBlank(lastNameControl.getText())) {
			lastNameControl.setState(2);
			valid = false;
		} else {
			lastNameControl.setState(1);
			lastNameControl.setText(lastNameStr);
		}

		// An invalid expiry shows a dialog here, unlike validateFormOfPayment, which only returns
		// false.
		if(!validateExpDate()) {
			TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(ctx);
			builder.setTitle("Invalid Expiration Date");
			builder.setMessage("Please provide valid Card expiration Date.");
			builder.setCancelable(false);
			builder.setPositiveButton("OK", null);
			builder.show();
			valid = false;
		}

		return valid;
	}

	/**
	 * Each field is checked only when present; blank fields are marked with state 2, and filled
	 * ones are marked with state 1 and restored from the cache.
	 */
	private boolean validateAddress() {
		boolean valid = true;
		cacheValuesForValidation();
		if (address1Control != null) {
			if (InputValidator.isBlank(address1Control.getText())) {
				address1Control.setState(2);

				valid = false;

			} else {
				address1Control.setState(1);
				address1Control.setText(address1Str);
			}
		}

		if (cityControl != null) {

			if (InputValidator.isBlank(cityControl.getText())) {
				cityControl.setState(2);

				valid = false;

			} else {
				cityControl.setState(1);
				cityControl.setText(cityStr);
			}
		}

		if (zipControl != null) {

			if (InputValidator.isBlank(zipControl.getText())) {
				zipControl.setState(2);

				valid = false;

			} else {
				zipControl.setState(1);
				zipControl.setText(zipStr);
			}
		}

		return valid;

	}

	private boolean validateAddressType() {
		boolean valid = true;
		// Fails only while the prompt entry is selected. Requires the billing section to be drawn.
		if (addressTypeSpinner.getSelectedItem().toString().equalsIgnoreCase(ctx.getString(ResourceIds3.selectAddressType))) {
			valid = false;
		}
		return valid;

	}

	private boolean validateUSState() {
		boolean valid = true;
		CountryReference currentCountryObj = CountryReference.countryFromCountryName(
				(String) countriesControl.getSelectedItem(), countries
		);
		// Only non-US countries need a province, which must be non-empty; for US the state spinner
		// always holds a value, so no check is made. Requires the country lookup to return a
		// non-null result.
		if (!"US".equalsIgnoreCase(currentCountryObj.getCountryCode())) {

			if (provinceField.getText() == null || "".equalsIgnoreCase(provinceField.getText())) {
				valid = false;
				provinceField.setState(2);
			}

		}

		return valid;

	}

	/**
	 * Requires the wallet spinner to exist and have a selection.
	 */
	public String getFOPId() {
		FormOfPayment fop = (FormOfPayment) walletSpinner.getSelectedItem();
		return fop.getSavedFOPId();
	}

	/**
	 * The number captured at the last wallet selection, not the field's text.
	 */
	public String getSavedFopCardNumber() {
		return unmaskedCreditCard;
	}

	public String getSecurityCode() {

		return securityCodeControl.getText();
	}

	public String getFirstNameStr() {
		return firstNameStr;
	}

	public String getLastNameStr() {
		return lastNameStr;
	}

	public boolean isNewAddress() {
		return isNewAddress;
	}

	/**
	 * Every call rebuilds the whole layout, even when the state has not changed.
	 */
	public void setState(int state) {
		this.state = state;
		this.layoutView();
	}

	public int getState() {
		return state;
	}

	@Override
	public void onClick(View v) {

		// Untagged views, such as the select-address link, are ignored.
		if (v.getTag() == null) return;
		int view = (Integer) v.getTag();

		switch (view) {
		case SAVE_CLICKED:
			saveClicked();
			break;
		case CANCEL_CLICKED:
			cancelClicked();
			break;
		case EDIT_CARD:
			editCardClicked();
			break;
		case EDIT_ADDRESS_CLICKED:
			isNewAddress = false;
			break;
		case ENTER_NEW_ADDRESS_CLICKED:
			enterNewAddressClicked();
			break;

		case SECURITY_CODE:
			securityCodeClicked();
			break;
		case SCAN_CREDIT_CARD:
			scanCreditCard();
			break;
		default:
			break;

		}

	}

	/**
	 * Updates the DTO's card in place. A masked number ("*" present) sends the stored unmasked
	 * number with format "T"; a typed number goes with "C". Id and billing id come from the last
	 * wallet selection.
	 */
	public FormOfPayment getExistingFormOfPayment() {

		FormOfPayment fop = getControlDTO().getFormOfPayment();
		fop.setType(getCurrentFormOfPayment().getType());

		if (cardNumberControl.getText().toString().contains("*")) {
			fop.setAccountNumber(unmaskedCreditCard);
			fop.setFormatInd("T");
		} else {
			fop.setAccountNumber(cardNumberControl.getText().toString());
			fop.setFormatInd("C");
		}
		fop.setId(fopId);
		fop.setBillingAddressId(billingAddressId);
		fop.setPreferredIndicator("N");
		fop.setNameAsAppearsOnFOP(firstNameControl.getText() + " " + lastNameControl.getText());
		fop.setExpirationDate(DateFormatter.formatExpirationDate(getCcExpMonth(),
                getCcExpYear()));
		return fop;
	}

	/**
	 * Builds a fresh card from the typed fields with format "C"; no id or billing id is set.
	 */
	public FormOfPayment getNewFormOfPayment() {

		FormOfPayment fop = new FormOfPayment();
		fop.setType(getCurrentFormOfPayment().getType());
		fop.setAccountNumber(cardNumberControl.getText().toString());

		fop.setPreferredIndicator("N");
		fop.setNameAsAppearsOnFOP(firstNameControl.getText() + " " + lastNameControl.getText());
		fop.setExpirationDate(DateFormatter.formatExpirationDate(getCcExpMonth(),
                getCcExpYear()));
		fop.setFormatInd("C");
		return fop;
	}

	/**
	 * Reads the current fields. Non-US countries use the province text, or empty when null, and US
	 * uses the state code of the selected name; the type letter also goes into the geo location.
	 * The id is copied only when a customer address matches billingAddressId, and a customer must
	 * be set.
	 */
	public AddressProfile getAddressProfile() {

		AddressProfile addressProfile = new AddressProfile();
		addressProfile.setAddressLine1(this.address1Control.getText());
		addressProfile.setAddressLine4(this.cityControl.getText());
		addressProfile.setAddressLine6(this.address2Control.getText());
		CountryReference country = CountryReference.countryFromCountryName(
				(String) countriesControl.getSelectedItem(), getCountries()
		);
		addressProfile.setAddressLine8(country.getCountryCode());
		if (!"US".equalsIgnoreCase(country.getCountryCode())) {
			if (this.provinceField.getText() != null) {
				addressProfile.setAddressLine7(this.provinceField.getText());
			} else {
				addressProfile.setAddressLine7("");
			}
		} else {
			State state = stateFromStateName((String) statesControl
					.getSelectedItem());
			addressProfile.setAddressLine7(state.getStatecode());
		}
		addressProfile.setAddressLine9(zipControl.getText());

		addressProfile.setPrimaryAddressIndicator(false);

		String selectedAddressType = (String) addressTypeSpinner.getSelectedItem();

		String addressType = null;
		if (ADDRESS_TYPE_HOME.equalsIgnoreCase(selectedAddressType)) {
			addressType = "H";
		} else if (ADDRESS_TYPE_BUSINESS.equalsIgnoreCase(selectedAddressType)) {
			addressType = "B";
		} else if (ADDRESS_TYPE_OTHER.equalsIgnoreCase(selectedAddressType)) {
			addressType = "O";
		}
		addressProfile.setGeoLocation(addressType);
		addressProfile.setType(addressType);

		// Iterate through all address profiles of the customer
		// and check if the id matches the billing address.
		ArrayList<AddressProfile> addresses = getDataProvider().getAddresses();
		if (addresses != null) {
			for (AddressProfile address : addresses) {
				if (address.getId().equals(billingAddressId)) {
					addressProfile.setId(address.getId());
				}
			}
		}

		return addressProfile;
	}

	/**
	 * When a spinner item is not selected. This is required for the interface.
	 * 
	 * @param adapterView the adapter view parent
	 */
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	public int getCcExpYear() {
		return ccExpYear;
	}

	public void setCcExpYear(int ccExpeYear) {
		this.ccExpYear = ccExpeYear;
	}

	/**
	 * 1 to 12 once chosen, -1 until then.
	 */
	public int getCcExpMonth() {
		return ccExpMonth;
	}

	public void setCcExpMonth(int ccExpMonth) {
		this.ccExpMonth = ccExpMonth;
	}

	/**
	 * Replaces the DTO's card with one typed from the scan result. Setting the number text fires
	 * the text watcher when one is attached, which redetects the type.
	 */
	public void populateCreditCardFrom(CreditCard creditCard) {

		ScannedCardViewModel scannedCardViewModel = new ScannedCardViewModel(creditCard);
		FormOfPayment fop = new FormOfPayment(scannedCardViewModel.getCardType());

		getControlDTO().setFormOfPayment(fop);

		cardNumberControl.setText(scannedCardViewModel.getCardNumber());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Shows the clear button only while there is text, and detects the card type on every change;
	 * drawCardTypeImage does its main work only when the type actually changes.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (clearButton != null) {

			if (s.length() > 0) {
				clearButton.setVisibility(View.VISIBLE);
			} else {
				clearButton.setVisibility(View.GONE);
			}
		}

		CardType cardType = CardType.detect(s.toString(),cardTypeProvider.getAcceptedTypes());

		drawCardTypeImage(cardType);

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Callbacks for edit requests, including choosing the add-new wallet entry, and for taps on
	 * the security code info view.
	 */
	public interface FopControlListener {
		void onEditCard(FormOfPayment fop);

		void onSecurityCodeInfoClick();
	}

	/**
	 * Optional; the notify methods check for null before calling it.
	 */
	public void setFopControlListener(FopControlListener fopControlListener){

		this.fopControlListener = fopControlListener;
	}

	public void setCcExpDay(int ccExpDay) {
		this.ccExpDay = ccExpDay;
	}

	public int getCcExpDay() {
		return ccExpDay;
	}

	public void setCountries(List<CountryReference> countries) {
		this.countries = countries;
	}

	public List<State> getStates() {
		return states;
	}

	public void setStates(List<State> states) {
		this.states = states;
	}

	public void setDataProvider(Customer customer) {
		this.customer = customer;
	}

	public boolean isNewFOP() {
		return isNewFOP;
	}

	public void setForOCI(boolean isForOCI) {
		this.isForOCI = isForOCI;
	}

	private boolean isForOCI() {
		return isForOCI;
	}

	public String getCcTypeText() {
		return getCurrentFormOfPayment().getType();
	}

	public void setUatpAccepted(boolean uatpAccepted) {
		cardTypeProvider.setUatpAccepted(uatpAccepted);
	}

	public String getSelectedCountry() {
		return getControlDTO().getAddressProfile() == null ? "" : getControlDTO().getAddressProfile().getAddressLine8();
	}


	/**
	 * The clicked view's context must be an Activity, which receives the result under the request
	 * code passed here.
	 */
	private View.OnClickListener getMyWalletClickListener() {
		return v -> {
			final Activity activity = (Activity) v.getContext();
			Intent intent = new Intent(activity,
					MyWalletActivity.class);
			intent.putExtra("isNavigateFromReshop",true);
			activity.startActivityForResult(intent, 1234);
		};
	}

	private void setMyWalletLinkListener(LinearLayout fopView) {
		View addPaymentFormLink = fopView.findViewById(AppResourceIds.myWalletLink);
		addPaymentFormLink.setOnClickListener(getMyWalletClickListener());
	}
    /**
     * Splits on runs of whitespace, so " Ann Lee" gives ["", "Ann", "Lee"] and callers read an
     * empty first name.
     */
    private String[] splitString(String s) {
        return s.split("\\s+");
    }

}
