/*
 * Drives the find-a-trip screen: it checks the passenger names and a confirmation number, e-ticket
 * number or card number, shows a progress dialog, builds a GetPNRRequestDTO and fetches the
 * matching reservations. The zulu_mytrips_getpnr feature flag picks one of two request paths at
 * call time: ItineraryDataSource with a GetPnrByConfirmationRequest, or PnrApi with a
 * GetPnrRequest. Both paths parse the body into GetPNRResponse objects, save each one to
 * TripsStore and pass the list to the view, or else hand the view an error. Card lookups first
 * call PaymentManager to turn the card number into a payment reference id. All dependencies are
 * set only through Builder and must be in place before the first submit call.
 */
package app.itinerary.lookup;

import android.annotation.SuppressLint;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.scanner.creditcard.CreditCardValidator;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PaymentDetailsRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrByConfirmationRequest;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrRequest;
import com.cynorix.mobile.android.itineraries.services.repository.ItineraryDataSource;
import com.cynorix.mobile.android.notification.FlightPushNotificationServiceManager;
import com.cynorix.mobile.android.payment.CreditCardInfo;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentDetailsResponse;
import com.cynorix.mobile.android.util.InputValidator;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.services.bean.itineraries.TripsResponse;
import com.cynorix.mobile.services.notification.shareablemoments.ShareableMomentsRequester;
import com.cynorix.mobile.trips.domain.TripInfo;

import app.analytics.AnalyticsFacade;
import app.errors.NetworkErrorMapper;
import app.itinerary.PnrRequestBuilder;
import app.push.PushNotificationHelper;
import app.trips.cache.TripsStore;
import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager;
import io.reactivex.Observable;
import itinerary.api.PnrApi;
import networkerror.NetworkErrorResolver;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

public class ItineraryLookupPresenter {

    /**
     * Tag passed to ErrorLogger with every logged read or parse failure in this class.
     */
    private static final String LOG_TAG = "c";

    /**
     * Sent with requests built by lookupPnr and by the PnrApi path. The ticket and card lookups on
     * the data-source path pass null instead.
     */
    private String sessionId;

    /**
     * Receives every field state, the progress dialog, results and errors. It must be set before
     * any submit method runs, or the first view call will throw.
     */
    private ItineraryLookupView view;
    private PnrApi pnrService;
    /**
     * Only isLegacyPushActive is read here, and it gates registerNotifications.
     */
    private PushNotificationHelper cache;
    private PaymentManager paymentService;
    /**
     * Every parsed response is saved here with false before the view is told of success.
     */
    private TripsStore tripsPresenter;
    private RequestInfo requestInfo;
    private AnalyticsFacade analytics;
    private ItineraryDataSource itineraryDataSource;

    /**
     * Creates one presenter up front, and each setter writes that presenter's private fields
     * directly. build returns the same instance every time and does no checks, so any dependency
     * left unset stays null.
     */
    public static class Builder {

        private ItineraryLookupPresenter presenter = new ItineraryLookupPresenter();

        public ItineraryLookupPresenter build() {
            return presenter;
        }

        public Builder setView(ItineraryLookupView view) {
            presenter.view = view;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            presenter.sessionId = sessionId;
            return this;
        }

        public Builder setPnrService(PnrApi pnrService) {
            presenter.pnrService = pnrService;
            return this;
        }

        public Builder setItineraryDataSource(ItineraryDataSource itineraryDataSource) {
            presenter.itineraryDataSource = itineraryDataSource;
            return this;
        }

        public Builder setCache(PushNotificationHelper cache) {
            presenter.cache = cache;
            return this;
        }

        public Builder setTripsPresenter(TripsStore tripsPresenter) {
            presenter.tripsPresenter = tripsPresenter;
            return this;
        }

        public Builder setPaymentService(PaymentManager paymentService) {
            presenter.paymentService = paymentService;
            return this;
        }

        public Builder setRequestInfo(RequestInfo requestInfo) {
            presenter.requestInfo = requestInfo;
            return this;
        }

        public Builder setAnalytics(AnalyticsFacade analytics) {
            presenter.analytics = analytics;
            return this;
        }

    }

    /**
     * Confirmation-number route. Unlike lookupByTicket and lookupByCreditCard, its data-source
     * request carries requestInfo and sessionId, through buildRequestWithInfo.
     */
    @SuppressLint("CheckResult")
    private void lookupPnr(GetPNRRequestDTO getPNRRequestDTO) {
        if (DeltaApplication.environmentsManager.isFeatureEnabled("zulu_mytrips_getpnr")) {
            GetPnrByConfirmationRequest requestBody = buildRequestWithInfo(getPNRRequestDTO, requestInfo, sessionId);
            subscribeToPnrLookup(requestBody);
        } else {
            GetPnrRequest getPnrRequest = new GetPnrRequest(getPNRRequestDTO, requestInfo, sessionId);
            executePnrRequest(getPnrRequest);
        }
    }

