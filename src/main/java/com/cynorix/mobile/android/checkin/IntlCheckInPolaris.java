/*
 * Shows the passengers of an international check-in as one selectable control per passenger and
 * sends the user to the passport form for each of them. onCreate reads the booking from the shared
 * CheckInManager, starts loading travel documents through IntlCheckInPresenter and builds the
 * controls; the presenter reports back through the CheckInView methods. Selecting a passenger
 * attaches its matching travel document and opens CheckInPassportActivity with request code 5189.
 * The form's result updates that passenger's control and the continue button, or ends this screen
 * with result 5188 (complete), 82258 (back), 5193 or 5201.
 */
package com.cynorix.mobile.android.checkin;

import checkinpresenter.IntlCheckInPresenter;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.AnalyticsFacade;
import app.checkin.flow3.CheckInView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.IdResources;
import com.cynorix.mobile.android.LayoutResources;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.extras.spec.validation.Validation;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.view.BaseControl;
import com.cynorix.mobile.android.view.OCIButtonControl;
import com.cynorix.mobile.android.view.OCIControl;
import com.cynorix.mobile.services.TravelDocumentsRepository;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;
import com.cynorix.mobile.services.bean.errors.checkin.CheckInError;
import com.cynorix.mobile.services.bean.internationalcheckin.RetrieveTravelDocumentsResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import commonres.CommonStrings;

import java.util.ArrayList;
import java.util.List;

import display.FontApplier;

public class IntlCheckInPolaris extends OCIBaseActivity implements CheckInView {
    private List<OCIControl> ociControls;
    private OCIButtonControl buttonControl;
    private CheckInManager model;
    private TextView confirmationText;
    private List<Passenger> selectedPassengerList;
    private FontApplier sharedDisplayUtil;
    private boolean isConnectedToInternet;
    private boolean isHasIOException;
    private CheckInError checkInError;
    private LinearLayout passengerComponentHolder;
    private LinearLayout buttonComponentHolder;
    /**
     * This is the starting value for view ids; each new control takes the next value, so the first
     * passenger's control gets id 3001.
     */
    private int controlCounter = 3000;
    private AnalyticsFacade trackingObject;
    private String transactionId;
    private String confirmationNumber;
    private TextView passengersCountText;
    private IntlCheckInPresenter intlPresenter;
    /**
     * Set from each passport-form result and read by setOciControlsStateForSelectedPassenger to
     * choose which state the returned passenger's control gets.
     */
    private boolean hitBackButton;
    /**
     * Filled through setOCIResponse or setResponse; selecting a passenger reads it to find travel
     * documents, so it must be set first.
     */
    private OCIResponse ociResponse;

