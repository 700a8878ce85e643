/*
 * Runs the travel-document step of check-in for the current passenger held by CheckInManager. On
 * continue, the form is turned into a TravelDocument, stored on that passenger, and submitted by
 * one of three routes. The scanner route submits a trip requirement and returns to the
 * requirements screen. The scan route sends an Rx travel-docs request. Otherwise an
 * AddTravelDocRequest is sent, which may be followed by profile and booking emergency-contact
 * calls before seat selection. Failures become advisory alerts, with generic text as the fallback.
 * onActivityResult can resubmit the stored document, and Rx subscriptions live in disposables
 * until dispose.
 */
package app.checkin.flow;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsFacade;
import app.checkin.flow2.TravelDocsPresenter;
import app.checkin.flow3.CheckInNavigator;
import logging.Logger2;
import app.res.R;
import schedulers.AppSchedulers;
import app.session.SessionCache;
import omniture.PassportOmniture;
import com.cynorix.apiclient.RequestExecutor;
import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.checkin.EmergencyContact;
import com.cynorix.mobile.android.checkin.TravelDocument;
import com.cynorix.mobile.android.checkin.apiclient.response.TravelDocsResponse;
import com.cynorix.mobile.android.checkin.repository.CheckInPassportDataSource;
import com.cynorix.mobile.android.checkin.viewmodel.DefaultPassportViewModel;
import com.cynorix.mobile.android.checkin.viewmodel.OciErrorResponseHandler;
import com.cynorix.mobile.android.core.domain.checkin.traveldocs.request.CountryOfResidence;
import com.cynorix.mobile.android.core.domain.checkin.traveldocs.request.Gender;
import com.cynorix.mobile.android.core.domain.checkin.traveldocs.request.IdentityDocument;
import com.cynorix.mobile.android.core.domain.checkin.traveldocs.request.IssuingCountry;
import com.cynorix.mobile.android.core.domain.checkin.traveldocs.request.Nationality;
import com.cynorix.mobile.android.core.domain.checkin.traveldocs.request.Request;
import com.cynorix.mobile.android.core.domain.checkin.traveldocs.request.TravelDocsRequest;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse;
import com.cynorix.mobile.android.core.domain.triprequirements.response.TripRequirementError;
import com.cynorix.mobile.android.profile.ProfileViewModelProvider;
import com.cynorix.mobile.android.profile.presenter.EditableViewSwitcher;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;
import com.cynorix.mobile.android.profile.viewmodel.EmergencyContactViewModel;
import com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.checkin.AddEmergencyContactRequest;
import com.cynorix.mobile.services.bean.checkin.AddTravelDocRequest;
import com.cynorix.mobile.services.bean.checkin.EmergencyContactManageProfileRequestBody;
import com.cynorix.mobile.services.bean.checkin.OCIRequestDTO;
import com.cynorix.mobile.services.bean.checkin.RetrievePnrResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.manager.EmergencyContactManager;

import io.reactivex.disposables.CompositeDisposable;

import networkerror.NetworkErrorParser;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the check-in travel documents step. Call attachView and configure before
 * onViewReady or either continue method: viewModel and the configured values are read without null
 * checks. Passenger data is read from and written to the CheckInManager singleton.
 */
public class CheckInTravelDocsPresenter {
    /**
     * Tag for the log lines written when the profile emergency-contact update fails.
     */
    private static final String TAG = "f";

    private DefaultPassportViewModel viewModel;
    private CheckInNavigator checkInView;
    /**
     * Set only by the callback passed to fetchViewModel. isProfileAllowed and isProfileFlagOn
     * dereference it without a null check.
     */
    private PassportInfoViewModel profileViewModel;
    private ProfileViewModelProvider profileLoader;
    private EditableViewSwitcher profilePresenter;
    /**
     * Selects the scan route in proceedWithTravelDocument and resubmitTravelDocs.
     * usePassportScanner takes priority over it when both are true.
     */
    private boolean usePassportScan;
    private boolean usePassportScanner;
    private String passportId;
    private String secondaryInfo;
    /**
     * Stays null until a scan-route travel-docs response arrives.
     */
    private RetrievePnrResponse pnrResponse;
    private CheckInPassportDataSource passportDataSource;
    private ResourceHelper configStore;
    /**
     * Every Rx request made here is added to this set, so dispose cancels any that are still
     * running.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * When false, scanner submissions include an emergency-contact request.
     */
    private boolean isOwnDocument;
    private RequestExecutor apiClient;
    private UserSessionManager sessionManager;
    private SessionCache sessionCache;
    private AnalyticsFacade tracker;
    private PassportOmniture fareTracker;
    private String recordLocator;
    private CountryCodeRepository countryMapper;

