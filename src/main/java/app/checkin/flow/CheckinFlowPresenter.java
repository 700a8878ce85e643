/*
 * Runs the check-in screens' server calls and turns each result into calls on the view callbacks.
 * The calls cover bag offers, the bag information for the OCI path, PNR validation and lookup,
 * complimentary upgrades, the attestation and DorveVex data-collection checks, and 3DS card
 * authentication. Each request method builds its request object, usually shows a loading dialog,
 * and subscribes an observer or handler. That observer dismisses the dialog and picks the next
 * screen or error dialog. A successful bag-offer retrieval stores its offer info for
 * getBagOfferInfo. The class is also the PassengerFactory that InfantAssociator uses to create
 * infant passengers and clones.
 */
package app.checkin.flow;

import android.content.Context;

import androidx.annotation.NonNull;

import app.checkin.callbacks.CheckInFlowCallbacks;
import app.checkin.callbacks.LoadingDialogCallbacks;
import app.checkin.flow2.PnrRetrieveResponseHandler;
import app.checkin.flow2.RetrievePnrCallback;
import app.checkin.flow2.ValidatePnrFailureHandler;
import app.itinerary.PnrRequestBuilder;
import app.payments.auth.ThreeDsAuthenticator;

import com.cynorix.apiclient.ValidatePnrRequest;
import com.cynorix.apiclient.RequestExecutor;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtil;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.checkin.complimentaryupgrade.request.RetrieveComplimentaryUpgradeRequest;
import com.cynorix.mobile.android.checkin.CheckInTracker;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.checkin.BagOfferHelper;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.cybedex.model.AttestationResponseModel;
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexBookingReference;
import com.cynorix.mobile.android.cybedex.model.CybeDexOriginAirport;
import com.cynorix.mobile.android.cybedex.model.CybeDexPassengerModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrByConfirmationRequest;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrRequest;
import com.cynorix.mobile.android.itineraries.services.repository.ItineraryDataSource;
import com.cynorix.mobile.android.payment.CreditCardInfo;
import com.cynorix.mobile.android.payment.emv3ds.model.BillingAddress;
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest;
import com.cynorix.mobile.android.payment.emv3ds.model.CardHolderName;
import com.cynorix.mobile.android.payment.emv3ds.model.CurrencyEquivalentPriceAmt;
import com.cynorix.mobile.android.payment.emv3ds.model.FormOfPaymentDTO;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentCardResponseModel;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentMethod;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.mirivik.models.InfantAssociation;
import com.cynorix.mobile.android.mirivik.models.InfantInArms;
import com.cynorix.mobile.android.mirivik.models.PassengerType;
import com.cynorix.mobile.android.mirivik.models.PassengerFactory;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.InputValidator;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.baggage.model.request.BagPassenger;
import com.cynorix.mobile.services.bean.baggage.model.request.ProcessBagOfferRequest;
import com.cynorix.mobile.services.bean.baggage.model.request.ProcessBagOfferRequestInfo;
import com.cynorix.mobile.services.bean.baggage.model.request.RetrieveBagOfferRequest;
import com.cynorix.mobile.services.bean.baggage.model.request.RetrieveBagRequestInfo;
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessBagErrorInfo;
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessBagOfferResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessOfferResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferInfo;
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferResponse;
import com.cynorix.mobile.services.bean.checkin.BagInfo;
import com.cynorix.mobile.services.bean.checkin.CartDTO;
import com.cynorix.mobile.services.bean.checkin.OCIRequestDTO;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;
import com.cynorix.mobile.services.bean.checkin.PassengerEligible;
import com.cynorix.mobile.services.bean.checkin.ProcessCheckinResponse;
import com.cynorix.mobile.services.bean.checkin.RetrievePnrResponse;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.services.bean.profile.AddressProfile;
import com.cynorix.mobile.services.manager.BagOfferManager;
import com.cynorix.mobile.services.manager.BaggageRepository2;
import com.google.common.util.concurrent.AtomicDouble;

import cybedex.api.AttestationApi;
import cybedex.api.DorveVexApi;

import itinerary.api.PnrApi;

import networkerror.NetworkErrorParser;
import networkerror.NetworkErrorResolver;

import logging.ExceptionLogger;

