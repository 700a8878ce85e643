/*
 * Drives a health attestation form one passenger at a time for the passengers whose form asks to
 * be displayed. onCreate maps each passenger to the index of its flight attestation and filters
 * the passengers to show. renderCybeDexView rebuilds the form for currentPassengerIndex. Continue
 * submits through the presenter, decline and navigateToNextPassenger step forward, and back steps
 * backward. When the list is used up or cancelled, the activity finishes with a result code and
 * returns the auto check-in argument.
 */
package com.cynorix.mobile.android.cybedex;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelper;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.checkin.valdator.models.ValdaTorArg;
import com.cynorix.mobile.android.cybedex.model.AttestationResponseModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexInformationModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexPassengerModel;
import com.google.gson.Gson;

import apiclient.ApiClientFactory;
import json.GsonProvider;

import app.analytics.AnalyticsFacade;
import app.cybedex.AttestationItem;
import app.cybedex.CybeDexItem;

import app.cybedex.api.AttestationApi;
import healthformpresenter.AttestationPresenter;

import cybedex.CybeDexFieldManager;
import cybedex.CybeDexViewFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity to Show Health Attestation form for the passengers in the booking.
 */
public class AttestationActivity extends CybeDexActivity {

    /**
     * Both keys are prefixed with the simple class name, so this one reads
     * "AttestationActivity.EXTRA_ATTESTATION_RESPONSE".
     */
    public static final String EXTRA_ATTESTATION_RESPONSE =
            String.format("%s.EXTRA_ATTESTATION_RESPONSE", AttestationActivity.class.getSimpleName());
    /**
     * Read from the launching intent and also written into the result intent, so one key serves
     * both directions. Its string ends in EXTRA_ATTESTATION_ARGS, not the constant's name.
     */
    public static final String EXTRA_ATTESTATION_AUTO_CHECKIN_ARGS =
            String.format("%s.EXTRA_ATTESTATION_ARGS", AttestationActivity.class.getSimpleName());

    private static final String ATTESTATION_TAG = "AttestationActivity";

    private static final int DEFAULT_INDEX = 0;
    private static final int INDEX_COUNT_OFFSET = 1;

    private List<CybeDexPassengerModel> passengersToShowAttestationForm = new ArrayList<>();

    /**
     * A LinkedHashMap keeps passengers in first-insertion order, so the filtered list follows
     * flight-attestation order. A passenger that compares equal to one already added keeps its
     * first position, but its value is overwritten by the later index.
     */
    private final Map<CybeDexPassengerModel, Integer> attestationPassengerMap = new LinkedHashMap<>();
    private AttestationResponseModel attestationResponseModel;
    private AttestationPresenter attestationPresenter;
    private AnalyticsFacade omniture;
    private ValdaTorArg valdaTorArg;

    /**
     * Indexes passengersToShowAttestationForm and starts at 0. The back and next guards keep it
     * within 0 to size-1.
     */
    private int currentPassengerIndex;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras come from the launching intent. The response model must be present, because
        // onCreate dereferences it straight away.
        attestationResponseModel = getIntent().getParcelableExtra(EXTRA_ATTESTATION_RESPONSE);
        valdaTorArg = getIntent().getParcelableExtra(EXTRA_ATTESTATION_AUTO_CHECKIN_ARGS);
        // Wraps the service interface built by the client factory with V3 requests and the
        // inherited appInterceptors.
        final cybedex.api.AttestationApi apiClient = new cybedex.api.AttestationApi(
                ApiClientFactory.build(this, RequestType.V3, appInterceptors).create(AttestationApi.class));
        attestationPresenter = new AttestationPresenter(apiClient, this);
        // Map each passenger to the index of the flight attestation it belongs to
        CollectionHelper.forEachInList(attestation -> CollectionHelper.forEachInList(passenger -> attestationPassengerMap.put(passenger,
                attestationResponseModel.getFlightAttestations().indexOf(attestation)), attestation.getPassengers()),
                attestationResponseModel.getFlightAttestations());
        // The filter runs over the map's key set, so only passengers whose form says it should be
        // displayed are paged through.
        passengersToShowAttestationForm = CollectionHelper.filterIterable(passenger -> passenger.getAttestationForm().shouldDisplayAttestationForm(),
                attestationPassengerMap.keySet());
        omniture = new AnalyticsFacade(this);