    public CheckInTravelDocsPresenter(ProfileViewModelProvider profileLoader, EditableViewSwitcher profilePresenter, CheckInNavigator checkInView, RequestExecutor apiClient, SessionCache sessionCache, AnalyticsFacade tracker, CountryCodeRepository countryMapper, UserSessionManager sessionManager, PassportOmniture fareTracker) {
        this.profileLoader = profileLoader;
        this.profilePresenter = profilePresenter;
        this.checkInView = checkInView;
        this.apiClient = apiClient;
        this.sessionCache = sessionCache;
        this.tracker = tracker;
        this.countryMapper = countryMapper;
        this.sessionManager = sessionManager;
        this.fareTracker = fareTracker;
    }

    public void attachView(DefaultPassportViewModel viewModel, NameValidator nameValidator, boolean isOwnDocument) {
        this.viewModel = viewModel;
        this.isOwnDocument = isOwnDocument;
        // Reads CheckInManager's current passenger at once, so the check-in session must already
        // have one.
        showEmergencyContact(nameValidator);
    }

    public void configure(CheckInPassportDataSource passportDataSource,
                          boolean usePassportScan,
                          ResourceHelper configStore,
                          String passportId,
                          String secondaryInfo,
                          boolean usePassportScanner,
                          String recordLocator
    ) {
        this.passportDataSource = passportDataSource;
        this.configStore = configStore;
        this.usePassportScan = usePassportScan;
        this.passportId = passportId;
        this.secondaryInfo = secondaryInfo;
        this.usePassportScanner = usePassportScanner;
        this.recordLocator = recordLocator;
    }

    public void onViewReady() {
        // The profile view model must have been delivered before isDocumentRequired runs, because
        // that check reads it when passport data is unverified.
        loadProfileViewModel();
        // Proceeds only when passport data is verified or the profile reports validation errors,
        // and the emergency section is either collapsed or valid.
        if (isDocumentRequired() && isReadyToProceed()) {
            // With consent, the form's contact is copied into CheckInManager before submission.
            if (hasEmergencyContact()) {
                storeEmergencyContact();
            }

            // The scanner tracker receives the manual-entry flag, while the other tracker receives
            // whether the emergency section is expanded.
            if (usePassportScanner) {
                fareTracker.trackPassportContinue(this.viewModel.isPassportDataVerified(),
                        isLiveFlagOn(),
                        isProfileFlagOn()
                );
            } else {
                tracker.trackPassportContinue(
                        this.viewModel.isPassportDataVerified(),
                        isLiveFlagOn(),
                        this.viewModel.isExpanded()
                );
            }
            // The live flag decides the edit-pending value that the chosen continue method sets
            // before submitting.
            if (isLiveFlagOn()) {
                continueWithPrimary();
            } else {
                continueWithSecondary();
            }
        }
    }

    // Routes results from the screens this presenter launched, by request and result code.
    public void onActivityResult(int requestCode, int resultCode) {
        // The branches form an else-if chain, so at most one handler runs. Request codes with no
        // matching branch are ignored.
        if (requestCode == 40215) {
            handleBackResult(resultCode);
        }

        else if (requestCode == 5191 && resultCode == 82258) {
            checkInView.finishFromBackButton();
        }

        else if (requestCode == 5190 && resultCode != 82259) {
            // Any result other than 82259 resubmits the document for this request code.
            resubmitTravelDocs();
        }

        else if (requestCode == 5192) {
            handleEstaResult(resultCode);
        }

        else if (requestCode == 5205) {
            handleRetryResult(resultCode);
        }
    }

