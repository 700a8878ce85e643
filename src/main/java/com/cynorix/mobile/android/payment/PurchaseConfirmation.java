/*
 * Base screen shown after a purchase. onCreate reads the confirmation number, currency, card
 * holder, card digits and upgrade flag from the launching intent, wires the email-receipt, wallet
 * and taxes links, and binds the summary text views. Subclasses then fill the screen through the
 * protected populate methods and pnrFromService. They also supply appendtoEmailBody, which
 * completes the receipt text that emailReceipt starts. The receipt reads purchaseDateText, so
 * populatePurchasedDate must run before a receipt shows a date. Back presses do nothing on this
 * screen.
 */
package com.cynorix.mobile.android.payment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.AnalyticsFacade;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.WebPage;
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.EmailIntentLauncher;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.itineraries.TripActivity;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletActivity;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.UserSession;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.managecart.PassengerInfo;
import com.cynorix.mobile.services.util.ServicesConstants;
import com.cynorix.mobile.trips.helper.TripIdentifier;
import logging.Logger2;
import resources.ColorResources;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Activity displays Purchase Confirmation information.
 */
public abstract class PurchaseConfirmation extends TripActivity {

    /**
     * Record locator taken from the intent; it appears in the receipt and is the key
     * pnrFromService looks the trip up by.
     */
    protected String confirmationNumber;
    protected String currency;
    protected ArrayList<Passenger> passengers;
    /**
     * Set by populateTripInfo from the first itinerary's departure; it is null if that string
     * fails to parse.
     */
    protected Calendar deptDate;
    /**
     * Departure time of the last itinerary, not an arrival time; with a single itinerary it equals
     * deptDate.
     */
    protected Calendar returnDate;
    /**
     * When true, the receipt adds an "Upgrade Fee" line.
     */
    protected boolean isEFirst = false;
    protected TextView destinationText;
    protected TextView dateRangeText;
    protected TextView cardHolderText;
    protected TextView purchaseDateText;
    protected TextView cardNumberText;
    protected TextView amountPaidText;
    protected TextView grandTotalAllText;
    protected TextView confNumberText;
    protected Button continueButton;
    protected AnalyticsFacade trackingObject;
    /**
     * Starts empty rather than null, so subclasses can add to it without a null check.
     */
    protected ArrayList<PassengerInfo> passengerList = new ArrayList<>();
    protected LinearLayout passengerComponentHolder;
    protected String cardHolderName;
    /**
     * onCreate stores it already prefixed with "CREDIT/DEBIT" and a newline, ready to drop into
     * the receipt's payment line.
     */
    protected String last4Digits;

    protected static final String EMAIL_LINE_SEPERATOR = "\n";

    /**
     * Call upon back pressed. Disables back press.
     */
    @Override
    public void onBackPressed() {
        // Disable back button press
    }