    /**
     * Receives local broadcasts from the controls and the button while the screen is resumed. The
     * WHERE extra, which defaults to 0, is checked against the button, and a passing check ends
     * the screen as complete.
     */
    private final BroadcastReceiver intlControlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int where = intent.getIntExtra("com.cynorix.mobile.android.WHERE", 0);
            if (IntlCheckInSpecs.validateButtonState(where, buttonControl).isValid()) {
                goBackToCheckIn();
            }
        }
    };
    private final BaseControl.UserSelectControlListener intlListener = new BaseControl.UserSelectControlListener() {

        private void handleSelection(OCIControl intlControl) {
            // When the control's state passes validateComponentState, nothing more happens.
            // Otherwise the passenger, with its travel document attached, becomes the current
            // passenger and the form opens.
            if (IntlCheckInSpecs.validateComponentState(intlControl).isValid()) return;

            Passenger selectedPassenger = getSelectedPaxWithTravelDocsInfo(intlControl);
            model.setCurrentPassenger(selectedPassenger);
            showPassportForm();
        }

        @Override
        public void onUserSelect(BaseControl control, Object any) {
            // The button state is refreshed before the selection is handled, so it is updated even
            // when handleSelection returns early.
            buttonControl.setState(getContinueButtonState());
            handleSelection((OCIControl) control);
        }
    };

    private void setUpUI() {
        sharedDisplayUtil.setText(confirmationText, confirmationNumber);

        // A null passenger list builds no controls, but the button is still added.
        if (selectedPassengerList != null) {
            setNumberOfPassengersText();

            for (Passenger passenger : selectedPassengerList) {
                OCIControl ociControl = new OCIControl(this, 495653);

                controlCounter++;
                ociControl.setId(controlCounter);
                ociControl.setDataProvider(passenger);
                ociControl.setUserSelectControlListener(intlListener);
                ociControls.add(ociControl);
                passengerComponentHolder.addView(ociControl);
            }
        }
        setUpOCIButtons();
    }

    private Mapper<RetrieveTravelDocumentsResponse, TravelDocument> toTravelDocument() {
        return RetrieveTravelDocumentsResponse::getTravelDocument;
    }

    private int getContinueButtonState() {
        Validation validation = IntlCheckInSpecs.validateControls(ociControls);
        // Returns 7 when validateControls accepts the control list and 8 otherwise;
        // setUpOCIButtons starts the button at 8.
        return (validation.isValid()) ? 7 : 8;
    }

    private Passenger getSelectedPaxWithTravelDocsInfo(OCIControl ociControl) {
        Passenger selectedPassenger = ociControl.getDataProvider();
        selectedPassenger.setTravelDocument(getTravelDocument(selectedPassenger, ociResponse));
        return selectedPassenger;
    }

    /**
     * Keeps the responses that match the passenger, maps them to documents and takes the first
     * one, or null when none match.
     */
    private TravelDocument getTravelDocument(Passenger passenger, OCIResponse response) {
        return CollectionUtils.firstOrNull(
                CollectionUtils.mapList(toTravelDocument(),
                        CollectionUtils.filterList(IntlCheckInSpecs.matchesPassengerResponse(passenger), response.getRetrieveTravelDocumentResponses())));
    }

    private void setOciControlsStateForSelectedPassenger(Passenger currentPassenger) {
        for (OCIControl control : ociControls) {
            // Only a control whose passenger number matches changes: it gets the updated
            // passenger, then either state 561720 with its listener removed when the form was not
            // left by back, or state 561719 and the unselected look when it was.
            if (IntlCheckInSpecs.passengerNumberSpec(control.getDataProvider()).satisfiedBy(currentPassenger.getPassengerNumber()).isValid()) {
                control.setDataProvider(currentPassenger);
                if (!hitBackButton) {
                    control.setComponentState(561720);
                    control.setUserSelectControlListener(null);
                } else {
                    control.setComponentState(561719);
                    control.applyToggleUnselectedState();
                }
            }
        }
    }

    private Validation hasCompletedAllPassengerDocs(Intent data) {
        return IntlCheckInSpecs.validateSinglePassengerComplete(data, selectedPassengerList);
    }

    private void populateUIForIntlPaxCheckIn(Intent data) {
        // A null result intent leaves the controls and the button unchanged.
        if (data == null) return;

        hitBackButton = IntlCheckInSpecs.validateBackFromPassportForm(data).isValid();

        // When hasCompletedAllPassengerDocs passes, the screen ends with result 5188; otherwise
        // the current passenger's control is updated.
        if (hasCompletedAllPassengerDocs(data).isValid()) {
            goBackToCheckIn();
        } else {
            setOciControlsStateForSelectedPassenger(CheckInManager.getInstance().getCurrentPassenger());
        }

        // finish() does not return, so this step still runs after goBackToCheckIn. A removal
        // request hands the current passenger to the presenter; otherwise only the button state is
        // recomputed.
        if (IntlCheckInSpecs.validateRemovePassenger(data).isValid()) {
            Passenger currentPassenger = CheckInManager.getInstance().getCurrentPassenger();
            intlPresenter.removePassenger(currentPassenger);
        } else {
            buttonControl.setState(getContinueButtonState());
        }
    }

    private void sendFinishFromBackButtonIntent() {
        setResult(82258);
        finish();
    }

    /**
     * Drops references held by this activity; after this, the button and the display helper are
     * null.
     */
    @Override
    protected void cleanUpMemberLevelObjectsWithContext() {
        buttonControl = null;
        sharedDisplayUtil = null;
        checkInError = null;
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public boolean isConnectedToInternet() {
        return this.isConnectedToInternet;
    }

    private void setUpOCIButtons() {
        buttonControl = new OCIButtonControl(this);
        buttonControl.setState(8);
        buttonComponentHolder.addView(buttonControl);
    }

    private boolean isHasIOException() {
        return this.isHasIOException;
    }

    private CheckInError getCheckInError() {
        return this.checkInError;
    }

    private void setCheckInError(CheckInError errorResponse) {
        this.checkInError = errorResponse;
    }

    private void setConnectedToInternet(boolean connectedToInternet) {
        isConnectedToInternet = connectedToInternet;
    }

    private void setNumberOfPassengersText() {
        String passengerText = ListUtils.formatCount(selectedPassengerList.size());
        sharedDisplayUtil.setText(passengersCountText, passengerText);
    }

    /**
     * The dialog's only button dismisses it and then leaves the screen as if back were pressed.
     */
    private AlertDialog createErrorDialog(String MESSAGE, String ERROR_TITLE) {
        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
        builder.setTitle(ERROR_TITLE).setMessage(MESSAGE).setPositiveButton(StringResources.error_dialog_button, (dialog, which) -> {
            DialogHelper.dismissDialog(dialog);
            doBackPressedFinish();
        });
        return builder.create();
    }

    private void goBackToCheckIn() {
        Intent intent = new Intent();
        intent.putExtra("allPassengersCompleteDocs", true);
        this.setResult(5188, intent);
        finish();
    }

    /**
     * Reports the back exit with result 82258, an allPassengersCompleteDocs value taken from
     * validateControls, and hitBackButtonFromPassportForm set to true.
     */
    private void doBackPressedFinish() {
        Intent intent = new Intent();
        boolean passengersCompletedDocs;

        Validation validation = IntlCheckInSpecs.validateControls(ociControls);
        passengersCompletedDocs = validation.isValid();

        intent.putExtra("allPassengersCompleteDocs", passengersCompletedDocs);
        intent.putExtra("hitBackButtonFromPassportForm", true);
        setResult(82258, intent);
        finish();
    }

    @Override
    protected void onActivityResult(final int requestcode, final int resultcode, final Intent data) {
        super.onActivityResult(requestcode, resultcode, data);

        // Only results from the passport form, with request code 5189, are handled here.
        if (IntlCheckInSpecs.isNotCode5189(requestcode).isValid()) return;

        // Result 5193 is passed straight up with an empty intent. Result 82258 finishes with 82258
        // and no intent but then falls through, so populateUIForIntlPaxCheckIn still runs on the
        // data.
        if (IntlCheckInSpecs.isCode5193(resultcode).isValid()) {
            setResult(5193, new Intent());
            finish();
            return;
        } else if (IntlCheckInSpecs.isCode82258(resultcode).isValid()) {
            sendFinishFromBackButtonIntent();
        }

        populateUIForIntlPaxCheckIn(data);
    }

    @Override
    public void handleCheckInErrors() {
        String ERROR_MESSAGE, ERROR_TITLE;
        // When offline, fixed offline strings are used; when online, the message and title come
        // from the CheckInError stored earlier through setCheckInError, which must therefore
        // exist.
        ERROR_MESSAGE = (isConnectedToInternet()) ? getCheckInError().getErrorMessage() : getString(CommonStrings.offline_error_message);
        ERROR_TITLE = (isConnectedToInternet()) ? getCheckInError().getErrorTitle() : getString(CommonStrings.offline_error_title);
        // The connectivity flag used here is the one captured in onCreate, not a fresh check.
        trackingObject.trackErrorMessage("check-in", ERROR_MESSAGE);
        createErrorDialog(ERROR_MESSAGE, ERROR_TITLE).show();
    }

    @Override
    public void onBackPressed() {
        doBackPressedFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.intl_check_in_polaris);

        model = CheckInManager.getInstance();
        intlPresenter = new IntlCheckInPresenter(this, TravelDocumentsRepository.create(this));
        // The shared manager's traveler list is replaced with a new empty list each time this
        // screen is created.
        List<Passenger> travelerlist = new ArrayList<>();
        model.setTravelers(travelerlist);
        ociControls = new ArrayList<>();
        sharedDisplayUtil = new FontApplier(this);
        setConnectedToInternet(DeltaApplication.isConnectedToInternet());
        trackingObject = new AnalyticsFacade(getApplication());
        transactionId = model.getCheckInId();
        selectedPassengerList = model.getCheckedPassengers();
        confirmationNumber = model.getRecordLocator();
        confirmationText = findViewById(IdResources.confirmation_text);
        passengersCountText = findViewById(IdResources.passengers_count_text);
        passengerComponentHolder = findViewById(IdResources.passenger_component_holder);
        buttonComponentHolder = findViewById(IdResources.button_component_holder);

        CheckInManager.getInstance().setEmergencyContact(null);

        // The progress shown here is dismissed in removeCustomProgress. setUpUI runs right after
        // the load starts and uses the passenger list read above.
        CustomProgress.show(this, getString(StringResources.progress_message), false);
        intlPresenter.loadTravelDocuments(transactionId, selectedPassengerList, getResources());
        setUpUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is unregistered on pause and registered again on resume, so broadcasts sent
        // while the screen is paused are not received.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(intlControlReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cynorix.mobile.android.view.DISPATCH_FROM_CONTROL");
        filter.addAction("com.cynorix.mobile.android.checkin.OCI_BUTTON_CONTROL_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(intlControlReceiver, filter);
    }

    @Override
    public void removeCustomProgress() {
        if (CustomProgress.isShowing()) {
            CustomProgress.dismiss();
        }
    }

    @Override
    public void setCheckInError(ErrorResponse errorResponse) {
        setCheckInError(new CheckInError(this, errorResponse, isHasIOException()));
    }

    @Override
    public void setHasIOException(boolean bool) {
        this.isHasIOException = bool;
    }

    @Override
    public void setOCIResponse(BaseResponse response) {
        OCIResponse checkInResponse = (OCIResponse) response;
        this.ociResponse = checkInResponse;
    }

    @Override
    public void setResponse(BaseResponse response) {
        setOCIResponse(response);
    }

    @Override
    public void setSelectedInternationalPassenger() {
        // Always takes the first control, so at least one must exist or get(0) throws.
        OCIControl selectedControl = ociControls.get(0);
        model.setCurrentPassenger(getSelectedPaxWithTravelDocsInfo(selectedControl));
    }

    @Override
    public void showPassportForm() {
        // The form's result comes back in onActivityResult under request code 5189.
        Intent intent = new Intent(this, CheckInPassportActivity.class);
        startActivityForResult(intent, 5189);
    }

    @Override
    public void terminateIntlFlowWithCompletedDocs() {
        goBackToCheckIn();
    }

    @Override
    public void terminateIntlFlowWithOutCompletedDocs() {
        // Ends with result 5201 and an empty intent, so no allPassengersCompleteDocs extra is
        // sent.
        setResult(5201, new Intent());
        finish();
    }

    /**
     * Removes numberOfChildViews views from the holder, starting at startIndex. The matching
     * entries are removed from the ociControls list as well.
     */
    @Override
    public void updateView(int startIndex, int numberOfChildViews) {
        // Re-reads the checked passengers so that the count reflects the removal. Views and
        // controls share indices, so one range removes both; for example, startIndex 1 with 2
        // views removes items 1 and 2, because the subList end of 3 is exclusive.
        selectedPassengerList = model.getCheckedPassengers();
        setNumberOfPassengersText();
        passengerComponentHolder.removeViews(startIndex, numberOfChildViews);
        ociControls.subList(startIndex, startIndex + numberOfChildViews).clear();
    }

}