    private void loadProfileViewModel() {
        profileLoader.fetchViewModel(this::setProfileViewModel);
    }

    public void navigateToPassportScan() {
        checkInView.navigateToPassportScan(viewModel.getPassengerName());
    }

    public void setProfileLoader(ProfileViewModelProvider profileLoader) {
        this.profileLoader = profileLoader;
    }

    private void showEmergencyContact(NameValidator nameValidator) {
        // A non-infant passenger with a stored contact gets an expanded, prefilled section. Every
        // other case gets an empty contact form, and the expanded state is left unchanged.
        if (!getCheckInSession().getCurrentPassenger().isInfantPassenger() && getCheckInSession().getEmergencyContact() != null) {
            viewModel.setExpanded(true);
            viewModel.setProfileViewModel(
                    EmergencyContactViewModel.fromEmergencyContact(getCheckInSession().getEmergencyContact(), nameValidator));
        } else {
            viewModel.setProfileViewModel(new EmergencyContactViewModel(nameValidator));
        }
    }

    private boolean isReadyToProceed() {
        // A collapsed emergency section never blocks continuing. An expanded one must validate.
        return !viewModel.isExpanded() || hasEmergencyContactFlag();
    }

    private boolean isLiveFlagOn() {
        // Returns false when the LiveData is null or its value is null or false.
        if (viewModel.loadingStateLive != null) {
            return Boolean.TRUE.equals(viewModel.loadingStateLive.getValue());
        }
        return false;
    }

    private boolean isProfileAllowed() {
        return this.profileViewModel.hasValidationErrors();
    }

    private boolean isProfileFlagOn() {
        if (profileViewModel.manualEntryEnabledData != null) {
            return Boolean.TRUE.equals(profileViewModel.manualEntryEnabledData.getValue());
        }
        return false;
    }

    private boolean isDocumentRequired() {
        return viewModel.isPassportDataVerified() || isProfileAllowed();
    }

    private boolean hasEmergencyContactFlag() {
        return viewModel.getProfileViewModel().isValid();
    }

    private boolean hasEmergencyContact() {
        return viewModel.getProfileViewModel().isConsent();
    }

    private void setProfileViewModel(PassportInfoViewModel passportInfoViewModel) {
        this.profileViewModel = passportInfoViewModel;
    }

    public void dispose() {
        // Disposing is skipped when the set is null or was already disposed.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    private void handleBackResult(int resultCode) {
        // Result 82258 finishes the flow. Every other result only navigates back.
        if (resultCode == 82258) {
            checkInView.finishFromBackButton();
            return;
        }
        checkInView.navigateBack();
    }

    private void handleEstaResult(int resultCode) {
        // Result codes other than these two are ignored.
        if (resultCode == 5193) {
            checkInView.backFromEstaAlert();
        } else if (resultCode == 82258) {
            checkInView.finishFromBackButton();
        }
    }

    private void handleRetryResult(int resultCode) {
        if (resultCode == 5207) {
            resubmitTravelDocs();
        } else if (resultCode == 5206) {
            checkInView.finishFromBackButton();
        }
    }

    private void handleTravelDocsError(Throwable throwable) throws Exception {
        // Both Rx error paths clear the header before alerting, in the same way as the success
        // handlers.
        viewModel.clearHeader();
        showErrorAlert(toErrorResponse(throwable));
    }

    private void handleRequirementsError(Throwable throwable) throws Exception {
        viewModel.clearHeader();
        showTripRequirementError(throwable);
    }

    private void resubmitTravelDocs() {
        // The scan route resends only the return-date request, because isDateOnly is true. The
        // other path resends the TravelDocument already stored on the passenger, which includes
        // the scanner case.
        if (usePassportScan) {
            requestTravelDocs(passportId, secondaryInfo, viewModel.isExpanded(), true);
        } else {
            addTravelDocument(getCheckInSession().getCurrentPassenger().getTravelDocument());
        }
    }

    private CheckInManager getCheckInSession() {
        return CheckInManager.getInstance();
    }