    @Override
    protected int getParentContainerResourceId() {
        return AppResourceIds.parentContainerId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below; otherwise those lookups
        // return null.
        setContentView(ResourceIds2.purchase_confirmation);
        trackingObject = new AnalyticsFacade(getApplication());

        Intent intent = getIntent();
        confirmationNumber = intent.getStringExtra("com.cynorix.mobile.android.pnr.confirmationNumber");
        currency = intent.getStringExtra("currency");
        cardHolderName = intent.getStringExtra("cardHolderName");
        last4Digits = "CREDIT/DEBIT\n" + intent.getStringExtra("last4Digits");
        isEFirst = intent.getBooleanExtra("isEFirst", false);

        // The error row goes into its own container, found by populateErrorMessages itself, so it
        // does not depend on initializeViews having run.
        if (intent.getBooleanExtra("FopSaveFail", false)) {
            populateErrorMessages(ResourceIds3.fop_save_fail_message);
        }

        passengerComponentHolder = (LinearLayout) findViewById(AppResourceIds.passengerContainerId);
        // Each link only forwards to a private method, so any other behaviour is added in those
        // methods.
        findTextViewById(AppResourceIds.emailReceiptButtonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailReceipt();
            }
        });

        findTextViewById(AppResourceIds.walletLinkId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMyDeltaWallet();
            }
        });

        findTextViewById(AppResourceIds.taxesLinkId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToTaxesAndFees();
            }
        });

        // Views are bound last, so subclass code that reads these fields must run after
        // super.onCreate returns.
        initializeViews();
    }

    /**
     * Hides the wallet header and the wallet link together, so neither is left showing on its own.
     */
    protected void hideWalletLink() {
        DeltaAndroidUIUtils.applyVisibility(findTextViewById(AppResourceIds.walletHeaderId), View.GONE);
        DeltaAndroidUIUtils.applyVisibility(findTextViewById(AppResourceIds.walletLinkId), View.GONE);
    }

    /**
     * Builds a plain-text receipt: the confirmation line, a charges notice, card holder, displayed
     * purchase date, and payment method, plus the upgrade line when isEFirst is set. The subclass
     * then appends its own part. For example, with confirmation ABC123 and card 1234 the body
     * holds "Payment Method: CREDIT/DEBIT" with "1234" on the next line.
     */
    private void emailReceipt() {
        String subject = getString(ResourceIds3.brandName) + " Purchase Confirmation";
        String body = getString(ResourceIds3.confirmationLabel) + " " + confirmationNumber + EMAIL_LINE_SEPERATOR
                + EMAIL_LINE_SEPERATOR;
        body += "The Following charges have been billed to the listed credit card:";
        body += EMAIL_LINE_SEPERATOR + EMAIL_LINE_SEPERATOR + "Card Holder: " + cardHolderName + EMAIL_LINE_SEPERATOR;
        // Takes whatever the view currently shows, so it is empty if populatePurchasedDate has not
        // run.
        body += "Purchase Date: " + purchaseDateText.getText().toString() + EMAIL_LINE_SEPERATOR;
        body += "Payment Method: " + last4Digits + EMAIL_LINE_SEPERATOR;
        if (isEFirst) {
            body += "Upgrade Fee" + EMAIL_LINE_SEPERATOR;
        }
        // The subclass gets the body built so far and must return it whole, with its own lines
        // added.
        body = appendtoEmailBody(body);

        try {
            EmailIntentLauncher launcher = new EmailIntentLauncher(this);
            // With a user session, the receipt is addressed to the session's email address;
            // otherwise the launcher's sendEmail is used without a recipient list.
            if (isUserSessionAvailable()) {
                String[] emailList = { UserSession.getInstance().getEmailAddress() };
                launcher.sendEmailIntent(emailList, subject, body);
            } else {
                launcher.sendEmail(subject, body);
            }
        } catch (Exception e) {
            // Any failure while launching is logged and reported in a dialog instead of ending the
            // screen.
            Logger2.logException(TAG, e, 6);
            AlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
            // A null listener means OK just dismisses the dialog.
            builder.setMessage(ResourceIds3.emailErrorMessage).setPositiveButton(ResourceIds3.okButtonText, null);
            builder.show();
        }
    }

    protected abstract String appendtoEmailBody(String emailBody);

    private void goToMyDeltaWallet() {
        Intent intent = new Intent(this, MyWalletActivity.class);
        startActivity(intent);
    }

    private void goToTaxesAndFees() {
        Intent intent = new Intent(this, WebPage.class);
        // The page address is built from the services' base web URL plus a fixed help-page path.
        intent.putExtra("com.cynorix.mobile.android.webview.ext.url", ServicesConstants.getInstance().getWebUrl()
                + "/gb/en/help-centre/conditions-of-carriage/article-4.html");
        startActivity(intent);
    }

    @Override
    protected void cleanUpMemberLevelObjectsWithContext() {
        super.cleanUpMemberLevelObjectsWithContext();
        // Drops the analytics object, which was built with the application, when the activity
        // releases its context-holding members.
        trackingObject = null;
    }

    /**
     * Must run after setContentView; until it runs, every view field here is null.
     */
    private void initializeViews() {
        continueButton = findButtonById(AppResourceIds.continueButtonId);
        destinationText = findTextViewById(AppResourceIds.destinationTextId);
        dateRangeText = findTextViewById(AppResourceIds.dateRangeTextId);
        cardHolderText = findTextViewById(AppResourceIds.cardHolderTextId);
        purchaseDateText = findTextViewById(AppResourceIds.purchaseDateTextId);
        cardNumberText = findTextViewById(AppResourceIds.cardNumberTextId);
        amountPaidText = findTextViewById(AppResourceIds.amountPaidTextId);
        grandTotalAllText = findTextViewById(AppResourceIds.grandTotalTextId);
        confNumberText = findTextViewById(AppResourceIds.confirmationNumberTextId);
    }

    /**
     * Starts the trip lookup by confirmationNumber, tagged as a PNR identifier, then shows the
     * loader.
     */
    protected void pnrFromService() {
        ((DeltaApplication) getApplication()).getItineraryManager().j0(confirmationNumber,
                TripIdentifier.PNR);
        showLoader();
    }

    protected void populateEmail(String email) {
        // A null email leaves the email view showing whatever it already had.
        if (email != null) {
            TextView emailText = findTextViewById(AppResourceIds.emailTextId);
            emailText.setText(email);
        }
    }

    /**
     * Each call appends another full-width row with the error icon on the left, 5 px between icon
     * and text, and 15 px padding on each side, so repeated calls stack messages.
     */
    protected void populateErrorMessages(int errorMessage) {
        LinearLayout errorContainer = (LinearLayout) findViewById(AppResourceIds.errorContainerId);
        TextView textView = new TextView(this);
        FontHelper.applyFont(textView);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setCompoundDrawablesWithIntrinsicBounds(ColorResources.errorIcon, 0, 0, 0);
        textView.setCompoundDrawablePadding(5);
        textView.setPadding(15, 0, 15, 0);
        textView.setText(errorMessage);
        errorContainer.addView(textView, linearLayoutParams);
    }

    protected void populatePurchasedDate() {
        // Uses the current time in the user's time zone, not a time taken from the order.
        Calendar calendar = Calendar.getInstance(AssetReader.getUserTimeZone(this));
        String formattedCalendar = DateFormatter.formatCalendarWithStyle(calendar,
                524310);
        purchaseDateText.setText(formattedCalendar);
    }

    /**
     * Takes the destination and airline from the first itinerary, and the date range from the
     * departures of the first and last itineraries. With one itinerary, both ends of the range are
     * the same departure. An empty itinerary list, or a first itinerary with no flights, throws.
     */
    protected void populateTripInfo(GetPNRResponse getPnrResponse) {
        ArrayList<Itinerary> itineraryList = getPnrResponse.getItineraries();
        Itinerary itinerary = itineraryList.get(0);
        deptDate = DateFormatter.parseCalendar(itinerary.getDepartureDateTimeString(), "yyyy-MM-dd'T'HH:mm:ss");
        returnDate = DateFormatter.parseCalendar(itineraryList.get(itineraryList.size() - 1)
                .getDepartureDateTimeString(), "yyyy-MM-dd'T'HH:mm:ss");
        destinationText.setText(itinerary.getDestination().getAddress().getName());
        // The flights list is read as raw elements, so the first one is cast to Flight to reach
        // its airline.
        String airline = ((Flight) itinerary.getFlights().get(0)).getAirline().getName();
        TextView airlineName = findTextViewById(AppResourceIds.airlineTextId);
        airlineName.setText(airline);
        // The range is written only when the departure date parsed; otherwise dateRangeText keeps
        // its previous text.
        if (deptDate != null) {
            dateRangeText.setText(DateFormatter.formatCalendarRangeUpperCase(deptDate, returnDate,
                    524308));
        }
    }

    /**
     * Intentionally a no-op here; this screen does not track I/O errors.
     */
    @Override
    public void setHasIOException(boolean hasIO) {

    }
}
