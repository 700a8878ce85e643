/*
 * Shows the check-in purchase summary: on creation it loads the carts, fetches the profile (or,
 * with no session, puts the payment control in state 101 and dismisses the progress dialog), adds
 * contact controls and builds a row for each distinct passenger with a grand total. Passengers
 * from the last non-null cart list and from the PeltaNia purchases are merged, de-duplicated by
 * passenger number, and given bag and PeltaNia data before they are drawn. Completing the purchase
 * needs a valid form of payment and a checked terms box; with the baggage offer the card or miles
 * choice goes back to the caller as result 9029, otherwise the carts are flushed and the card info
 * is stored in the check-in manager. The money and miles toggles swap the payment section, and the
 * miles toggle may start a login screen whose result arrives in onActivityResult. isEUpgrade, set
 * while the carts are read, switches the layout and makes back and edit return result 8000 with
 * isEFirst.
 */
package com.cynorix.mobile.android.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.checkin.CheckInTerms;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.login.legacy.ForceLoginActivity;
import com.cynorix.mobile.android.login.models.IUserSession;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.DeltaCommonUtils;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;
import com.cynorix.mobile.android.view.OCIControl;
import com.cynorix.mobile.services.bean.baggage.model.request.BagCreditCardInformation;
import com.cynorix.mobile.services.bean.checkin.CartDTO;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;
import com.cynorix.mobile.services.core.EventDispatcher;
import com.cynorix.mobile.services.core.TripControlEvent;