    /**
     * With my_trips_ui_v6 on, no field is checked or marked and the lookup always starts.
     * Otherwise both checks must pass first.
     */
    public void submitETicketLookup(String eticketNumber, String firstName, String lastName) {
        if (DeltaApplication.environmentsManager.isFeatureEnabled("my_trips_ui_v6")) {
            view.showItineraryDialog();
            lookupByTicket(buildETicketDto(eticketNumber, firstName, lastName));
        } else {
            // Both checks run before they are combined, so every field's error or default state is
            // refreshed even when an earlier field fails.
            boolean isETicketValid = validateEticket(eticketNumber);
            boolean eTicketValidatePassengerResult = validateNames(firstName, lastName);
            if (eTicketValidatePassengerResult && isETicketValid) {
                view.showItineraryDialog();
                lookupByTicket(buildETicketDto(eticketNumber, firstName, lastName));
            }
        }
    }

    private GetPnrByConfirmationRequest buildRequestWithInfo(GetPNRRequestDTO getPNRRequestDTO,
                                                             RequestInfo requestInfo, String sessionId) {
        PnrRequestBuilder builder = new PnrRequestBuilder();
        return builder.buildPnrRequest(getPNRRequestDTO, requestInfo, sessionId);
    }

    /**
     * Analytics fire only when a DTO is built, which on the validated path means only after every
     * field passed.
     */
    private GetPNRRequestDTO buildConfirmationDto(String confirmationNumber,
                                                  String firstName, String lastName) {
        analytics.trackFindTripsPage("confirmation number");
        return GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(confirmationNumber, firstName, lastName);
    }

    /**
     * The DTO carries the payment reference id returned by PaymentManager, not the raw card
     * number.
     */
    private GetPNRRequestDTO buildCreditCardDtoFromFields(String paymentReferenceId,
                                                          String firstName, String lastName) {
        analytics.trackFindTripsPage("credit card number");
        CreditCardInfo creditCardInfo = new CreditCardInfo();
        creditCardInfo.setPaymentReferenceId(paymentReferenceId);
        creditCardInfo.setLastName(lastName);
        creditCardInfo.setFirstName(firstName);
        return GetPNRRequestDTO.getPNRRequestDTOForCreditDebitCard(creditCardInfo);
    }

    private GetPNRRequestDTO buildETicketDto(String eticketNumber,
                                             String firstName, String lastName) {
        analytics.trackFindTripsPage("ticket number");
        return GetPNRRequestDTO.getPNRRequestDTOForETicketNumber(eticketNumber, firstName, lastName);
    }
    /**
     * Passes null for requestInfo and sessionId. Ticket and card lookups use this, while
     * confirmation lookups use buildRequestWithInfo.
     */
    private GetPnrByConfirmationRequest buildPnrRequest(GetPNRRequestDTO getPNRRequestDTO) {
        PnrRequestBuilder pnrRequestBuilder = new PnrRequestBuilder();
        return pnrRequestBuilder.buildPnrRequest(getPNRRequestDTO, null, null);
    }

    /**
     * Wraps the card number in a StoredCard with no second argument. submitCreditCardLookup reads
     * the payment reference id from the resulting response.
     */
    private Observable<PaymentDetailsResponse> fetchPaymentDetails(String creditCardNumber) {
        StoredCard storedCard = new StoredCard();
        storedCard.setPaymentCardNumber(creditCardNumber);
        PaymentDetailsRequest paymentDetailsRequest = new PaymentDetailsRequest(storedCard, null);
        return paymentService.getPaymentDetails("", "", "MYTRIPS",
                "DCOM", paymentDetailsRequest);
    }

    /**
     * Path used when zulu_mytrips_getpnr is off. Results and errors go through createPnrObserver.
     */
    private void executePnrRequest(GetPnrRequest getPnrRequest) {
        pnrService.getPnr(getPnrRequest).subscribe(createPnrObserver());
    }

    /**
     * Any exception is logged and turned into null, so callers can tell a parse failure from a
     * lookup with no trips.
     */
    private List<GetPNRResponse> deserializePnrList(String response) {
        // Stays null if parsing throws, which subscribeToPnrLookup turns into an IOException.
        List<GetPNRResponse> pnrResponses = null;
        try {
            pnrResponses = PNRSerializer.deSerializePNRListResponse(response);
        } catch (Exception e) {
            ErrorLogger.log(LOG_TAG, e);
        }
        return pnrResponses;
    }