        if (!passengersToShowAttestationForm.isEmpty()) {
            omniture.trackCovidAttestation();
            renderCybeDexView();
        } else {
            // With nobody to show, the activity finishes at once with the same result code used
            // when the last passenger is completed.
            finishActivityWithResult(13401);
        }
    }

    /**
     * Clearing the container first keeps the previous passenger's fields from stacking under the
     * new ones. The scroll is reset to the top at (0, 0).
     */
    private void renderCybeDexView() {
        ((LinearLayout) activityCybeDexBinding.getRoot().findViewById(AppResourceIds.cybeDexFieldsContainer)).removeAllViews();
        ((ScrollView) activityCybeDexBinding.getRoot()).scrollTo(DEFAULT_INDEX, DEFAULT_INDEX);

        final CybeDexItem cybeDexItem =
                new AttestationItem(attestationResponseModel, currentPassengerIndex, passengersToShowAttestationForm,
                        this);
        activityCybeDexBinding.setDetailViewModel(cybeDexItem);
        ((TextView) activityCybeDexBinding.getRoot().findViewById(AppResourceIds.attestationLinkText)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) activityCybeDexBinding.getRoot().findViewById(AppResourceIds.cybeDexLinkText)).setMovementMethod(LinkMovementMethod.getInstance());
        // The opt-in state carries over between passengers because the flag lives on the activity,
        // not on the rebuilt item.
        cybeDexItem.setOptedIn(useContactInfoForAllPassengers);

        final CybeDexFieldManager cybeDexFieldManager = new CybeDexFieldManager(attestationResponseModel,
                (LinearLayout) activityCybeDexBinding.getRoot().findViewById(AppResourceIds.cybeDexFieldsContainer),
                new CybeDexViewFactory(this), this, currentPassengerIndex, passengersToShowAttestationForm);
        // Sections are built before revalidateAll, so validation runs against the new passenger's
        // fields.
        cybeDexFieldManager.buildSections();
        cybeDexFieldManager.revalidateAll();
    }

    @Override
    public void onBackPressed() {
        final boolean hasMultipleCybeDexForPassengers = passengersToShowAttestationForm.size() > 1;
        // Back only moves within the list. For example, with 3 passengers, index 2 goes to 1,
        // while index 0 cancels with result 13408.
        final boolean canMoveToPreviousPassenger = hasMultipleCybeDexForPassengers && currentPassengerIndex > 0;
        if (canMoveToPreviousPassenger) {
            currentPassengerIndex--;
            renderCybeDexView();
            omniture.trackCovidAttestationBack();
        } else {
            omniture.trackCovidAttestationCancel();
            finishActivityWithResult(13408);
        }
    }

    public void onContinueButtonClicked(View view) {
        // Passes the current passenger's flight-attestation index, looked up in the map, and
        // today's date formatted as yyyy-MM-dd for this context.
        attestationPresenter.submitAttestation(attestationResponseModel, currentPassengerIndex,
                attestationPassengerMap.get(passengersToShowAttestationForm.get(currentPassengerIndex)),
                passengersToShowAttestationForm, DateFormatter.formatDatePatternForContext(
                        Calendar.getInstance().getTime(), "yyyy-MM-dd", this));
    }

    public void onDeclineParticipationButtonClicked(View view) {
        // Passing true means that declining on the last passenger finishes the flow instead of
        // staying on the page.
        navigateToNextPassenger(true);
        omniture.trackCovidSkipPassenger();
    }

    private void finishActivityWithResult(final int resultCode) {
        Intent result = new Intent();
        // Returns the auto check-in argument unchanged, whichever result code is used.
        result.putExtra(EXTRA_ATTESTATION_AUTO_CHECKIN_ARGS, valdaTorArg);
        setResult(resultCode, result);
        finish();
    }

    private void useContactInfoForAllPassengers() {
        if (useContactInfoForAllPassengers) {
            final Gson gson = GsonProvider.getGson();
            // The Gson round trip produces a separate copy of the first passenger's information,
            // so edits on one passenger's form do not change the other's.
            final CybeDexInformationModel firstPassengerInformation = gson.
                    fromJson(gson.toJson(CollectionHelper.firstOptional(passengersToShowAttestationForm).get().getAttestationForm().getAttestationInformation()), CybeDexInformationModel.class);
            // Only runs after goToNextPassenger has incremented the index, so the copy always
            // lands on a passenger after the first.
            passengersToShowAttestationForm.get(currentPassengerIndex).getAttestationForm().setAttestationInformation(firstPassengerInformation);
        }
    }

    private boolean areMorePassengers() {
        // For example, with size 3, index 1 gives true and index 2 gives false. A single passenger
        // always gives false.
        return passengersToShowAttestationForm.size() > 1
                && currentPassengerIndex < passengersToShowAttestationForm.size() - 1;
    }

    private void goToNextPassenger() {
        // The index is incremented before copying, so the copied information goes to the new
        // passenger, and the form is rendered after so it shows the copy.
        currentPassengerIndex++;
        useContactInfoForAllPassengers();
        renderCybeDexView();
    }

    @Override
    public void navigateToNextPassenger(boolean showFlightDetails) {
        if (areMorePassengers()) {
            goToNextPassenger();
            omniture.trackCovidNextPassenger();
        } else if (showFlightDetails) {
            finishActivityWithResult(13401);
            omniture.trackCovidAttestationContinue();
        }
    }

    @Override
    public void useContactInfoCheckBox(boolean useContactInfoForAllPassengers) {
        this.useContactInfoForAllPassengers = useContactInfoForAllPassengers;
    }
}