import cart.CartHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CheckinPurchaseSummaryActivity extends PurchaseSummaryActivity {

    /**
     * Request code for the forced login screen; onActivityResult handles its result here and
     * passes any other request code to the superclass.
     */
    private static final int CHECKIN_LOGIN_REQUEST_CODE = 123;

    /**
     * One control for each passenger drawn outside the eUpgrade layout, built in
     * populateOCIPassengers; setMilesPurchaseSection sums their miles cost, so that loop needs
     * this list to have been built.
     */
    private ArrayList<OCIControl> ociControls;

    /**
     * Carts are loaded once in onCreate; passengers are read from them, they are flushed on
     * purchase, and with the baggage offer they are saved back after completion.
     */
    private ArrayList<CartDTO> carts;

    private static final String CREDIT_CARD_MONTH_FORMAT = "MM";
    private static final String CREDIT_CARD_YEAR_FORMAT = "yyyy";
    private static final String MASK_CHAR = "*";
    /**
     * Strips leading zeros but always keeps the last character, so "07" becomes "7" and "00"
     * becomes "0"; it is applied to the expiration month string.
     */
    private static final String CREDIT_CARD_NUMBER_REGEX = "^0+(?!$)";

    /**
     * Set in populateOCIPassengers when the first passenger of any cart has an eUpgrade; it
     * selects the upgrade layout and sends back and edit through viewEFirst.
     */
    private boolean isEUpgrade = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The carts must be loaded before populateOCIPassengers runs and before any purchase,
        // because both read this field.
        carts = CartHelper.getCarts(CheckinPurchaseSummaryActivity.this, true);

        fopControl.setForOCI(true);
        // Without a session no profile is requested, so the payment control goes straight to state
        // 101 and the progress dialog is closed here instead of after a profile response.
        if (isUserSessionAvailable()) {
            retrieveProfile();
        } else {
            fopControl.setState(101);
            dismissProgressDialog();
        }

        populateContactsControls();
        fopComponentHolder.addView(emailControl);
        fopComponentHolder.addView(phoneControl);

        populateOCIPassengers();

        trackPurchaseSummary();
    }

    @Override
    public void onBackPressed() {
        // With the baggage offer, the caller first gets result 8000 with fromPurchaseSummary 334,
        // and then the normal back handling runs.
        if (isBaggageOfferEnabled) {
            Intent intent = new Intent();
            intent.putExtra("fromPurchaseSummary", 334);
            setResult(8000, intent);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onEditCard() {
        // Editing a card reveals the alias label and the alias field in the save-to-profile
        // prompt.
        saveProfilePromptLayout.findViewById(R.id.alias_text)
                .setVisibility(View.VISIBLE);
        aliasEditText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void editLink(TripControlEvent event){
        // Outside eUpgrade, edit closes with result 8000 and adds isPeltaNia when the event marks
        // a PeltaNia add or modify; in eUpgrade it returns the isEFirst result instead.
        if(!isEUpgrade) {
            Intent intent = new Intent();
            intent.putExtra("fromPurchaseSummary", 334);
            if (event.isAddModifyPeltaNia())
                intent.putExtra("isPeltaNia", true);
            setResult(8000, intent);
            finish();
        }else{
            viewEFirst();
        }
    }

    /**
     * Uses the same result code and source extra as the other exits, plus isEFirst, so the caller
     * can tell an eUpgrade return from a normal one.
     */
    private void viewEFirst(){
        Intent intent = new Intent();
        intent.putExtra("fromPurchaseSummary", 334);
        intent.putExtra("isEFirst", true);
        setResult(8000, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During eUpgrade the back key is consumed (returns true), so the isEFirst result is sent
        // instead of the default back action.
        if((keyCode == KeyEvent.KEYCODE_BACK) && isEUpgrade){
            viewEFirst();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void populateFOPControl() {
            // Shows the saved cards when the profile's customer has forms of payment. Otherwise it
            // shows new-card entry (state 101), sets the save-to-profile prompt visibility from
            // the view model and hides the preferred checkbox. A missing profile response also
            // gives state 101.
            RetrieveProfileResponse response = getRetrievedProfileResponse();

        if (response != null && response.getProfileResponse() != null) {
            if(response.getProfileResponse().getCustomer() != null &&
                    !response.getProfileResponse().getCustomer().getFormOfPayments().isEmpty()) {
                populateSavedFOPControl();
            }else {
                fopControl.setDataProvider(response.getProfileResponse().getCustomer());
                fopControl.setState(101);
                purchaseSummaryViewModel.updateSaveCardToProfileVisiblityForFOPState(fopControl.getState());
                saveProfilePromptLayout.setVisibility(purchaseSummaryViewModel.getSaveCardToProfileVisibility());
                preferredCheckBox.setVisibility(View.GONE);
            }
        } else {
            fopControl.setState(101);
        }
    }

    @Override
    protected void completePurchaseOnAcceptedTC() {
        FOPControlDTO fopInfo = fopControl.getControlDTOForFulFillCart();
        // Both a valid form of payment and a checked terms box are required; if either fails, the
        // error path below runs.
        boolean success = fopInfo.isValid() && isTCCheckboxChecked();

        if (isBaggageOfferEnabled) {
            boolean isPurchaseSuccessful = success;
            // The miles branch does not depend on success. Every passenger with bag info in every
            // cart gets the currency "MILES", and result 9029 is set with no intent data.
            if (currencyToggleObservable.isCurrencyMiles()) {
                for(CartDTO cart : carts) {
                    CollectionUtilities.each((Passenger obj) -> {if (obj.getBagInfo() != null) obj.getBagInfo().setCurrency("MILES");}, cart.getPassengers());
                }
                setResult(9029);
                finish();
            } else if (isPurchaseSuccessful) {
                // Expiry strings come from the helper, and the built card object is returned under
                // bagCreditCardInfo with result 9029.
                String month = PurchaseSummaryActivityUtil.getCreditCardMonthString(fopInfo);
                String year = PurchaseSummaryActivityUtil.getCreditCardYearString(fopInfo);
                ccType = fopInfo.getFormOfPayment().getType();


                BagCreditCardInformation info = new BagCreditCardInformation.Builder().
                        cardNumber(fopInfo.getFormOfPayment().getOriginalAccountNumber())
                        .cardType(ccType)
                        .firstName(fopInfo.getFormOfPayment().getFirstNameFOP())
                        .lastName(fopInfo.getFormOfPayment().getLastNameFOP())
                        .expirationMonth(month)
                        .expirationYear(year)
                        .build();

                Intent intent = new Intent();
                intent.putExtra("bagCreditCardInfo", info);
                setResult(9029, intent);

                // creditCardInfo must be filled in before flushCart, which receives it along with
                // the carts.
                setCreditCardInfo(fopInfo);

                purchaseSummaryCartManager.flushCart(carts, creditCardInfo);

                finish();
            } else {

                    // The terms error is shown only when the checkbox is the failing part; the
                    // fields are reset and the error dialog is shown in every failure case.
                    if (!isTCCheckboxChecked()) {
                    purchaseSummaryTCHelper.showTCError();
                }

                resetFields();
                displayErrorDialog();

            }

            // finish() does not end this method, so this runs after each baggage-offer branch, and
            // the MILES currency changes are saved.
            CartHelper.saveCarts(this, carts);
        } else {
            // Without the baggage offer the screen stays open. The card info is flushed with the
            // carts, stored in the CheckInManager singleton, and the terms error is cleared.
            if (success) {
                setCreditCardInfo(fopInfo);
                purchaseSummaryCartManager.flushCart(carts, creditCardInfo);
                CheckInManager.getInstance().setCreditCardInfo(creditCardInfo);
                purchaseSummaryTCHelper.dismissTCError();
            } else {
                if (!isTCCheckboxChecked()) {
                    purchaseSummaryTCHelper.showTCError();
                }

                resetFields();
                displayErrorDialog();

            }
        }
    }

    /**
     * Copies the chosen form of payment into creditCardInfo and sets ccType, cardHolderName,
     * cardNo and last4Digits. With a session, the expiry is parsed from the expiration date string
     * using a pattern chosen by editFOP. If either part is still null, the numeric exp month and
     * year are used. Without a session, the numeric expiry, the address and the full number are
     * always used.
     */
    private void setCreditCardInfo(FOPControlDTO fopInfo) {

        boolean isEditFOP= fopInfo.getFormOfPayment().isEditFOP();
        boolean isNewFOP = fopInfo.getFormOfPayment().isNewFOP();

        creditCardInfo.setIsNewFormOfPayment(isNewFOP);
        creditCardInfo.setIsSavedEditedFormOfPayment(isEditFOP);
        ccType = fopInfo.getFormOfPayment().getType();
        creditCardInfo.setCardType(fopInfo.getFormOfPayment().getType() );
        if (isUserSessionAvailable()) {
            if(this.editFOP) {
                // When editing, the date is read with the offset-bearing pattern and formatted
                // "MM", then leading zeros are stripped: a July expiry gives "07" and then "7".
                // The year is formatted "yyyy".
                String editExpirationDate = DeltaAndroidDateTimeUtils.getFormattedDateString(
                        DeltaAndroidDateTimeUtils.getDateFromFormattedDate(
                                fopInfo.getFormOfPayment().getExpirationDate(),
                                "yyyy-MM-dd'T'HH:mm:ss-hh:mm"),
                        CREDIT_CARD_MONTH_FORMAT);
                if (editExpirationDate != null)
                    creditCardInfo.setCcExpMonth(editExpirationDate.replaceFirst(CREDIT_CARD_NUMBER_REGEX, ""));
                editExpirationDate = DeltaAndroidDateTimeUtils.getFormattedDateString(
                        DeltaAndroidDateTimeUtils.getDateFromFormattedDate(
                                fopInfo.getFormOfPayment().getExpirationDate(),
                                "yyyy-MM-dd'T'HH:mm:ss-hh:mm"),
                        CREDIT_CARD_YEAR_FORMAT);
                if (editExpirationDate != null)
                    creditCardInfo.setCcExpYear(editExpirationDate);
            } else {
                // Cards that are not being edited are parsed with "yyyy-MM-dd-HH:mm"; a null
                // result leaves the field for the numeric fallback below.
                String expirationDate = DeltaAndroidDateTimeUtils.getFormattedDateString(
                        DeltaAndroidDateTimeUtils.getDateFromFormattedDate(
                                fopInfo.getFormOfPayment().getExpirationDate(),
                                "yyyy-MM-dd-HH:mm"),
                        CREDIT_CARD_MONTH_FORMAT);
                if (expirationDate != null)
                    creditCardInfo.setCcExpMonth(expirationDate.replaceFirst(CREDIT_CARD_NUMBER_REGEX, ""));
                expirationDate = DeltaAndroidDateTimeUtils.getFormattedDateString(
                        DeltaAndroidDateTimeUtils.getDateFromFormattedDate(
                                fopInfo.getFormOfPayment().getExpirationDate(),
                                "yyyy-MM-dd-HH:mm"),
                        CREDIT_CARD_YEAR_FORMAT);
                if (expirationDate != null)
                    creditCardInfo.setCcExpYear(expirationDate);
            }


            // Fallback when date parsing gave nothing: the integer month is turned into a string,
            // so 7 becomes "7".
            if (creditCardInfo.getCcExpMonth() == null)
                creditCardInfo.setCcExpMonth(Integer.toString(fopInfo.getFormOfPayment().getExpMonth()));

            if (creditCardInfo.getCcExpYear() == null)
                creditCardInfo.setCcExpYear(Integer.toString(fopInfo.getFormOfPayment().getExpYear()));

            // New cards send the billing address and the full account number; saved cards are
            // referenced by their form-of-payment id and send the display number.
            if(isNewFOP) {
                creditCardInfo.setAddressProfile(fopInfo.getAddress());
                creditCardInfo.setCardNo(fopInfo.getFormOfPayment().getOriginalAccountNumber());
            }else{
                creditCardInfo.setFormOfPaymentId(fopInfo.getFormOfPayment().getId());
                creditCardInfo.setCardNo(fopInfo.getFormOfPayment().getAccountNumberForDisplay());
            }

        }else{
            creditCardInfo.setCcExpMonth(Integer.toString(fopInfo.getFormOfPayment().getExpMonth()));
            creditCardInfo.setCcExpYear(Integer.toString(fopInfo.getFormOfPayment().getExpYear()));
            creditCardInfo.setAddressProfile(fopInfo.getAddress());
            creditCardInfo.setCardNo(fopInfo.getFormOfPayment().getOriginalAccountNumber());
        }
        creditCardInfo.setCvv(fopInfo.getFormOfPayment().getId());
        // Currency falls back to "USD" only when the field is null; an empty string is passed
        // through as is.
        creditCardInfo.setCurrency(currency != null ? currency : "USD");

        creditCardInfo.setFirstName(fopInfo.getFormOfPayment().getFirstNameFOP());
        creditCardInfo.setLastName(fopInfo.getFormOfPayment().getLastNameFOP());

        cardHolderName = getString(R.string.card_holder_format, fopInfo.getFormOfPayment().getFirstNameFOP(),
                fopInfo.getFormOfPayment().getLastNameFOP());

        if (fopInfo.getFormOfPayment().getAccountNumberForDisplay() != null || "".equalsIgnoreCase(fopInfo.getFormOfPayment().getAccountNumberForDisplay()) ) {
            cardNo = fopInfo.getFormOfPayment().getOriginalAccountNumber();
            // Every '*' is removed from the masked number, so only the digits the mask left
            // visible remain.
            last4Digits = DeltaAndroidUIUtils.maskNumberExceptLastFourDigits(cardNo).replace(MASK_CHAR,"");
        }
    }

    @Override
    public void initializeTermsAndConditionUI() {
        // The CheckInTerms intent is passed to formatTCMessage to build the terms message.
        Intent fulfillCartActivity = new Intent(this, CheckInTerms.class);
        formatTCMessage(fulfillCartActivity);
    }

    public void onDetailsClicked(View v) {
        // The event carries isAddModifyPeltaNia false; editLink reads that flag to decide whether
        // to add the isPeltaNia extra.
        final TripControlEvent event = new TripControlEvent("com.cynorix.mobile.services.core.TripControlEvent");
        event.setIsAddModifyPeltaNia(false);
        EventDispatcher.getInstance().publish(event);
    }

    /**
     * Builds the passenger rows and totals from the carts and the PeltaNia buyers, and sets
     * isEUpgrade as it goes; with null carts nothing is drawn and ociControls stays null.
     */
    private void populateOCIPassengers() {

        java.util.List<Passenger> merged = new ArrayList<Passenger>();
        java.util.List<Passenger> temp1 = new ArrayList<Passenger>();
        java.util.List<Passenger> bagPassengers = new ArrayList<>();
        java.util.List<Passenger> passengers= new ArrayList<>();
        java.util.List<Passenger> peltaNiaPassengers = new ArrayList<>();


        if (carts != null) {
            ociControls = new ArrayList<OCIControl>();

            // Only the last cart's passenger list is kept in passengers; a null list is skipped.
            // isEUpgrade is set if the first passenger of any cart has an eUpgrade.
            for(CartDTO cart : carts) {
                if (cart.getPassengers() != null)
                    passengers = cart.getPassengers();
                if(cart.getPassengers() != null && !cart.getPassengers().isEmpty() && cart.getPassengers().get(0).isHasEUpgrade()) {
                    isEUpgrade = true;
                }
            }

            // PeltaNia buyers come from the check-in manager and may be null, in which case only
            // cart passengers are shown.
            java.util.List<Passenger> passengersBoughtPeltaNia = CheckInManager.getInstance().getPassengersPurchasedPeltaNia();

            merged.addAll(passengers);
            if (passengersBoughtPeltaNia != null)
                merged.addAll(passengersBoughtPeltaNia);

            // The first occurrence of each passenger number is kept, so cart passengers win over
            // PeltaNia entries: cart [A1, B2] and PeltaNia [B2', C3] give [A1, B2, C3].
            temp1 = removePassengerDuplicates(merged);


            // These are the same objects that temp1 holds, so clearing PeltaNia info here also
            // clears it on the rows; the matching loop below restores it from the PeltaNia list.
            for (Passenger passenger : passengers){
                passenger.setPeltaNiaPassInfo(null);
                bagPassengers.add(passenger);
            }

                // PeltaNia entries lose their bag and eUpgrade data, so the only thing taken from
                // them is PeltaNia info.
                if (CheckInManager.getInstance().getPassengersPurchasedPeltaNia() != null) {
                    for(Passenger peltaNiaPass: passengersBoughtPeltaNia) {
                        peltaNiaPass.setBagInfo(null);
                        peltaNiaPass.seteUpgradePurchaseInfo(null);
                        peltaNiaPass.setHasEUpgrade(false);
                        peltaNiaPassengers.add(peltaNiaPass);
                    }
                }

            // Matching is by passenger number, ignoring case. Bag data comes from cart passengers
            // and PeltaNia data from the PeltaNia list; if several entries match, the last one
            // wins.
            for(Passenger temp: temp1) {

                for (Passenger bag : bagPassengers) {
                    if (bag.getPassengerNumber().equalsIgnoreCase(temp.getPassengerNumber())) {
                        temp.setBagInfo(bag.getBagInfo());
                        temp.setHasBagsToPurchase(bag.isHasBagsToPurchase());
                    }
                }

                for (Passenger peltaNiaPass: peltaNiaPassengers){
                    if(peltaNiaPass.getPassengerNumber().equalsIgnoreCase(temp.getPassengerNumber())){
                        temp.setPeltaNiaPassInfo(peltaNiaPass.getPeltaNiaPassInfo());
                        temp.setHasPeltaNiaPass(peltaNiaPass.isHasPeltaNiaPass());
                    }
                }
            }

            if (temp1 != null) {
                // The header shows the de-duplicated count; for example, three distinct passengers
                // give "PASSENGERS (3)".
                String passengerHeaderText = "PASSENGERS (" + temp1.size() + ")";
                passengersNumberText.setText(passengerHeaderText);
            } else {
                return;
            }

            LayoutInflater inflater = LayoutInflater.from(this);
            ViewGroup upgradePassengerSection = null;
            // In eUpgrade the upgrade section is inflated into the passenger holder, and each
            // passenger then gets a name and price row there instead of an OCIControl.
            if(isEUpgrade) {
                View currencySelector = inflater.inflate(R.layout.cart_purchase_summary_upgrade_section, passengerComponentHolder);
                upgradePassengerSection = (ViewGroup) currencySelector.findViewById(R.id.upgrade_passengers_section);
            }

            double totalOCIMerged = 0.0;
            boolean multipleCurrency = false;
            double bags = 0.0, peltaNia = 0.0;

            for (Passenger passenger : temp1) {

                if(isEUpgrade && upgradePassengerSection != null){
                    View eUpgradePassengerView = inflater.inflate(R.layout.cart_purchase_summary_upgrade_passenger, upgradePassengerSection, false);
                    sharedDisplayUtil.setViewText((TextView) eUpgradePassengerView.findViewById(R.id.passenger_name),
                            String.format("%s %s", passenger.getFirstName(), passenger.getLastName()));
                    String purchaseCurrency = passenger.getPurchaseCurrency();
                    // The price is formatted for the passenger's purchase currency, and the
                    // currency code is appended after a space.
                    String costOfPurchases = DeltaCommonUtils.formatCurrencyTotal(purchaseCurrency, passenger.getTotalCostOfPurchases());
                    costOfPurchases = costOfPurchases +" "+purchaseCurrency;
                    sharedDisplayUtil.setViewText((TextView) eUpgradePassengerView.findViewById(R.id.price_per_passenger), costOfPurchases);
                    upgradePassengerSection.addView(eUpgradePassengerView);

                } else {
                    // Each control gets a new id from controlCounter; with the baggage offer it
                    // observes the currency toggle so it can react to the money and miles switch.
                    OCIControl oci = new OCIControl(this, 495657);
                    if (isBaggageOfferEnabled)
                        currencyToggleObservable.addObserver(oci);
                    oci.setId(++controlCounter);
                    oci.setDataProvider(passenger);
                    ociControls.add(oci);
                    passengerComponentHolder.addView(oci);
                }

                if(passenger.getBagInfo() != null ) {

                    // Currencies count as mixed when a passenger buys both bags and a PeltaNia
                    // pass and the bag currency is not "USD".
                    if(passenger.isHasBagsToPurchase()
                            && passenger.isHasPeltaNiaPass()
                            && !"USD".equalsIgnoreCase(passenger.getBagInfo().getCurrency()))
                    multipleCurrency=true;
                }
                // The sum of every passenger's total cost; it is shown only when currencies are
                // not mixed.
                totalOCIMerged += passenger.getTotalCostOfPurchases();
            }

            // With mixed currencies, bag prices (strings, skipping null and the text "null") and
            // PeltaNia prices are summed separately: bags "25.0" and "30.0" with PeltaNia 59.0
            // give 55.0 and 59.0.
            if (multipleCurrency) {

                for(Passenger passenger : temp1) {
                    String bagsArray = passenger.getBagInfo() != null ? passenger.getBagInfo().getBaggagePrice() : null;
                    Double peltaniaArray = null;
                    if(passenger.getPeltaNiaPassInfo()!=null)peltaniaArray = passenger.getPeltaNiaPassInfo().getPrice();

                    if (bagsArray != null && !"null".equalsIgnoreCase(bagsArray)) {
                        bags += Double.parseDouble(bagsArray);
                    }
                    if(peltaniaArray != null)
                        peltaNia += peltaniaArray;
                }
            }

            // Totals are written only when currency is not the empty string; a null currency still
            // passes this check.
            if (!"".equals(currency)) {

                if (multipleCurrency) {
                    // The mixed total has two lines: the bag total in the screen currency, then
                    // the PeltaNia total in USD.
                    formattedGrandTotal = DeltaCommonUtils.formatCurrencyTotal(currency, bags)
                            + " "+currency+"\n"
                            + DeltaCommonUtils.formatCurrencyTotal("USD", peltaNia) + " USD";

                }else {
                    formattedGrandTotal = DeltaCommonUtils.formatCurrencyTotal(currency, totalOCIMerged) + " " + currency;

                }
                sharedDisplayUtil.setViewBoldText(grandTotalAllText, formattedGrandTotal);

                sharedDisplayUtil.setViewBoldText(grandTotalPassengersText, formattedGrandTotal);
            }
        }
    }

    /**
     * Keeps the first passenger for each passenger number, in order, and always returns a new
     * list. The set compares numbers exactly, unlike the case-insensitive matching above.
     */
    private java.util.List<Passenger> removePassengerDuplicates(java.util.List<Passenger> passengers) {
        java.util.List<Passenger> cleaned = new ArrayList<Passenger>();
        Set<String> dupe = new HashSet<String>();
        for (Passenger pass : passengers) {
            if (dupe.add(pass.getPassengerNumber()))
                cleaned.add(pass);
        }
        return cleaned;
    }

    @Override
    protected void cleanUpMemberLevelObjectsWithContext() {
        super.cleanUpMemberLevelObjectsWithContext();

        if (ociControls != null && !ociControls.isEmpty())
            ociControls.clear();
        ociControls = null;
    }

    @Override
    protected void applyTheme(){
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    /**
     * Money mode: marks the observable as non-miles, restores formattedGrandTotal in both total
     * views, puts fopControl back, hides the profile section and enables submit. It is also called
     * with a null view after a cancelled login.
     */
    public void toggleMoney(View view) {
        currencyToggleObservable.setCurrencyIsMiles(false);
        sharedDisplayUtil
                .setViewBoldText((TextView) findViewById(R.id.total_all_passengers_purch_sum),
                        formattedGrandTotal);
        sharedDisplayUtil
                .setViewBoldText((TextView) findViewById(R.id.total_all_passengers), formattedGrandTotal);

        fopComponentHolder.removeAllViews();
        setUserProfileSectionVisibility(View.GONE);
        fopComponentHolder.addView(fopControl);
        enableSubmitButton(true);
    }

    /**
     * Miles mode: without a session this starts the login prompt; otherwise it fills the passenger
     * miles info and the miles section.
     */
    public void toggleMiles(View view) {
        currencyToggleObservable.setCurrencyIsMiles(true);
        setPassengerSkymilesInfo();
    }

    /**
     * The miles total is the sum of getMilesCost over the OCI controls. Submit is enabled only if
     * the balance covers it: a balance of 30000 against 25000 enables it and hides the alert.
     */
    private void setMilesPurchaseSection() {
        int grandTotalMiles = 0;
        for (OCIControl oci : ociControls) {
            grandTotalMiles += oci.getMilesCost();
        }

        String formattedMilesTotal = getString(R.string.miles_total_format,
                AirlineCurrency.getFormattedMiles(grandTotalMiles));

        sharedDisplayUtil
                .setViewBoldText((TextView) findViewById(R.id.total_all_passengers_purch_sum),
                        formattedMilesTotal);
        sharedDisplayUtil
                .setViewBoldText((TextView) findViewById(R.id.total_all_passengers), formattedMilesTotal);

        // The card form is removed, because a miles purchase shows the profile section instead.
        fopComponentHolder.removeAllViews();

        setUserProfileSectionVisibility(View.VISIBLE);

        boolean enoughMiles = hasEnoughMilesToPurchaseBags(grandTotalMiles);
        findViewById(R.id.insufficient_miles_alert)
                .setVisibility((enoughMiles) ? View.GONE : View.VISIBLE);
        enableSubmitButton(enoughMiles);

    }

    private void enableSubmitButton(boolean enable) {
        findButtonById(R.id.complete_purchase_button).setEnabled(enable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHECKIN_LOGIN_REQUEST_CODE) {

            // A cancelled login switches the radio and the view back to money. On success the
            // miles info is shown, and if a session now exists the profile is fetched and the
            // balance is tracked.
            if (resultCode == Activity.RESULT_CANCELED) {
                ((RadioButton) findButtonById(R.id.radio_money)).toggle();
                toggleMoney(null);
            } else if (resultCode == Activity.RESULT_OK) {
                setUserProfileSectionVisibility(View.VISIBLE);
                setPassengerSkymilesInfo();
                if (isUserSessionAvailable()) {
                    retrieveProfile();
                    trackingObject.trackSkyMilesBalanceAtCheckInPurchaseSummary(getUserSession()
                            .getSmBalance());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * This needs a session. Without one it starts the login, and on RESULT_OK onActivityResult
     * calls this method again.
     */
    private void setPassengerSkymilesInfo() {
        if (!isUserSessionAvailable()) {
            promptUserLogin();
        } else {
            IUserSession userSession = getUserSession();
            String firstName = userSession.getFirstName();
            TextView passengerNameView = (TextView) findViewById(R.id.mac_passenger_name);
            passengerNameView.setText(getResources().getString(
                    R.string.mac_passenger_label, firstName));

            String smBalance = userSession.getSmBalance();
            TextView availableMilesOutputView = (TextView) findViewById(R.id.mac_passenger_available_miles);
            availableMilesOutputView.setText(getResources().getString(
                    R.string.miles_available_string,
                    DeltaCommonUtils.formatNonDecimalNumber(smBalance)));

            setMilesPurchaseSection();
        }
    }

    void promptUserLogin() {
        startActivityForResult(new Intent(this, ForceLoginActivity.class),
                CHECKIN_LOGIN_REQUEST_CODE);
    }

    private void setUserProfileSectionVisibility(int visibility) {
        findViewById(R.id.passenger_profile_section).setVisibility(visibility);
    }

    private boolean hasEnoughMilesToPurchaseBags(int miles) {
        // The balance string is parsed as a plain int, so a non-numeric or comma-formatted balance
        // throws NumberFormatException.
        int smBalance = Integer.parseInt(getUserSession().getSmBalance());
        return (smBalance >= miles);
    }

    void retrieveProfile() {
        purchaseSummaryProfileManager.retrieveProfile();
    }
}