    /**
     * Only IOException is caught, and it yields an empty list. Other exceptions reach the catch in
     * createPnrObserver's onSuccess.
     */
    private List<GetPNRResponse> deserializePnrListBody(ResponseBody body){
        List<GetPNRResponse> pnrResponses = Collections.emptyList();
        try {
            pnrResponses = PNRSerializer.deSerializePNRListResponse(body.string());
        } catch (IOException e1) {
            ErrorLogger.log(LOG_TAG,e1);
        }
        return pnrResponses;
    }

    /**
     * Handles the data-source response. Each outcome ends in exactly one view call: success with
     * the list, or an error.
     */
    private void subscribeToPnrLookup(GetPnrByConfirmationRequest getPnrRequest) {
        itineraryDataSource
                .getPnrNotNeedingSessionViaRXSingle(getPnrRequest)
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String json = body.string();
                            // An empty body is reported as an error with null rather than an
                            // Optional, so the view's handler must accept null.
                            if (!json.isEmpty()) {
                                List<GetPNRResponse> pnrResponses = deserializePnrList(json);
                                // Rethrowing as IOException routes a parse failure into the catch
                                // below, so it is logged and mapped the same way as a failed body
                                // read.
                                if (pnrResponses == null) {
                                    throw new IOException("PNR response could not be parsed");
                                }
                                // Only the first entry's status is checked. For example, a list
                                // whose first entry is FAIL reports that entry's message and
                                // caches nothing, even if later entries succeeded. An empty list
                                // counts as success.
                                if (!pnrResponses.isEmpty() && "FAIL".equals(pnrResponses.get(0).getStatus())) {
                                    String errorMessage = pnrResponses.get(0).getErrorMessage();
                                    view.handleItineraryLookupResultsErrors(NetworkErrorMapper.toNetworkError(new IOException(errorMessage)));
                                } else {
                                    // Caching comes before the view call, so the trip store
                                    // already holds the reservations when the view reacts.
                                    CollectionUtils2.forEachInList(this::cacheResponse, pnrResponses);
                                    view.handleGetPnrSuccessResponse(pnrResponses);
                                }
                            } else {
                                view.handleItineraryLookupResultsErrors(null);
                            }
                        } catch (IOException e1) {
                            ErrorLogger.log(LOG_TAG, e1);
                            view.handleItineraryLookupResultsErrors(NetworkErrorMapper.toNetworkError(e1));
                        }
                    }

                    private void cacheResponse(GetPNRResponse pnrResponse){
                        tripsPresenter.saveResponse(pnrResponse, false);
                    }

                    // Transport-level failures from the data source are mapped the same way as
                    // parse failures.
                    @Override
                    public void onError(Throwable throwable) {
                        view.handleItineraryLookupResultsErrors(NetworkErrorMapper.toNetworkError(throwable));
                    }
                });

    }

    /**
     * Observer for the PnrApi path. Unlike subscribeToPnrLookup, it has no empty-body or
     * FAIL-status handling, so every parsed list counts as success.
     */
    private io.reactivex.observers.DisposableSingleObserver<ResponseBody> createPnrObserver() {
        return new io.reactivex.observers.DisposableSingleObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    List<GetPNRResponse> pnrResponses = deserializePnrListBody(responseBody);
                    CollectionUtils2.forEachInList(this::cacheResponse, pnrResponses);
                    view.handleGetPnrSuccessResponse(pnrResponses);
                } catch (Exception e) {
                    view.handleItineraryLookupResultsErrors(NetworkErrorMapper.toNetworkError(e));
                }
            }

            private void cacheResponse(GetPNRResponse pnrResponse){
                tripsPresenter.saveResponse(pnrResponse, false);
            }

            @Override
            public void onError(Throwable e) {
                view.handleItineraryLookupResultsErrors(NetworkErrorMapper.toNetworkError(e));
            }

        };
    }

    /**
     * Registers each PNR only when legacy push is active and the list is non-empty. Otherwise it
     * does nothing.
     */
    public void registerNotifications(FlightPushNotificationServiceManager flightPushNotificationServiceManager,
                                      List<GetPNRResponse> pnrResponses) {
        if (cache.isLegacyPushActive() && (!pnrResponses.isEmpty())) {
            CollectionUtils2.forEachInList(flightPushNotificationServiceManager::registerPnr, pnrResponses);
        }
    }

    /**
     * Each response must have a trips response, since its PnrDTO is read directly. The first list
     * passed to the requester is always empty.
     */
    public void registerArrivalNotifications(List<GetPNRResponse> pnrResponses, ShareableMomentsRequester requester) {
        List<PnrDTO> pnrDTOList = CollectionUtils2.mapList(ItineraryLookupPresenter::extractPnrDto, pnrResponses);
        requester.registerArrivalNotification(Collections.emptyList(), pnrDTOList);
    }

    /**
     * Only the first reservation is opened. An empty list does nothing and causes no view call.
     */
    public void navigateToFirstTrip(List<GetPNRResponse> pnrResponses) {
        Optional<GetPNRResponse> firstPnrResponse = CollectionUtils2.firstOptional(pnrResponses);
        if (firstPnrResponse.isPresent()) {
            TripsResponse tripResponse = firstPnrResponse.get().getTripsResponse();
            TripInfo tripInfo = new TripInfo(firstPnrResponse.get());
            view.navigateToTripOverview(tripInfo, tripResponse);
        }
    }

    private static PnrDTO extractPnrDto(GetPNRResponse response) {
        return response.getTripsResponse().getPnrDTO();
    }

    /**
     * Two-step lookup: PaymentManager first exchanges the card number for a payment reference id,
     * and then the PNR request is built from that id and the names.
     */
    public void submitCreditCardLookup(String creditCardNumber,
                                       String firstName, String lastName) {
        if (DeltaApplication.environmentsManager.isFeatureEnabled("my_trips_ui_v6")) {
            view.showItineraryDialog();
            fetchPaymentDetails(creditCardNumber).subscribe(new ResponseObserver<PaymentDetailsResponse>() {
                @Override
                public void onNext(PaymentDetailsResponse paymentDetailsResponse) {
                    // Runs after the payment call succeeds. The dialog shown earlier stays up
                    // through the second request.
                    GetPNRRequestDTO getPNRRequestDTO = buildCreditCardDtoFromFields(paymentDetailsResponse.getPaymentReferenceId(), firstName, lastName);
                    lookupByCreditCard(getPNRRequestDTO);
                }

                @Override
                public void onError(Throwable throwable) {
                    // Rx2DorleFenException becomes a generic network failure. Other errors go
                    // through NetworkErrorResolver, not the NetworkErrorMapper used for PNR
                    // failures.
                    Optional<NetworkError> networkError =
                            (throwable instanceof Rx2DorleFenException) ? Optional.of(NetworkError.networkFailureError())
                                    : NetworkErrorResolver.resolve(throwable);
                    view.handleItineraryLookupResultsErrors(networkError);
                }
            });
        }
        else {
            // Card and name checks both run before combining, so all four field states update
            // together.
            boolean isCreditCardValid = validateCreditCard(creditCardNumber);
            boolean creditCardValidPassengerResult = validateNames(firstName, lastName);
            if (creditCardValidPassengerResult && isCreditCardValid) {
                view.showItineraryDialog();
                fetchPaymentDetails(creditCardNumber).subscribe(new ResponseObserver<PaymentDetailsResponse>() {
                    @Override
                    public void onNext(PaymentDetailsResponse paymentDetailsResponse) {
                        GetPNRRequestDTO getPNRRequestDTO = buildCreditCardDtoFromFields(paymentDetailsResponse.getPaymentReferenceId(), firstName, lastName);
                        lookupByCreditCard(getPNRRequestDTO);
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are mapped the same way as in the unvalidated branch above.
                        Optional<NetworkError> networkError =
                                (throwable instanceof Rx2DorleFenException) ? Optional.of(NetworkError.networkFailureError())
                                        : NetworkErrorResolver.resolve(throwable);
                        view.handleItineraryLookupResultsErrors(networkError);

                    }
                });

            }
        }
    }

    /**
     * With the flag off, the GetPnrRequest is built from the card info alone rather than the whole
     * DTO.
     */
    private void lookupByCreditCard(GetPNRRequestDTO getPNRRequestDTO) {
        if (DeltaApplication.environmentsManager.isFeatureEnabled("zulu_mytrips_getpnr")) {
            GetPnrByConfirmationRequest getPnrRequest = buildPnrRequest(getPNRRequestDTO);
            subscribeToPnrLookup(getPnrRequest);
        } else {
            GetPnrRequest getPnrRequest = new GetPnrRequest(getPNRRequestDTO.getCreditCardInfo(), requestInfo, sessionId);
            executePnrRequest(getPnrRequest);
        }
    }

    /**
     * Same flag split as lookupByCreditCard, but the PnrApi path sends the whole e-ticket DTO.
     */
    private void lookupByTicket(GetPNRRequestDTO getPNRRequestDTO) {
        if (DeltaApplication.environmentsManager.isFeatureEnabled("zulu_mytrips_getpnr")) {
            GetPnrByConfirmationRequest getPnrRequest = buildPnrRequest(getPNRRequestDTO);
            subscribeToPnrLookup(getPnrRequest);
        } else {
            GetPnrRequest getPnrRequest = new GetPnrRequest(getPNRRequestDTO, requestInfo, sessionId);
            executePnrRequest(getPnrRequest);
        }
    }

    /**
     * Follows the same flag and validation pattern as submitETicketLookup, but sends the request
     * through lookupPnr.
     */
    public void submitConfirmationLookup(String confirmationNumber, String firstName,
                                         String lastName) {
        if (DeltaApplication.environmentsManager.isFeatureEnabled("my_trips_ui_v6")) {
            view.showItineraryDialog();
            lookupPnr(buildConfirmationDto(confirmationNumber, firstName, lastName));
        } else {
            boolean isConfirmationNumberValid = validateConfirmationNumber(confirmationNumber);
            boolean confirmationNumberValidatePassengerResult = validateNames(firstName, lastName);
            if (confirmationNumberValidatePassengerResult && isConfirmationNumberValid) {
                view.showItineraryDialog();
                lookupPnr(buildConfirmationDto(confirmationNumber, firstName, lastName));
            }
        }
    }

    /**
     * Marks the confirmation field as default or error and returns the same result it shows.
     */
    private boolean validateConfirmationNumber(String confirmationNumber) {
        boolean isConfirmationLengthValid = isConfirmationLengthValid(confirmationNumber);
        if (isConfirmationLengthValid) {
            view.setConfirmationNumberDefaultState();
        } else {
            view.setConfirmationNumberErrorState();
        }

        return isConfirmationLengthValid;
    }

    private boolean isConfirmationLengthValid(String confirmationNumber) {
        // Trimmed length of at least six, with no upper bound or character check. For example, "
        // AB12C " trims to 5 and fails, while "ABC123" passes. Expects a non-null string.
        return confirmationNumber.trim().length() >= 6;
    }

    private boolean validateCreditCard(String creditCardNumber) {
        // The detected card type is passed with the number so InputValidator can check the number
        // against that type's rules.
        int cardType = CreditCardValidator.INSTANCE.findCardType(creditCardNumber);
        boolean isCreditCardValid = !InputValidator.isBlank(creditCardNumber)
                && InputValidator.isValidCardForType(cardType, creditCardNumber);
        if (isCreditCardValid) {
            view.setCreditCardDefaultState();
        } else {
            view.setCreditCardErrorState();
        }
        return isCreditCardValid;
    }

    /**
     * Both names are checked before combining, so each field's state is set even when the first
     * name fails.
     */
    private boolean validateNames(String firstName, String lastName) {
        boolean hasFirstNameValidation = validateFirstName(firstName);
        boolean hasLastNameValidation = validateLastName(lastName);

        return hasFirstNameValidation && hasLastNameValidation;
    }

    private boolean validateFirstName(String firstName) {
        // Blank input marks the field as an error; anything else restores the default state.
        boolean isFirstNameInvalid = InputValidator.isBlank(firstName);
        boolean isFirstNameValid = !isFirstNameInvalid;
        if (isFirstNameValid) {
            view.setFirstNameDefaultState();
        } else {
            view.setFirstNameErrorState();
        }
        return isFirstNameValid;
    }

    private boolean validateLastName(String lastName) {
        boolean isLastNameInvalid = InputValidator.isBlank(lastName);
        boolean isLastNameValid = !isLastNameInvalid;
        if (isLastNameValid) {
            view.setLastNameDefaultState();
        } else {
            view.setLastNameErrorState();
        }
        return isLastNameValid;
    }

    /**
     * E-tickets use the same six-character minimum as confirmation numbers but set the e-ticket
     * field's states.
     */
    private boolean validateEticket(String confirmationNumber) {
        boolean isConfirmationNumberValid = isConfirmationLengthValid(confirmationNumber);
        if (isConfirmationNumberValid) {
            view.setEticketDefaultState();
        } else {
            view.setEticketErrorState();
        }
        return isConfirmationNumberValid;
    }

    /**
     * Forwards to trackErrorMessage unchanged.
     */
    public void trackEvent(String name, String value){
        analytics.trackErrorMessage(name,value);
    }
}