    private void addTravelDocument(TravelDocument travelDocument) {
        viewModel.onPrimaryAction();
        // The request carries the session's boarding-gate value as its transaction id.
        apiClient.executeRequest(new AddTravelDocRequest(buildOciRequest(), travelDocument),
                new StringResponseCallback(new OciErrorResponseHandler()) {
                    @Override
                    public void onSuccess(String jsonResponse) {
                        viewModel.clearHeader();
                        // Success takes one of three chains, each carrying this same JSON. A
                        // logged-in, expanded, edit-pending session updates the profile contact,
                        // then adds the booking contact, then opens seat selection. An expanded
                        // form only adds the contact first. Anything else opens seat selection
                        // directly.
                        if (isSessionReady(CheckInTravelDocsPresenter.this)) {
                            updateContactAndContinue(CheckInTravelDocsPresenter.this, jsonResponse);
                        } else if (viewModel.isExpanded()) {
                            addContactAndContinue(CheckInTravelDocsPresenter.this, jsonResponse);
                        } else {
                            openSeatSelection(CheckInTravelDocsPresenter.this, jsonResponse);
                        }
                    }

                    @Override
                    public void onFailure(ErrorResponse errorResponse) {
                        viewModel.clearHeader();
                        showResponseError(CheckInTravelDocsPresenter.this, errorResponse);
                        // Failures are tracked with the response's message, as toErrorResponse
                        // does on the Rx path.
                        tracker.trackErrorMessage("check-in", errorResponse.getErrorMessage());
                    }
                });
    }

    private void requestTravelDocs(String passportId, String secondaryInfo, boolean isEmergency, boolean isDateOnly) {
        viewModel.onPrimaryAction();
        if (isEmergency) {
            // Copies the form contact onto the passenger first, because
            // buildEmergencyContactRequest reads it from there. This also happens for date-only
            // resubmits, which then send no contact request.
            applyEmergencyContact(viewModel.getProfileViewModel());
        }
        disposables.add(passportDataSource.addTravelDocs(
                new TravelDocsRequest(recordLocator, passportId, buildRequests(secondaryInfo, isEmergency, isDateOnly, getCheckInSession().getCurrentPassenger())))
                .subscribeOn(AppSchedulers.scheduler())
                .subscribe(this::onTravelDocsLoaded, this::handleTravelDocsError));
    }

    private void requestPassportScanDocs() {
        viewModel.onPrimaryAction();
        // This route sends no record locator and never sends a date-only request. It includes a
        // contact request only for another person's document.
        disposables.add(passportDataSource.submitPassportRequirement(passportId,
                new TravelDocsRequest(null, passportId, buildRequests(secondaryInfo, !isOwnDocument,
                        false, getCheckInSession().getCurrentPassenger())))
                .subscribeOn(AppSchedulers.scheduler())
                .subscribe(this::onRequirementsLoaded, this::handleRequirementsError));
    }

    private void onTravelDocsLoaded(TravelDocsResponse travelDocsResponse) {
        viewModel.clearHeader();
        // A new TravelDocsPresenter is created for each response to handle navigation from it.
        pnrResponse = travelDocsResponse.getOciResponse().getRetrievePnrResponse();
        new TravelDocsPresenter(checkInView, viewModel, tracker).onTravelDocsResponse(travelDocsResponse);
    }

    private void onRequirementsLoaded(RequirementsResponse requirementsResponse) {
        viewModel.clearHeader();
        checkInView.navigateBackToTripRequirement(requirementsResponse);
    }

    /**
     * Date-only gives a single RETURNDATE request. Otherwise a PASSPORT request is built, followed
     * by EMERGENCY_CONTACT when isEmergency is true; for example, false and true give two
     * requests.
     */
    private List<Request> buildRequests(String secondaryInfo, boolean isEmergency, boolean isDateOnly, Passenger currentPassenger) {
        List<Request> requests = new ArrayList<>();
        if (isDateOnly) {
            requests.add(buildReturnDateRequest(secondaryInfo, currentPassenger));
        } else {
            requests.add(buildPassportRequest(secondaryInfo, currentPassenger.getTravelDocument()));
            if (isEmergency) {
                requests.add(buildEmergencyContactRequest(secondaryInfo, currentPassenger));
            }
        }
        return requests;
    }