import passenger.infant.InfantAssociator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckinFlowPresenter implements PassengerFactory<Passenger> {
    /**
     * Tag passed to the loggers when the OCI error message cannot be read as JSON and when the OCI
     * response body cannot be read.
     */
    private static final String logTag = "";

    /**
     * Receives every outcome: loading and error dialogs, navigation, and the parsed responses.
     */
    private final CheckInFlowCallbacks view;
    private CheckInTracker bagService;
    /**
     * Runs ValidatePnrRequest and the complimentary-upgrade request, each with a handler object
     * that gets this presenter.
     */
    private RequestExecutor apiClient;
    /**
     * Sends both the retrieve-bag-offer and the process-bag-offer requests.
     */
    private BagOfferManager upgradeService;
    /**
     * Receives the finished CardAuthenticationRequest from submitPaymentAuthentication.
     */
    private ThreeDsAuthenticator requestExecutor;
    /**
     * Supplies the bag information for the OCI path in retrieveBagOrOciOffer.
     */
    private BaggageRepository2 ociService;
    /**
     * Used for the PNR lookup only when the feature toggle in fetchPnrByConfirmation is off.
     */
    private PnrApi pnrService;
    /**
     * Supplies the toggles manager and the PNR call that needs no session, used when that toggle
     * is on.
     */
    private ItineraryDataSource itineraryDataSource;
    /**
     * Null until a retrieve-bag-offer response carries bag offer info. It is then replaced by each
     * later valid response and never cleared.
     */
    private RetrieveBagOfferInfo bagOfferInfo ;

    /**
     * The requestExecutor argument is stored as apiClient, and requestExecutor1, the 3DS
     * authenticator, is stored in the field named requestExecutor.
     */
    public CheckinFlowPresenter(CheckInFlowCallbacks checkInFlowCallbacks, CheckInTracker checkInTracker,
                                RequestExecutor requestExecutor,BagOfferManager bagOfferManager,
                                ThreeDsAuthenticator requestExecutor1, BaggageRepository2 baggageRepository,
                                PnrApi pnrService,
                                ItineraryDataSource itineraryDataSource) {
        this.view = checkInFlowCallbacks;
        this.bagService =  checkInTracker ;
        this.apiClient = requestExecutor;
        this.upgradeService = bagOfferManager;
        this.requestExecutor = requestExecutor1;
        this.ociService = baggageRepository;
        this.pnrService = pnrService;
        this.itineraryDataSource = itineraryDataSource;
    }

    /**
     * Adds one passenger's bag price to the running total. A missing BagInfo, an empty price or
     * the literal text "null" in any case adds nothing. Any other text goes through
     * Double.valueOf, so non-numeric text throws NumberFormatException. Example: prices "30.0" and
     * "25.5" on two passengers give a total of 55.5.
     */
    private static void addBaggagePrice(AtomicDouble baggagePrices, Passenger passenger) {
        BagInfo bagInfo = passenger.getBagInfo();

        if (bagInfo == null || StringUtil.isEmpty(bagInfo.getBaggagePrice()) || "null".equalsIgnoreCase(bagInfo.getBaggagePrice())) {
            return;
        }

        baggagePrices.getAndAdd(Double.valueOf(bagInfo.getBaggagePrice()));
    }

    /**
     * Appends one CybeDex passenger built from the passenger's id, first and last names and infant
     * flag, so the output order follows the input list.
     */
    private static void addCybeDexPassenger(List<CybeDexPassengerModel> cybeDexPassengerModels, Passenger passenger) {
        CybeDexPassengerModel cybeDexPassengerModel = new CybeDexPassengerModel();
        cybeDexPassengerModel.setCustomerId(passenger.getId());
        cybeDexPassengerModel.setGivenNames(passenger.getFirstName());
        cybeDexPassengerModel.setSurname(passenger.getLastName());
        cybeDexPassengerModel.setInfant(passenger.isInfantPassenger());

        cybeDexPassengerModels.add(cybeDexPassengerModel);
    }


    /**
     * Reads the throwable's message as JSON and copies the "status" string of its "ociResponse"
     * object into the error response. optString with a null default leaves the status null when
     * that key is absent. If the message is not JSON or has no "ociResponse" object, both
     * exceptions are logged and the status is left unchanged.
     */
    private void applyErrorStatus(ErrorResponse errorResponse, Throwable error) {
        try {
            errorResponse.setStatus(new JSONObject(error.getMessage()).getJSONObject("ociResponse").optString("status", null));
        } catch (JSONException exception) {
            ExceptionLogger.log(logTag, exception);
            ErrorLogger.logError(logTag, error);
        }
    }

    /**
     * Shows the generic error dialog with code 301 when no network error was resolved or when its
     * message is null. Otherwise it shows the network error, also with code 301.
     */
    private void showNetworkErrorOrDefault(Optional<NetworkError> error) {
        if (!error.isPresent() || error.get().getErrorMessage() == null) {
            view.showErrorDialog("", "", 301);
            return;
        }

        view.showNetworkError(error.get(), 301);

    }



    /**
     * Filter used by fetchPnrByConfirmation to find a passenger whose name can go into the PNR
     * lookup.
     */
    private static boolean hasFirstAndLastName(Passenger passenger) {
        return passenger.getFirstName() != null && passenger.getLastName() != null;
    }

    /**
     * Returns null until handleRetrieveBagOfferResponse has stored an offer.
     */
    public RetrieveBagOfferInfo getBagOfferInfo (){
        return bagOfferInfo;
    }



    /**
     * Success goes to handleRetrieveBagOfferResponse. On error the dialog is dismissed and the
     * resolved network error is shown. This check tests only whether an error was resolved, not
     * whether it has a message as showNetworkErrorOrDefault does.
     */
    private ResponseObserver<RetrieveBagOfferResponse> createRetrieveBagOfferObserver() {
        return new ResponseObserver<RetrieveBagOfferResponse>() {

            @Override
            public void onNext(RetrieveBagOfferResponse retrieveBagOfferResponse) {
                handleRetrieveBagOfferResponse(retrieveBagOfferResponse);
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                Optional<NetworkError> networkError = NetworkErrorResolver.resolve(e);

                if (networkError.isPresent()) {
                    view.showNetworkError(networkError.get(), 301);
                } else {
                    view.showErrorDialog("", "", 301);
                }

            }
        };
    }

    /**
     * Pairs the card's currency code with the summed baggage prices of the cart passengers. This
     * is the amount placed in the authentication request's price.
     */
    private CurrencyEquivalentPriceAmt buildCurrencyEquivalentAmount(@NonNull CreditCardInfo cardInfo, @NonNull List<Passenger> passengers) {
        CurrencyEquivalentPriceAmt currencyEquivalentPriceAmt = new CurrencyEquivalentPriceAmt();
        currencyEquivalentPriceAmt.setCurrencyCode(cardInfo.getCurrency());
        currencyEquivalentPriceAmt.setCurrencyAmt(sumBaggagePrices(passengers));
        return currencyEquivalentPriceAmt;
    }

    /**
     * The lambda cannot reassign a local variable, so a mutable AtomicDouble holds the sum. It is
     * added up as a double and narrowed to float only at the end.
     */
    private float sumBaggagePrices(List<Passenger> passengers) {
        AtomicDouble baggagePrices = new AtomicDouble();
        CollectionUtils.forEachInList(passenger -> addBaggagePrice(baggagePrices, passenger), passengers);
        return baggagePrices.floatValue();
    }

    private BillingAddress buildBillingAddress(CreditCardInfo cardInfo) {
        BillingAddress billingAddress = new BillingAddress();
        AddressProfile addressProfile = cardInfo.getAddressProfile();

        if (addressProfile != null) {
            billingAddress.setAddressLine1Text(addressProfile.getAddressLine1());
            billingAddress.setCityLocalityName(addressProfile.getAddressLine4());
            billingAddress.setCountryCode(addressProfile.getAddressLine8());
            billingAddress.setCountrySubdivisionCode(addressProfile.getAddressLine7());
            billingAddress.setPostalCode(addressProfile.getAddressLine9());
        }


        return billingAddress;
    }

    /**
     * Name block used on the card model for new cards and for saved or edited cards.
     */
    private CardHolderName buildCardHolderName(CreditCardInfo cardInfo) {
        CardHolderName cardHolderName = new CardHolderName();
        cardHolderName.setFirstName(cardInfo.getFirstName());
        cardHolderName.setLastName(cardInfo.getLastName());
        return cardHolderName;
    }

    /**
     * Builds the flight label from the first flight of the first itinerary and returns an empty
     * label when either list is missing or empty. The RetrievePnrResponse and its PnrDTO must be
     * non-null. The only caller, routeStandbyOrDisclaimer, has already checked the response.
     */
    private String getFirstFlightLabel(OCIResponse result) {
        Optional<Itinerary> firstItinerary = CollectionUtils.firstOptional(result.getRetrievePnrResponse().getPnrDTO().getItineraries());
    
        if(firstItinerary.isPresent()){
            Optional<List<Flight>> flights = Optional.fromNullable(firstItinerary.get().getFlights());
            if(flights.isPresent()){
                Optional<Flight> firstFlight = CollectionUtils.firstOptional(flights.get());
                if(firstFlight.isPresent())
                    return String.format("", firstFlight.get().getAirlineCode(), firstFlight.get().getFlightNo());

            }


        }

        return "";

    }

    /**
     * Shared by requestAttestation and requestDorveVex, so both send the same passengers, origin
     * airport code and booking reference id.
     */
    private CybeDexRequest buildCybeDexRequest(List<Passenger> passengers, String originAirport, String bkReference) {
        CybeDexRequest cybeDexRequest = new CybeDexRequest();
        List<CybeDexPassengerModel> cybeDexPassengers = new ArrayList<>();
        CollectionUtils.forEachInList(passenger -> addCybeDexPassenger(cybeDexPassengers, passenger), passengers);

        cybeDexRequest.setPassengers(cybeDexPassengers);
        CybeDexOriginAirport cybeDexOriginAirport = new CybeDexOriginAirport();
        cybeDexOriginAirport.setCode(originAirport);
        cybeDexRequest.setOriginAirport(cybeDexOriginAirport);
        CybeDexBookingReference cybeDexBookingReference = new CybeDexBookingReference();
        cybeDexBookingReference.setId(bkReference);
        cybeDexRequest.setBookingReference(cybeDexBookingReference);

        return cybeDexRequest;
    }

    /**
     * Calls the superclass first, then passes a success to handleProcessBagOfferResponse. Errors
     * are dismissed and shown through showNetworkErrorOrDefault.
     */
    private ResponseObserver<ProcessBagOfferResponse> createProcessBagOfferObserver() {
        return new ResponseObserver<ProcessBagOfferResponse>() {

            @Override
            public void onNext(ProcessBagOfferResponse processBagOfferResponse) {
                super.onNext(processBagOfferResponse);
                handleProcessBagOfferResponse(processBagOfferResponse);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.dismissDialog();


                Optional<NetworkError> networkError = NetworkErrorResolver.resolve(e);
                showNetworkErrorOrDefault(networkError);
            }
        };
    }

    /**
     * Asks the view to make the audit call itself; the presenter sends no request here.
     */
    public void auditApiCall() {
        this.view.makeAuditApiCall();
    }

    /**
     * The response body must be non-null. Any status other than SUCCESS, in any letter case, is an
     * error. The message of the first process-offer entry's error info is shown with code 302.
     * With no entry or no error info, the generic dialog with code 301 appears. On success the
     * mapped bag statuses are saved in the CheckInManager singleton before the view shows the
     * confirmation or the baggage disclaimer.
     */
    public void handleProcessBagOfferResponse(ProcessBagOfferResponse processBagOfferResponse) {
        view.dismissDialog();
        if (!"SUCCESS".equalsIgnoreCase(processBagOfferResponse.getResponseBody().getStatus())) {
            Optional<ProcessOfferResponse> bagOfferResponseOptional = CollectionUtils.firstOptional(processBagOfferResponse.getResponseBody().getProcessOfferResponse());
            if (bagOfferResponseOptional.isPresent()) {
                Optional<ProcessBagErrorInfo> errorInfo = Optional.fromNullable(bagOfferResponseOptional.get().getErrorInfos());
                if (errorInfo.isPresent()) {
                    view.showErrorDialog("",
                            errorInfo.get().getErrorInfoResponseBody().getErrorInfoResponse().getMessage(), 302);
                } else {
                    view.showErrorDialog("", "", 301);
                }
            } else {
                view.showErrorDialog("", "", 301);
            }
        } else {
            CheckInManager.getInstance().putAllBagStatuses(BagOfferHelper.mapProcessBagStatuses(processBagOfferResponse));
            view.showConfirmationOrBaggageDisclaimer(processBagOfferResponse);

        }
    }

    public void handleRetrieveBagOfferResponse(RetrieveBagOfferResponse retrieveBagOfferResponse) {

        // All three levels must be present; a null response, body or offer info falls to the
        // generic 301 dialog.
        if (retrieveBagOfferResponse != null && retrieveBagOfferResponse.getResponseBody() != null && retrieveBagOfferResponse.getResponseBody().getBagOfferInfo() != null) {
            bagOfferInfo = retrieveBagOfferResponse.getResponseBody().getBagOfferInfo();
            view.dismissDialog();
            // The bag selection navigation happens only when the view reports isEFirst. The
            // statuses are stored and showBagsScreen is called in both cases.
            if (view.isEFirst()) {
                view.navigateToBagsSelection();
            }
            CheckInManager.getInstance().putAllBagStatuses(BagOfferHelper.mapRetrievedBagStatuses(retrieveBagOfferResponse));
            view.showBagsScreen();
        } else {
            view.dismissDialog();
            view.showErrorDialog("", "", 301);
        }
    }

    /**
     * True only when the list has exactly one entry and that entry has mandatory travel documents,
     * optional travel documents and success all set. An empty list gives false, and a null list
     * throws.
     */
    public boolean isSinglePassengerEligible(List<PassengerEligible> passengerEligibilityList) {
        java.util.Optional<PassengerEligible> passengerEligible = passengerEligibilityList.stream().findFirst();
        return passengerEligibilityList.size() == 1 && passengerEligible.isPresent() &&
                passengerEligible.get().isMandatoryTravelDocuments() && passengerEligible.get().isOptionalTravelDocuments() && passengerEligible.get().isSuccessful();
    }

    /**
     * A non-empty standby priority list sends the user to the non-revenue check-in screen with
     * that list, the first flight label and the PNR passengers. A null response or an empty list
     * shows the baggage disclaimer.
     */
    public void routeStandbyOrDisclaimer(OCIResponse ociResponse) {
        RetrievePnrResponse retrievePnrResponse = ociResponse.getRetrievePnrResponse();
        if (retrievePnrResponse != null && !CollectionUtils.isEmpty(retrievePnrResponse.getStandbyPriorityList())) {
            view.showNonRevenueCheckInScreen(ociResponse.getRetrievePnrResponse().getStandbyPriorityList(), getFirstFlightLabel(ociResponse), ociResponse.getRetrievePnrResponse().getPnrDTO().getPassengers());
        } else {
            view.showBaggageDisclaimer();
        }
    }

    /**
     * Returns whether at least one passenger was removed. Nothing changes when the PNR or its
     * passenger list is missing or empty.
     */
    public boolean removeIneligiblePassengers(RetrievePnrResponse retrievePnrResponse) {
        boolean anyRemoved = false;
        PnrDTO pnrDTO = retrievePnrResponse.getPnrDTO();
        if (pnrDTO != null && !InputValidator.isEmpty(pnrDTO.getPassengers())) {
            List<PassengerEligible> passengerEligibilityList = retrievePnrResponse.getPassengerEligibiltyList();
            List<PassengerEligible> infantPassengerEligibilityList = retrievePnrResponse.getInfantPassengerEligibilityList();
            // infant eligibility entries are checked together with the adult ones
            if (infantPassengerEligibilityList != null) {
                // The infant entries are appended to the list object held by the response itself,
                // so the response's adult eligibility list grows too. That list must be non-null
                // here.
                passengerEligibilityList.addAll(infantPassengerEligibilityList);
            }
            ArrayList<Passenger> passengers = retrievePnrResponse.getPnrDTO().getPassengers();
            InfantAssociator eligiblePassengerFilter = new InfantAssociator();
            // Infants are linked to their adults, with this presenter building the infant and
            // cloned passengers, before any matching, so infant entries can match by passenger
            // number.
            passengers = eligiblePassengerFilter.associateInfants(passengers, this);

            if (!InputValidator.isEmpty(passengerEligibilityList)) {
                for (int i = 0; i < passengerEligibilityList.size(); i++) {
                    PassengerEligible passengerEligible = passengerEligibilityList.get(i);
                    for (int j = 0; j < passengers.size(); j++) {
                        Passenger passenger = passengers.get(j);
                        // Only unsuccessful entries remove passengers, matching the passenger
                        // number without regard to case, so those entries need a non-null number.
                        // Example: entries for 1 (successful) and 2 (unsuccessful) against
                        // passengers 1 and 2 remove passenger 2 and return true.
                        if (!passengerEligible.isSuccessful() && passengerEligible.getPassengerNumber().equalsIgnoreCase(passenger.getPassengerNumber())) {
                            passengers.remove(j);
                            anyRemoved = true;
                        }
                    }
                }
                // The associated list is written back to the PNR only when there were eligibility
                // entries. Otherwise the PNR keeps its original list.
                pnrDTO.setPassengers(passengers);
            }
        }
        return anyRemoved;
    }




    /**
     * Same request as processBagOffer, with the payment reference id added for offers that were
     * paid.
     */
    public void processBagOfferWithPayment(String offerId, String paymentId, List<BagPassenger> bagPassengers) {
        ProcessBagOfferRequest processBagOfferRequest = new ProcessBagOfferRequest();
        ProcessBagOfferRequestInfo bagOfferRequestInfo = new ProcessBagOfferRequestInfo(offerId, bagPassengers);
        bagOfferRequestInfo.setPaymentReferenceId(paymentId);
        processBagOfferRequest.setBagOfferInfo(bagOfferRequestInfo);
        view.showLoadingDialog();
        upgradeService.processBagOffer(processBagOfferRequest).subscribe(createProcessBagOfferObserver());
    }

    /**
     * Shows the loading dialog and sends the offer with no payment reference. The result reaches
     * handleProcessBagOfferResponse through the shared observer.
     */
    public void processBagOffer(String offerId, List<BagPassenger> bagPassengers) {
        ProcessBagOfferRequest processBagOfferRequest = new ProcessBagOfferRequest();
        processBagOfferRequest.setBagOfferInfo(new ProcessBagOfferRequestInfo(offerId, bagPassengers));
        view.showLoadingDialog();
        upgradeService.processBagOffer(processBagOfferRequest).subscribe(createProcessBagOfferObserver());
    }

    /**
     * The flag picks the path. True sends a bag-offer request keyed by each passenger's bag key,
     * mapped in list order. False asks the OCI service for bag information and reports through
     * createOciObserver with the given dialog callbacks.
     */
    public void retrieveBagOrOciOffer(String checkInSessionId, List<Passenger> passengers, LoadingDialogCallbacks loadingDialogCallbacks, boolean retrieveBagOfferCall) {

        if (retrieveBagOfferCall) {
            RetrieveBagOfferRequest retrieveBagOfferRequest = new RetrieveBagOfferRequest();
            List bagPassengerKeys = CollectionUtils.mapList(BagOfferHelper::passengerKeyFromPassenger, passengers);
            retrieveBagOfferRequest.setBaggageInfo(new RetrieveBagRequestInfo(checkInSessionId, bagPassengerKeys));
            view.showLoadingDialog();
            upgradeService.retrieveBagOffer(retrieveBagOfferRequest).subscribe(createRetrieveBagOfferObserver());
        } else {
            OCIRequestDTO ociRequestDTO = new OCIRequestDTO();
            ociRequestDTO.setTransactionId(checkInSessionId);
            ociRequestDTO.setPassengers(passengers);
            // On the OCI path the loading dialog is dismissed through the callbacks before the
            // request is sent, not in the observer.
            loadingDialogCallbacks.dismissLoadingDialog();
            ociService.getBagsInfo(ociRequestDTO)
                    .subscribe(createOciObserver(loadingDialogCallbacks));
        }
    }

    /**
     * Only sets the view's IO-exception flag to true; no dialog is shown here.
     */
    public void handleIoFailure() {
        view.onFailureSetHasIOException(true);
    }

    /**
     * A null PNR response sends the user home, and any other response starts the upgrade flow with
     * it.
     */
    public void handlePnrForUpgrade(GetPNRResponse getPnrResponse) {
        if (getPnrResponse == null) {
            view.navigateToHome();
        } else {
            view.startUpgradeFlow(getPnrResponse);
        }
    }

    @Override
    public Passenger getInfantPassenger(InfantInArms infantInArms, Passenger passenger) {
        return new Passenger(infantInArms, passenger);
    }

    @Override
    public Passenger getClonedPassenger(Passenger passenger) {
        return passenger.clone();
    }

    /**
     * Copies of the passengers, in order, so that what a request changes on them leaves the
     * screen's selection as it is.
     */
    public List<Passenger> clonePassengers(List<Passenger> passengers) {
        List<Passenger> clones = new ArrayList<>();
        for (Passenger passenger : passengers) {
            clones.add(getClonedPassenger(passenger));
        }
        return clones;
    }

    /**
     * Only re-links infants in each response's passenger list and writes the new list back;
     * eligibility is not looked at. Each response needs a non-null PnrDTO, and a fresh associator
     * is used for each one.
     */
    public void filterEligiblePassengers(List<ProcessCheckinResponse> processCheckinResponses) {
        InfantAssociator eligiblePassengerFilter;
        for (ProcessCheckinResponse processCheckinResponse : processCheckinResponses) {
            eligiblePassengerFilter = new InfantAssociator();
            PnrDTO pnrDTO = processCheckinResponse.getPnrDTO();
            ArrayList<Passenger> passengers = pnrDTO.getPassengers();
            passengers = eligiblePassengerFilter.associateInfants(passengers, this);
            pnrDTO.setPassengers(passengers);
        }

    }


    /**
     * Dismisses the loading dialog before the call. The request takes the last name first and the
     * record locator second. Both seamless check-in flags go to ValidatePnrFailureHandler, which
     * handles the outcome with this presenter.
     */
    public void validatePnr(String recordLocator, String lastName,
                            RetrievePnrCallback retrievePnrCallback,
                            boolean isSeamlessCheckInEnabled,
                            boolean isSeamlessCheckInTimelinessReceivedFromCheckInDatesAPICall){
        retrievePnrCallback.dismissLoadingDialog();
        apiClient.executeRequest(new ValidatePnrRequest(lastName, recordLocator),
                new ValidatePnrFailureHandler(this,retrievePnrCallback,isSeamlessCheckInEnabled,isSeamlessCheckInTimelinessReceivedFromCheckInDatesAPICall));
    }

    /**
     * Builds a 3DS card authentication request from the cart's card and passengers and hands it to
     * the authenticator; the result is not observed here. With no card info, the request still
     * goes out with an empty form of payment, no price, and the email and phone.
     */
    public void submitPaymentAuthentication(@NonNull CartDTO cartDTO, @NonNull UserSessionManager sessionManager, @NonNull String email,
                                            @NonNull String phone) {
        CardAuthenticationRequest authenticationRequest = new CardAuthenticationRequest();
        FormOfPaymentDTO formOfPaymentDTO = new FormOfPaymentDTO();
        Price price = new Price();

        CreditCardInfo cardInfo = cartDTO.getCcInfo();
        if(cardInfo != null) {
            PaymentMethod paymentMethod = new PaymentMethod();
            PaymentCardResponseModel paymentCardResponseModel = new PaymentCardResponseModel();
            boolean isNewCc = cardInfo.isNewFormOfPayment();
            boolean isSavedOrEditCc = cardInfo.isSavedEditedFormOfPayment();
            // A signed-in user paying with a card that is not new uses the stored-card path. It
            // sends the form-of-payment id, the formatted card number, the CVV and the loyalty
            // member id, but no billing address or expiry.
            if(sessionManager.isUserSessionAvailable() && !isNewCc){
                // Only saved or edited cards also carry the card holder name. The CVV set here is
                // set again below with the same value.
                if(isSavedOrEditCc){
                    paymentCardResponseModel.setCardHolderName(buildCardHolderName(cardInfo));
                    paymentCardResponseModel.setCardVerificationValueNum(cardInfo.getCvv());
                }
                // The card type and form-of-payment id are passed to String.format as arguments of
                // the id pattern.
                paymentMethod.setFopId(String.format("", cardInfo.getCardType(), cardInfo.getFormOfPaymentId()));
                paymentCardResponseModel.setPaymentCardNum(DeltaAndroidUIUtils.formatCardNumber(cardInfo.getCardNo()));
                paymentCardResponseModel.setCardVerificationValueNum(cardInfo.getCvv());
                authenticationRequest.setLoyaltyMemberId(sessionManager.getUserSession().getSmNumber());
            } else {
                paymentCardResponseModel.setCardHolderName(buildCardHolderName(cardInfo));
                paymentCardResponseModel.setCardVerificationValueNum(cardInfo.getCvv());
                paymentCardResponseModel.setPaymentCardNum(cardInfo.getCardNo());
                BillingAddress billingAddress = buildBillingAddress(cardInfo);
                paymentCardResponseModel.setBillingAddress(billingAddress);
                // The same BillingAddress object is attached to both the card model and the
                // payment method.
                paymentMethod.setBillingAddress(billingAddress);
                paymentCardResponseModel.setExpirationMonthNum(cardInfo.getZeroPaddedCcExpMonth());
                paymentCardResponseModel.setExpirationYearNum(cardInfo.getCcExpYear());
            }
            // The card type code is set on both paths, after the branch.
            paymentCardResponseModel.setPaymentCardTypeCode(cardInfo.getCardType());
            paymentMethod.setPaymentCard(paymentCardResponseModel);

            formOfPaymentDTO.setPaymentMethod(paymentMethod);
            // The amount is the summed baggage prices of the cart passengers, in the card's
            // currency.
            price.setCurrencyEquivalentPriceAmt(buildCurrencyEquivalentAmount(cardInfo, cartDTO.getPassengers()));
            formOfPaymentDTO.setPrice(price);
        }
        authenticationRequest.setFormOfPaymentDTO(formOfPaymentDTO);
        authenticationRequest.setEmailAddress(email);
        authenticationRequest.setPhoneNumber(phone);

        requestExecutor.authenticate(authenticationRequest);
    }

    /**
     * Keeps passengers that have no infant association, or whose association type is
     * PASSENGER_WITH_INFANT. Any other association type is dropped. Example: an adult with an
     * infant is kept, while an entry with another type is removed, and order is preserved.
     */
    @NonNull
    public List<Passenger> filterInfantAssociations(List<Passenger> passengers) {
        List<Passenger> passengersWithoutInfants = new ArrayList<>();
        for(Passenger passenger : passengers){
            InfantAssociation infantAssociation = passenger.getInfantAssociationInfo();
            if(infantAssociation != null && infantAssociation.getPassengerType() != PassengerType.PASSENGER_WITH_INFANT){
                continue;
            }
            passengersWithoutInfants.add(passenger);
        }
        return passengersWithoutInfants;
    }

    /**
     * The attestation form is shown only when the response says data collection applies. When it
     * does not, and on any error, the dialog is dismissed and the upgrade flow continues, so
     * errors never stop check-in.
     */
    public void requestAttestation(AttestationApi attestationApi, List<Passenger> passengers, String originAirport, String bkReference) {
        view.showLoadingDialog();
        attestationApi.fetchAttestation(true, buildCybeDexRequest(passengers, originAirport, bkReference))
                .subscribe(new ResponseObserver<AttestationResponseModel>() {
                    @Override
                    public void onNext(@NonNull  AttestationResponseModel attestationResponse) {
                        view.dismissDialog();
                        if (attestationResponse.isDataCollectEligible()) {
                            view.showAttestationForm(attestationResponse);
                        } else {
                            view.doUpgradeFlow();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.dismissDialog();
                        view.doUpgradeFlow();
                    }
                });
    }

    /**
     * When data collection applies, the dialog is dismissed and the DorveVex screen is shown.
     * Otherwise, and on error, the view goes on to retrieve the baggage offer. Only the eligible
     * and error branches dismiss the dialog here.
     */
    public void requestDorveVex(DorveVexApi dorveVexApi, List<Passenger> passengers, String originAirport, String bkReference) {
        view.showLoadingDialog();
        dorveVexApi.fetchDorveVex(true, buildCybeDexRequest(passengers, originAirport, bkReference))
                .subscribe(new ResponseObserver<DorveVexResponseModel>() {
                    @Override
                    public void onNext(@NonNull DorveVexResponseModel contractTracingResponse) {
                        if (contractTracingResponse.isDataCollectEligible()) {
                            view.dismissDialog();
                            view.showDorveVexScreen(contractTracingResponse);
                        } else {
                            view.retrieveBaggageOffer();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.dismissDialog();
                        view.retrieveBaggageOffer();
                    }
                });
    }

    /**
     * Dismisses the loading dialog, then sends the upgrade request for the session and passengers.
     * PnrRetrieveResponseHandler handles the result with both of its flags false.
     */
    public void requestComplimentaryUpgrade(String checkInSessionId, List<Passenger> passengers, LoadingDialogCallbacks loadingDialogCallbacks) {
        loadingDialogCallbacks.dismissLoadingDialog();
        apiClient.executeRequest(new RetrieveComplimentaryUpgradeRequest(checkInSessionId, passengers),
                new PnrRetrieveResponseHandler(this, loadingDialogCallbacks, false, false));
    }

    /**
     * Looks up the PNR by confirmation number plus a passenger name, then updates the stored
     * refresh stamp. The stamp is written right after subscribing, without waiting for the lookup
     * result. The context is used only for the shared preferences.
     */
    public void fetchPnrByConfirmation(List<ProcessCheckinResponse> processCheckinResponses, String confirmationNumber, String travelBundleSessionId, io.reactivex.observers.DisposableSingleObserver<ResponseBody> defaultGetPnrSubscriber, Context context, RequestInfo requestInfo) {
        String firstName = null, lastName = null;
        // Responses are scanned in order and the loop stops at the first one with a fully named
        // passenger. If none is found, both names stay null and the request is built with null
        // names.
        for (ProcessCheckinResponse processCheckinResponse : processCheckinResponses) {
            List<Passenger> checkedInPassengers = CollectionUtils.filterList(passenger -> hasFirstAndLastName(passenger), processCheckinResponse.getPnrDTO().getPassengers());
            if (CollectionUtils.firstOptional(checkedInPassengers).isPresent()) {
                firstName = CollectionUtils.firstOptional(checkedInPassengers).get().getFirstName();
                lastName = CollectionUtils.firstOptional(checkedInPassengers).get().getLastName();
            }
            if (firstName != null && lastName != null)
                break;
        }
        GetPNRRequestDTO getPNRRequestDTO = GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(confirmationNumber,
                firstName, lastName);

        // When the feature toggle checked here is on, the request goes through PnrRequestBuilder
        // and the itinerary data source, reduced to a single result. Otherwise a GetPnrRequest is
        // sent through pnrService. Both paths report to the caller's subscriber.
        if (itineraryDataSource.getTogglesManager().isFeatureEnabled("")) {
            GetPnrByConfirmationRequest getPnrByConfirmationRequest =
                    new PnrRequestBuilder().buildPnrRequest(getPNRRequestDTO, requestInfo, travelBundleSessionId);
            itineraryDataSource.getPnrNotNeedingSessionViaRXSingle(getPnrByConfirmationRequest).singleOrError().subscribe(defaultGetPnrSubscriber);
        } else {
            GetPnrRequest getPnrRequest = new GetPnrRequest(getPNRRequestDTO, requestInfo, travelBundleSessionId);
            pnrService.getPnr(getPnrRequest).subscribe(defaultGetPnrSubscriber);
        }


        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.updatePnrRefreshStamp(confirmationNumber);
        // commit2 saves the refresh stamp written for this confirmation number.
        sharedPreferenceManager.commit2();
    }

    /**
     * Observer for the OCI bag-information call. Both real responses and parsed network errors
     * reach the view through notifySuccess, so the view's onSuccess must check the response for
     * error fields.
     */
    ResponseObserver<ResponseBody> createOciObserver(LoadingDialogCallbacks loadingDialogCallbacks) {
        return new ResponseObserver<ResponseBody>() {

            @Override
            public void onError(Throwable e) {
                // This uses NetworkErrorParser, not the NetworkErrorResolver used by the bag-offer
                // observers.
                Optional<NetworkError> networkError = NetworkErrorParser.resolve(e);

                if (networkError.isPresent()) {
                    // The error response starts from the throwable's message. applyErrorStatus
                    // then pulls the OCI status out of that message so it can be copied onto the
                    // OCIResponse.
                    ErrorResponse errorResponse = new ErrorResponse(e.getMessage());
                    applyErrorStatus( errorResponse, e);
                    OCIResponse errorOciResponse = new OCIResponse();
                    errorOciResponse.setErrorMessage(networkError.get().getErrorMessage(null));
                    errorOciResponse.setErrorHeader(networkError.get().getErrorTitle(null));
                    errorOciResponse.setErrorCode(networkError.get().getErrorCode());
                    errorOciResponse.setStatus(errorResponse.getStatus());
                    notifySuccess(errorOciResponse);
                    // After notifying the view, the callbacks' loading dialog is shown. The same
                    // step follows a normal response in onNext.
                    loadingDialogCallbacks.showLoadingDialog();
                } else {
                    // An error that cannot be parsed dismisses the view's dialog and shows the
                    // generic 301 dialog instead of passing a response on.
                    view.dismissDialog();
                    view.showErrorDialog("", "", 301);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // A body that parses to null is replaced by an OCIResponse carrying the
                    // default error, so the view always receives an object. If the body cannot be
                    // read, the IOException is only logged and the view is not notified.
                    OCIResponse ociResponse = JSONResponseFactory.parseOCIResponse(responseBody.string());
                    if (ociResponse == null) {
                        ociResponse = new OCIResponse();
                        ociResponse.setDefaultError();
                    }
                    notifySuccess(ociResponse);
                    loadingDialogCallbacks.showLoadingDialog();
                } catch (IOException e) {
                    ErrorLogger.logError(logTag, e);
                }
            }

        };
    }

    /**
     * The single route by which OCI results reach the view, whether they hold data or were built
     * from an error.
     */
    public void notifySuccess(OCIResponse ociResponse) {
        view.onSuccess(ociResponse);
    }

}
