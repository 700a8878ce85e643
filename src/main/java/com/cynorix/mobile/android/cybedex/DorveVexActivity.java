/*
 * Walks passengers through a contact tracing form one at a time, over every passenger in the
 * response model. Saving goes through either a LiveData-observing ViewModel or a presenter, chosen
 * by a feature toggle. Both paths end in navigateToNextPassenger, which advances or finishes with
 * a result code. The observer is registered in onCreate before the first render. Each render also
 * recreates the analytics facade and logs a page view.
 */
package com.cynorix.mobile.android.cybedex;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.checkin.viewmodel.DorveVexViewmodel;
import com.cynorix.mobile.android.checkin.viewmodel.UpdateDorveVexState;
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexInformationModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexPassengerModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexResponseModel;
import com.google.gson.Gson;

import apiclient.ApiClientFactory;
import json.GsonProvider;

import app.analytics.AnalyticsFacade;
import app.cybedex.DorveVexItem;
import app.cybedex.CybeDexItem;

import app.cybedex.api.DorveVexApi;
import healthformpresenter.DorveVexPresenter;

import cybedex.CybeDexFieldManager;
import cybedex.CybeDexViewFactory;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelper;

/**
 * Activity to Show Contact Tracing Health Attestation form for the passengers in the booking.
 */
public class DorveVexActivity extends DorveVexBaseActivity {

    /**
     * Key value is "DorveVexActivity.EXTRA_CONTACT_TRACING_RESPONSE".
     */
    public static final String EXTRA_CONTACT_TRACING_RESPONSE =
            String.format("%s.EXTRA_CONTACT_TRACING_RESPONSE", DorveVexActivity.class.getSimpleName());

    private static final String CONTACT_TRACING_TAG = "DorveVexActivity";