    private Request buildReturnDateRequest(String secondaryInfo, Passenger currentPassenger) {
        return new Request(secondaryInfo, "RETURNDATE",
                null, null, currentPassenger.getTravelDocument().getOnwardTravelDate(),
                null);
    }

    private Request buildPassportRequest(String secondaryId, TravelDocument travelDocument) {
        // The document type is MACHINE_READABLE_ZONE when the passport data was verified, and
        // MANUAL otherwise.
        String type = travelDocument.isPassportDataVerified() ? "MACHINE_READABLE_ZONE" : "MANUAL";
        IdentityDocument identityDocument = new IdentityDocument("PASSPORT",
                travelDocument.getFirstName(),
                travelDocument.getMiddleName(),
                travelDocument.getLastName(),
                travelDocument.getDateOfBirth(),
                new Gender(travelDocument.getGenderCode()),
                travelDocument.getDocumentNumber(),
                travelDocument.getExpirationDate(),
                new IssuingCountry(travelDocument.getIssueCountryCode()),
                new Nationality(travelDocument.getCitizenship()),
                new CountryOfResidence(travelDocument.getCountryOfResidence()),
                type
        );
        return new Request(secondaryId, "PASSPORT",
                identityDocument, null, null, travelDocument.getSaveToMyProfile());
    }

    private Request buildEmergencyContactRequest(String secondaryId, Passenger currentPassenger) {
        List<com.cynorix.mobile.android.core.domain.checkin.traveldocs.request.EmergencyContact> otherEmergencyContact = new ArrayList<>();
        EmergencyContact emergencyContactFromSession = currentPassenger.getEmergencyContact();
        otherEmergencyContact.add(
                new com.cynorix.mobile.android.core.domain.checkin.traveldocs.request.EmergencyContact(
                        emergencyContactFromSession == null,
                        "PRIMARY",
                        emergencyContactFromSession != null ? emergencyContactFromSession.getCountry() : null,
                        emergencyContactFromSession != null ? emergencyContactFromSession.getPhone() : null,
                        emergencyContactFromSession != null ? emergencyContactFromSession.getGivenName() : null,
                        emergencyContactFromSession != null ? emergencyContactFromSession.getSurname() : null
                )
        );
        return new Request(secondaryId, "EMERGENCY_CONTACT",
                null, otherEmergencyContact, null, null);
    }

    private void proceedWithTravelDocument() {
        // The document is stored on the passenger before any route runs, so buildPassportRequest
        // and later resubmits read this same instance.
        TravelDocument travelDocument = DefaultPassportViewModel.toTravelDocument(profileViewModel, viewModel.isEditPending());
        getCheckInSession().getCurrentPassenger().setTravelDocument(travelDocument);
        // The scanner route is checked first, then the scan route, then the direct request.
        if (usePassportScanner) {
            requestPassportScanDocs();
        } else if (usePassportScan) {
            requestTravelDocs(passportId, secondaryInfo, viewModel.isExpanded(), false);
        } else {
            addTravelDocument(travelDocument);
        }
    }

    private void storeEmergencyContact() {
        EmergencyContact contacts = DefaultPassportViewModel.toEmergencyContact(viewModel.getProfileViewModel());
        CheckInManager.getInstance().setEmergencyContact(contacts);
    }

    private boolean hasValidSession() {
        // All three must hold: the contact section is expanded, a user session exists, and an edit
        // is pending.
        return viewModel.isExpanded() && sessionManager.isUserSessionAvailable() && viewModel.isEditPending();
    }

    public void continueWithSecondary() {
        // Edit-pending must be set before proceedWithTravelDocument, because it feeds both the
        // TravelDocument and hasValidSession.
        viewModel.setEditPending(false);
        proceedWithTravelDocument();
    }

    public void continueWithPrimary() {
        viewModel.setEditPending(true);
        proceedWithTravelDocument();
    }

    /**
     * This static forwarder and its siblings below let the anonymous callbacks reach instance
     * methods of the outer presenter.
     */
    private static void openSeatSelection(CheckInTravelDocsPresenter checkInTravelDocsPresenter, String jsonResponse) {
        checkInTravelDocsPresenter.launchSeatSelection(jsonResponse);
    }

    private void launchSeatSelection(@NonNull String jsonResponse) {
        new TravelDocsPresenter(checkInView, viewModel, tracker).onTravelDocsJson(jsonResponse);
    }

    private static void updateContactAndContinue(CheckInTravelDocsPresenter checkInTravelDocsPresenter, String jsonResponse) {
        checkInTravelDocsPresenter.updateEmergencyContactProfile(jsonResponse);
    }

    private static boolean isSessionReady(CheckInTravelDocsPresenter checkInTravelDocsPresenter) {
        return checkInTravelDocsPresenter.hasValidSession();
    }

    private static void addContactAndContinue(CheckInTravelDocsPresenter checkInTravelDocsPresenter, String jsonResponse) {
        checkInTravelDocsPresenter.addEmergencyContactAndProceed(jsonResponse);
    }

    private void addEmergencyContactAndProceed(String jsonResponse) {
        viewModel.onSecondaryAction();
        // Writes the current form contact onto the passenger, because the request sends the
        // passenger object.
        applyEmergencyContact(viewModel.getProfileViewModel());
        apiClient.executeRequest(new AddEmergencyContactRequest(buildOciRequest(),
                getCheckInSession().getCurrentPassenger()), new StringResponseCallback() {
            @Override
            public void onSuccess(String response) {
                viewModel.clearHeader();
                // Continues with the travel docs response, not the emergency contact response.
                openSeatSelection(CheckInTravelDocsPresenter.this, jsonResponse);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                viewModel.clearHeader();
                showResponseError(CheckInTravelDocsPresenter.this, errorResponse);
            }
        });
    }

    private static void showResponseError(CheckInTravelDocsPresenter checkInTravelDocsPresenter, ErrorResponse errorResponse) {
        checkInTravelDocsPresenter.showErrorAlert(errorResponse);
    }

    @NonNull
    private OCIRequestDTO buildOciRequest() {
        OCIRequestDTO oCIRequestDTO = new OCIRequestDTO();
        oCIRequestDTO.setTransactionId(getCheckInSession().getBoardingGate());
        return oCIRequestDTO;
    }

    private void updateEmergencyContactProfile(String jsonResponse) {
        viewModel.onTertiaryAction();
        applyEmergencyContact(viewModel.getProfileViewModel());
        // This is the contact just written by applyEmergencyContact, so it is not null here.
        EmergencyContact emergencyContact = getCheckInSession().getCurrentPassenger().getEmergencyContact();
        EmergencyContactManageProfileRequestBody requestBody = new EmergencyContactManageProfileRequestBody.Builder()
                .withFirstName(emergencyContact.getGivenName())
                .withLastName(emergencyContact.getSurname())
                .withCountryCode(emergencyContact.getCountry())
                .withPhoneNumber(emergencyContact.getPhone())
                .build();

        // doOnSubscribe registers the subscription for dispose. On success, the flow adds the
        // booking contact, which applies the form contact again before opening seat selection.
        EmergencyContactManager.create(DeltaApplication.getAppContext()).updateEmergencyContact(requestBody).toObservable().doOnSubscribe(disposables::add).subscribe(new ResponseObserver<ResponseBody>() {
            @Override public void onNext(ResponseBody responseBody) {
                viewModel.clearHeader();
                addContactAndContinue(CheckInTravelDocsPresenter.this, jsonResponse);
            }

            @Override public void onError(Throwable error) {
                viewModel.clearHeader();
                Optional<NetworkError> networkError = NetworkErrorParser.resolve(error);
                Resources resources = DeltaApplication.getAppContext().getResources();
                // A parsed NetworkError supplies its own message and title. Any other error is
                // logged with its message and shown with fixed error strings.
                if (networkError.isPresent()) {
                    NetworkError nError = networkError.get();
                    Logger2.log(TAG, nError.getErrorMessage(resources));
                    viewModel.updateLoyaltyAccount(nError.getErrorMessage(resources), nError.getErrorTitle(resources));
                } else {
                    Logger2.log(TAG, error.getMessage());
                    viewModel.updateLoyaltyAccount(resources.getString(com.cynorix.mobile.android.mirivik.R.string.mirivik_retission_unable_to_load), resources.getString(R.string.genericerrormessage));
                }
            }
        });
    }