    private static final int PAX_COUNT_OFFSET = 1;
    /**
     * Used as both scroll coordinates, which returns the form to the top.
     */
    private static final int DEFAULT_SCROLL_POSITION = 0;
    /**
     * Comes from the intent extra, and its passenger list defines the range of
     * currentPassengerIndex.
     */
    private DorveVexResponseModel dorveVexResponseModel;
    private DorveVexPresenter dorveVexPresenter;
    private DorveVexViewmodel dorveVexViewmodel;
    private int currentPassengerIndex;
    /**
     * Assigned in renderCybeDexView rather than onCreate, so the back and button handlers rely on
     * a render having already happened.
     */
    private AnalyticsFacade omniture;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dorveVexResponseModel = getIntent().getParcelableExtra(EXTRA_CONTACT_TRACING_RESPONSE);
        final cybedex.api.DorveVexApi apiClient = new cybedex.api.DorveVexApi(
                ApiClientFactory.build(this, RequestType.V3, appInterceptors).create(DorveVexApi.class));
        dorveVexPresenter = new DorveVexPresenter(apiClient, this);
        // Scoped to this activity through ViewModelProvider.
        dorveVexViewmodel = new ViewModelProvider(this).get(DorveVexViewmodel.class);
        // Registered before any save can happen, so a ViewModel update cannot be missed.
        setUpDorveVexObserver();
        renderCybeDexView();
    }

    private void renderCybeDexView() {
        ((LinearLayout) activityCybeDexBinding.getRoot().findViewById(AppResourceIds.cybeDexFieldsContainer)).removeAllViews();
        ((ScrollView) activityCybeDexBinding.getRoot()).scrollTo(DEFAULT_SCROLL_POSITION, DEFAULT_SCROLL_POSITION);
        final CybeDexItem cybeDexItem =
                new DorveVexItem(dorveVexResponseModel, currentPassengerIndex, this);
        activityCybeDexBinding.setDetailViewModel(cybeDexItem);
        ((TextView) activityCybeDexBinding.getRoot().findViewById(AppResourceIds.cybeDexLinkText)).setMovementMethod(LinkMovementMethod.getInstance());
        cybeDexItem.setOptedIn(useContactInfoForAllPassengers);
        final CybeDexFieldManager cybeDexFieldManager = new CybeDexFieldManager(dorveVexResponseModel,
                (LinearLayout) activityCybeDexBinding.getRoot().findViewById(AppResourceIds.cybeDexFieldsContainer),
                new CybeDexViewFactory(this), this, currentPassengerIndex);
        cybeDexFieldManager.buildSections();
        // Each passenger page gets a new facade and a fresh page-view event.
        omniture = new AnalyticsFacade(getApplication());
        omniture.trackCdcDorveVexPage();
        cybeDexFieldManager.revalidateAll();
    }

    private void setUpDorveVexObserver() {
        dorveVexViewmodel.getUpdateDorveVexState().observe(this, updateCovidDorveVexState -> {
            if (updateCovidDorveVexState instanceof UpdateDorveVexState.UpdateDorveVexSuccess) {
                final CybeDexResponseModel dorveVexResponse =
                        ((UpdateDorveVexState.UpdateDorveVexSuccess) updateCovidDorveVexState).getDorveVexResponseModel();
                // Only a non-null response hides the progress and navigates, passing allowCheckin
                // as showFlightDetails.
                if (dorveVexResponse != null) {
                    hideProgressDialog();
                    navigateToNextPassenger(dorveVexResponse.allowCheckin());
                }
            } else if (updateCovidDorveVexState instanceof UpdateDorveVexState.UpdateDorveVexError) {
                hideProgressDialog();
                NetworkError error =
                        ((UpdateDorveVexState.UpdateDorveVexError) updateCovidDorveVexState).getError();
                if (error != null) {
                    // Error states always hide the progress, but a dialog appears only when an
                    // error object is present.
                    showErrorDialog(error);
                }
            }
        });
    }

    private void finishActivity() {
        setResult(13400);
        finish();
    }

    @Override
    public void onBackPressed() {
        final boolean hasMultipleCybeDexForPassengers = dorveVexResponseModel.getPassengers().size() > 1;
        // For example, with 2 passengers at index 1, back returns to index 0. At index 0, it
        // cancels with result 13400.
        final boolean canMoveToPreviousPassenger = hasMultipleCybeDexForPassengers && currentPassengerIndex >= 1;
        if (canMoveToPreviousPassenger) {
            currentPassengerIndex--;
            renderCybeDexView();
        } else {
            omniture.trackCdcDorveVexCancel();
            finishActivity();
        }
    }

    public void onContinueButtonClicked(View view) {
        omniture.trackCdcDorveVexContinue();
        saveDorveVexInfo(false);
    }

    public void onDeclineParticipationButtonClicked(View view) {
        omniture.trackCdcDorveVexDecline();
        final CybeDexPassengerModel passenger =
                dorveVexResponseModel.getPassengers().get(currentPassengerIndex);
        // Requirement fields are emptied before saving, so a refusal is sent without the data that
        // was entered.
        passenger.getContactInformation().emptyRequirementFields();
        saveDorveVexInfo(true);
    }

    public void saveDorveVexInfo(boolean isOptOutSubmission) {
        final CybeDexPassengerModel passenger =
                dorveVexResponseModel.getPassengers().get(currentPassengerIndex);
        // Marks whether this submission is a refusal. Continue sends false and decline sends true.
        passenger.getContactInformation().setRefused(isOptOutSubmission);
        // With the toggle on, the ViewModel path shows progress here, and the observer hides it.
        // Otherwise the presenter saves.
        if (togglesManager.isFeatureEnabled("zulu_checkin_contact_tracing")) {
            showProgressBar();
            dorveVexViewmodel.updateDorveVex(dorveVexResponseModel, currentPassengerIndex);
        } else {
            dorveVexPresenter.saveDorveVex(dorveVexResponseModel, currentPassengerIndex);
        }
    }

    private void useContactInfoForAllPassengers() {
        if (useContactInfoForAllPassengers) {
            final Gson gson = GsonProvider.getGson();
            final CybeDexInformationModel firstPassengerInformation = gson.
                    fromJson(gson.toJson(CollectionHelper.firstOptional(dorveVexResponseModel.getPassengers()).get().getContactInformation()), CybeDexInformationModel.class);
            dorveVexResponseModel.getPassengers().get(currentPassengerIndex).setContactInformation(firstPassengerInformation);
        }
    }

    @Override
    public void navigateToNextPassenger(boolean showFlightDetails) {
        final int passengerCount = dorveVexResponseModel.getPassengers().size();
        // For example, with 3 passengers, index 0 or 1 advances and index 2 does not.
        final boolean canMoveToNextPassenger = (passengerCount > 1) && (currentPassengerIndex < passengerCount - 1);
        if (canMoveToNextPassenger) {
            currentPassengerIndex++;
            // The index is incremented first, so the copy targets the newly current passenger
            // before it is rendered.
            useContactInfoForAllPassengers();
            renderCybeDexView();
        } else if (showFlightDetails) {
            // The last passenger finishes with result 13398 only when showFlightDetails is true.
            // Otherwise the form stays open.
            setResult(13398);
            finish();
        }
    }
}