    private void applyEmergencyContact(EmergencyContactViewModel emergencyContactViewModel) {
        EmergencyContact emergencyContact = new EmergencyContact();
        emergencyContact.setGivenName(emergencyContactViewModel.getFirstName());
        emergencyContact.setSurname(emergencyContactViewModel.getLastName());
        emergencyContact.setPhone(emergencyContactViewModel.getPhoneNumber());
        // The form holds a country name. The passenger gets whatever three-letter code the
        // repository returns for it.
        emergencyContact.setCountry(countryMapper.findThreeLetterCodeByCountryName(emergencyContactViewModel.getCountry()));
        getCheckInSession().getCurrentPassenger().setEmergencyContact(emergencyContact);
    }

    /**
     * Only an Rx2DorleFenException carrying a NetworkError fills title and message. Anything
     * else keeps nulls, which showErrorAlert turns into generic text. Tracking runs in every case,
     * possibly with a null message.
     */
    private ErrorResponse toErrorResponse(Throwable throwable) {
        // Starts with null fields, so unrecognised errors fall back to the generic alert.
        ErrorResponse errorResponse = new ErrorResponse((String) null);
        if (throwable instanceof Rx2DorleFenException) {
            Rx2DorleFenException rx2DorleFenException = (Rx2DorleFenException) throwable;
            if (rx2DorleFenException.getError() != null) {
                Object error = rx2DorleFenException.getError();
                if (error instanceof NetworkError) {
                    NetworkError networkError = (NetworkError) error;
                    // The title is resolved through configStore's resources, while the message
                    // uses the no-argument getter.
                    String errorTitle = networkError.getErrorTitle(configStore.getResources());
                    String errorMessage = networkError.getErrorMessage();
                    errorResponse = new ErrorResponse(errorMessage, errorTitle);
                }
            }
        }
        tracker.trackErrorMessage("check-in", errorResponse.getErrorMessage());
        return errorResponse;
    }

    private void showErrorAlert(ErrorResponse errorResponse) {
        // Both title and message must be non-null, otherwise the generic title and message pair is
        // shown instead.
        if (errorResponse.getErrorMessage() != null && errorResponse.getErrorTitle() != null) {
            checkInView.showAdvisoryAlert(
                    errorResponse.getErrorTitle(), errorResponse.getErrorMessage(), false
            );
        } else {
            checkInView.showAdvisoryAlert(
                    DeltaApplication.getAppContext().getString(R.string.genericerrortitle),
                    DeltaApplication.getAppContext().getString(R.string.general_error_message), false
            );
        }
    }

    /**
     * Anything other than a TripRequirementError inside Rx2DorleFenException shows no alert at
     * all.
     */
    private void showTripRequirementError(Throwable throwable) {
        if (throwable instanceof Rx2DorleFenException) {
            Object tripError = ((Rx2DorleFenException) throwable).getError();
            if (tripError != null && tripError instanceof TripRequirementError) {
                TripRequirementError tripRequirementError = (TripRequirementError) tripError;
                Context context = DeltaApplication.getAppContext();
                String errorTitle = tripRequirementError.getErrorTitle(context.getResources());
                String errorMessage = tripRequirementError.getErrorMessage();
                // The advisory flag is true only for this exact status string.
                boolean advisoryAlert = "travelrequirement_011_001".equals(tripRequirementError.getStatus());

                // If either text is missing, both are replaced, so a server title is never shown
                // alongside a generic message.
                if (errorTitle == null || errorMessage == null) {
                    errorTitle = context.getString(R.string.genericerrortitle);
                    errorMessage = context.getString(R.string.general_error_message);
                }
                checkInView.showAdvisoryAlert(errorTitle, errorMessage, advisoryAlert);
            }
        }
    }

    /**
     * Returns null until a scan-route travel-docs request succeeds.
     */
    public RetrievePnrResponse getPnrResponse() {
        return pnrResponse;
    }
}
