/*
 * Drives the check-in screens: it filters and rebuilds PNR passengers, fetches and submits baggage
 * offers, builds a card authentication request for bag payment, and starts PNR validation, upgrade
 * and passenger data-collection requests. Each async call shows progress on a view, and a
 * SimpleObserver or request listener later dismisses it and then navigates, shows results or shows
 * an error. The one piece of state kept between calls is bagOfferInfo, written by the
 * retrieve-offer observer and read through getBagOfferInfo. Successful retrieve and process
 * responses also push bag statuses into the CheckInManager singleton. The class serves as its own
 * PassengerBuilder whenever it hands passenger lists to PassengerFactory.
 */
package com.cynorix.mobile.android.checkin.presenter;

import com.cynorix.apiclient.SpiceAPIClient;
import com.cynorix.apiclient.ValidatePnrRequest;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.network.errors.ErrorConverter;
import com.cynorix.mobile.android.basemodule.network.errors.NetworkErrorConverter;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.SimpleObserver;
import com.cynorix.mobile.android.checkin.CheckInOmniture;
import com.cynorix.mobile.android.checkin.CheckInPolarisHelper;
import com.cynorix.mobile.android.checkin.GetUpgradeEligibilityInfoRequest;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.checkin.complimentaryupgrade.request.RetrieveComplimentaryUpgradeRequest;
import com.cynorix.mobile.android.checkin.handler.CheckInRequestListener;
import com.cynorix.mobile.android.checkin.handler.ValidatePNRHandler;
import com.cynorix.mobile.android.checkin.handler.ValidatePNRRequestListener;
import com.cynorix.mobile.android.checkin.view.CheckInPolarisView;
import com.cynorix.mobile.android.checkin.view.CheckInRequestView;
import com.cynorix.mobile.android.cybedex.model.AttestationResponseModel;
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexBookingReference;
import com.cynorix.mobile.android.cybedex.model.CybeDexOriginAirport;
import com.cynorix.mobile.android.cybedex.model.CybeDexPassengerModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest;
import com.cynorix.mobile.android.cybedex.service.AttestationService;
import com.cynorix.mobile.android.cybedex.service.DorveVexService;
import com.cynorix.mobile.android.login.core.SessionManager;
import com.cynorix.mobile.android.payment.CreditCardInfo;
import app.payments.auth.ThreeDsAuthenticator;
import com.cynorix.mobile.android.payment.emv3ds.model.BillingAddress;
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest;
import com.cynorix.mobile.android.payment.emv3ds.model.CardHolderName;
import com.cynorix.mobile.android.payment.emv3ds.model.CurrencyEquivalentPriceAmt;
import com.cynorix.mobile.android.payment.emv3ds.model.FormOfPaymentDTO;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentCard;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentMethod;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.android.mirivik.models.InfantAssociation;
import com.cynorix.mobile.android.mirivik.models.InfantInArms;
import com.cynorix.mobile.android.mirivik.models.PassengerBuilder;
import com.cynorix.mobile.android.mirivik.models.PassengerType;
import com.cynorix.mobile.android.mirivik.models.factory.PassengerFactory;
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
import com.cynorix.mobile.services.bean.checkin.CheckinBaggage;
import com.cynorix.mobile.services.bean.checkin.OCIRequestDTO;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;
import com.cynorix.mobile.services.bean.checkin.PassengerEligible;
import com.cynorix.mobile.services.bean.checkin.ProcessCheckinResponse;
import com.cynorix.mobile.services.bean.checkin.RetrieveBaggageInfoResponse;
import com.cynorix.mobile.services.bean.checkin.RetrievePnrResponse;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.services.bean.profile.AddressProfile;
import com.cynorix.mobile.services.manager.BaggageServiceManager;
import com.cynorix.mobile.services.manager.BagsCheckinManager;
import com.google.common.util.concurrent.AtomicDouble;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PassengerBuilder so that PassengerFactory calls in this class can pass this presenter
 * for cloning passengers and building infant passengers.
 */
public class CheckInPolarisPresenter implements PassengerBuilder<Passenger> {
    private static final String TAG = CheckInPolarisPresenter.class.getSimpleName();
    /**
     * Dialog code passed to the view with baggage errors; the process-offer observer passes this
     * value plus one (302) when the server returned an error message to display.
     */
    private static final int RETRIEVE_BAGGAGE_INFO_NAV = 301;
    /**
     * Null until the retrieve-offer observer receives a response with a bag offer info body;
     * replaced on each such response.
     */
    private RetrieveBagOfferInfo bagOfferInfo;
    private final CheckInPolarisView view;
    private CheckInOmniture checkInOmniture;
    private SpiceAPIClient spiceAPIClient;
    private BagsCheckinManager bagsCheckinManager;
    private ThreeDsAuthenticator paymentAuthenticationManager;
    private BaggageServiceManager baggageServiceManager;

    public CheckInPolarisPresenter(CheckInPolarisView view, CheckInOmniture checkInOmniture,
                                   SpiceAPIClient spiceAPIClient, BagsCheckinManager bagsCheckinManager,
                                   ThreeDsAuthenticator paymentAuthenticationManager,
                                   BaggageServiceManager baggageServiceManager) {
        this.view = view;
        this.checkInOmniture = checkInOmniture;
        this.spiceAPIClient = spiceAPIClient;
        this.bagsCheckinManager = bagsCheckinManager;
        this.paymentAuthenticationManager = paymentAuthenticationManager;
        this.baggageServiceManager = baggageServiceManager;
    }

    /**
     * Returns the passenger whose number is smallest in String.compareTo order, so numbers are
     * compared character by character rather than as integers. On a tie the earlier passenger is
     * kept. The list must not be empty, because get(0) runs before the loop.
     */
    public Passenger getPassengerWithMinimumPassengerNumber(List<Passenger> passengers) {
        Passenger minimumNumberPassenger = passengers.get(0);
        for (Passenger passenger : passengers) {
            if (passenger.getPassengerNumber().compareTo(minimumNumberPassenger.getPassengerNumber()) < 0) {
                minimumNumberPassenger = passenger;
            }
        }
        return minimumNumberPassenger;
    }

    /**
     * Chooses one of two fixed tracking labels depending on whether the banner is in its
     * miles-and-money form, then passes it to omniture.
     */
    public void trackAmexBanner(boolean isMilesMoney) {
        String omnitureTag;
        if (isMilesMoney) {
            omnitureTag = "select baggage-amex banner-milesmoney";
        } else {
            omnitureTag = "select baggage-amex banner-money";
        }
        checkInOmniture.trackAmexBanner(omnitureTag);
    }

    /**
     * Estimates the baggage total as the first baggage entry's total multiplied by the passenger
     * count from the OCI response's PNR, not from the passengers argument. Example: a total of
     * "35.0" with 3 PNR passengers gives 105.0, sent as "105.0". With no baggage list, or an empty
     * one, "0.0" is sent. The last argument is always "0".
     */
    public void isEligibleForAmexPromo(AmexEligibilityPresenter amexPresenter, List<Passenger> passengers,
                                        OCIResponse ociResponse,
                                        List<RetrieveBaggageInfoResponse> retrieveBaggageInfoResponseList,
                                       String eligiblePassengersNames,
                                       String noBagsPassengerNames) {
        Passenger minPassenger = getPassengerWithMinimumPassengerNumber(passengers);
        int passengersSize = ociResponse.getRetrievePnrResponse().getPnrDTO().getPassengers().size();
        double baggagePrice = 0;
        if(retrieveBaggageInfoResponseList != null) {
            ArrayList<CheckinBaggage> checkinBaggageArrayList =
                    retrieveBaggageInfoResponseList.get(0).getCheckinBaggages();
            if (checkinBaggageArrayList != null && !checkinBaggageArrayList.isEmpty()) {
                baggagePrice = (Double.valueOf(checkinBaggageArrayList.get(0).getBaggagePrice().getTotal())) * passengersSize;
            }
        }
        amexPresenter.isEligibleForAmexPromo(minPassenger, eligiblePassengersNames, noBagsPassengerNames,
                String.valueOf(baggagePrice), "0");
    }

    /**
     * A null PNR response sends the user home instead of into the upgrade flow.
     */
    public void startUpgradeFlow(GetPNRResponse response) {
        if (response == null) {
            view.navigateToHome();
        } else {
            view.startUpgradeFlow(response);
        }
    }

    /**
     * Returns true only when at least one passenger was dropped for failed eligibility. Returns
     * false when the PNR or its passenger list is null or empty.
     */
    public boolean parseCheckinEligiblePassengers(RetrievePnrResponse retrievePnrResponse) {
        PnrDTO pnrDTO = retrievePnrResponse.getPnrDTO();
        if (pnrDTO != null && !InputValidator.isNullOrEmpty(pnrDTO.getPassengers())) {
            ArrayList<PassengerEligible> passengerEligibilityList = retrievePnrResponse.getPassengerEligibiltyList();
            ArrayList<PassengerEligible> infantPassengerEligibilityList =
                retrievePnrResponse.getInfantPassengerEligibilityList();
            // Infant eligibility entries are appended in place to the response's own adult
            // eligibility list, so both kinds are matched in one pass; calling this again on the
            // same response appends them again.
            if(infantPassengerEligibilityList != null) {
                passengerEligibilityList.addAll(infantPassengerEligibilityList);
            }
            ArrayList<Passenger> passengerArrayList = retrievePnrResponse.getPnrDTO().getPassengers();
            // Passengers are rebuilt through PassengerFactory, with this presenter as the builder,
            // before filtering, so the PNR ends up with the factory's list and not the original
            // objects.
            ArrayList<Passenger> dtoPassengers = new PassengerFactory().getPassengers(passengerArrayList, this);
            boolean passengerEligiblePartialTrip = false;
            if (!InputValidator.isNullOrEmpty(passengerEligibilityList)) {
                for (int i = 0; i < passengerEligibilityList.size(); i++) {
                    PassengerEligible passengerEligible = passengerEligibilityList.get(i);
                    for (int j = 0; j < dtoPassengers.size(); j++) {
                        Passenger passengerDTO = dtoPassengers.get(j);
                        // Drops a passenger only when its eligibility entry reports failure;
                        // passenger numbers are matched case-insensitively.
                        if (!passengerEligible.isSuccessful() && passengerEligible.getPassengerNumber()
                                .equalsIgnoreCase(passengerDTO.getPassengerNumber())) {
                            dtoPassengers.remove(j);
                            passengerEligiblePartialTrip = true;
                        }
                    }
                }
                // The filtered list is written back only when eligibility entries exist; otherwise
                // the PNR keeps its original passenger list.
                pnrDTO.setPassengers(dtoPassengers);
            }
            return passengerEligiblePartialTrip;
        }

        return false;
    }

    @Override
    public Passenger getClonedPassenger(Passenger passenger) {
        // Called back by PassengerFactory; the cast is required because clone() returns Object.
        return (Passenger) passenger.clone();
    }

    @Override
    public Passenger getInfantPassenger(InfantInArms infant, Passenger owner) {
        return new Passenger(infant, owner);
    }

    /**
     * With showUpgrade, asks the bag-offer service for offers for the passengers' identifiers,
     * shows loading on the main view, and sends the result to the offer observer. Otherwise it
     * sends an OCI request to the bags-info service, reports progress on the supplied request
     * view, and sends the raw body to the OCI observer, which completes that request view.
     */
    public void retrieveBagInfo(String flowTransactionId, List<Passenger> eligibleOCIPassengers, CheckInRequestView checkInRequestView, boolean showUpgrade) {
        if(showUpgrade) {
            RetrieveBagOfferRequest retrieveBagOfferRequest = new RetrieveBagOfferRequest();
            List<String> passengersIdentifier = CollectionUtilities.map(
                    CheckInPolarisHelper::getPassengerIdentifier, eligibleOCIPassengers);
            retrieveBagOfferRequest.setBaggageInfo(new RetrieveBagRequestInfo(flowTransactionId, passengersIdentifier));
            view.showLoadingDialog();
            bagsCheckinManager.retrieveBaggageOffer(retrieveBagOfferRequest).subscribe(getBaggageInfoResponseObserver());
        } else {
            OCIRequestDTO ociRequestDTO = new OCIRequestDTO();
            ociRequestDTO.setTransactionId(flowTransactionId);
            ociRequestDTO.setPassengers(eligibleOCIPassengers);
            checkInRequestView.promptTheUserTheRequestIsInProgress();
            baggageServiceManager.getBagsInfo(ociRequestDTO).subscribe(getBagsInfoResponseObserver(checkInRequestView));
        }
    }

    /**
     * Submits the selected bags with a payment reference for a paid offer; the overload below
     * sends the same request without one. Both share the process-offer observer.
     */
    public void processBagInfo(String transactionId, String paymentReferenceId, List<BagPassenger> passengers) {
        ProcessBagOfferRequest processBagOfferRequest = new ProcessBagOfferRequest();
        ProcessBagOfferRequestInfo processBagOfferRequestInfo = new ProcessBagOfferRequestInfo(transactionId, passengers);
        processBagOfferRequestInfo.setPaymentReferenceId(paymentReferenceId);
        processBagOfferRequest.setBagOfferInfo(processBagOfferRequestInfo);
        view.showLoadingDialog();
        bagsCheckinManager.processBaggageOffer(processBagOfferRequest).subscribe(getProcessBagOfferResponseObserver());
    }

    public void processBagInfo(String transactionId, List<BagPassenger> passengers) {
        ProcessBagOfferRequest processBagOfferRequest = new ProcessBagOfferRequest();
        ProcessBagOfferRequestInfo processBagOfferRequestInfo = new ProcessBagOfferRequestInfo(transactionId, passengers);
        processBagOfferRequest.setBagOfferInfo(processBagOfferRequestInfo);
        view.showLoadingDialog();
        bagsCheckinManager.processBaggageOffer(processBagOfferRequest).subscribe(getProcessBagOfferResponseObserver());
    }

    private SimpleObserver<RetrieveBagOfferResponse> getBaggageInfoResponseObserver() {
        return new SimpleObserver<RetrieveBagOfferResponse>() {
            @Override
            public void onNext(RetrieveBagOfferResponse retrieveBagOfferResponse) {
                // An offer counts as valid only when the response, its body and its bag offer info
                // are all present; anything else shows the generic retrieve error.
                if (retrieveBagOfferResponse != null && retrieveBagOfferResponse.getResponseBody() != null
                        && retrieveBagOfferResponse.getResponseBody().getBagOfferInfo() != null) {
                    bagOfferInfo = retrieveBagOfferResponse.getResponseBody().getBagOfferInfo();
                    // Without the Amex banner, the main UI is built and the dialog stays up unless
                    // the eFirst case applies, which jumps straight to bag selection. With the
                    // banner visible, bag selection always opens.
                    if (!view.isAmexBannerVisible()) {
                        view.setUpMainUI();
                        if (view.isEFirst()) {
                            view.dismissDialog();
                            view.navigateToBagsSelection();
                        }
                    } else {
                        view.dismissDialog();
                        view.navigateToBagsSelection();
                    }
                    // Bag statuses are stored after navigation has been triggered, for both
                    // branches above.
                    CheckInManager.getInstance().putAllBagStatuses(CheckInPolarisHelper.createBagStatusMap(retrieveBagOfferResponse));
                } else {
                    view.dismissDialog();
                    view.showErrorDialog("", "", RETRIEVE_BAGGAGE_INFO_NAV);
                }
            }

            @Override
            public void onError(Throwable error) {
                // The dialog is dismissed first so any error UI is not hidden behind the loading
                // indicator.
                view.dismissDialog();
                Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(error);
                if (networkError.isPresent()) {
                    view.showNetworkError(networkError.get(), RETRIEVE_BAGGAGE_INFO_NAV);
                } else {
                    view.showErrorDialog("", "", RETRIEVE_BAGGAGE_INFO_NAV);
                }
            }
        };
    }

    private SimpleObserver<ResponseBody> getBagsInfoResponseObserver(CheckInRequestView checkInRequestView) {
        return new SimpleObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body can be read only once. On IOException, the failure is tracked,
                    // and the view receives an OCIResponse carrying the default error.
                    OCIResponse ociResponse = JSONResponseFactory.parseOCIResponse(responseBody.string());
                    // A body that parses to null is turned into an OCIResponse carrying the
                    // default error, so the view always gets an OCIResponse.
                    if (ociResponse == null) {
                        ociResponse = new OCIResponse();
                        ociResponse.setDefaultError();
                    }
                    handleOnSuccess(ociResponse);
                    checkInRequestView.onRequestComplete();
                } catch (IOException e) {
                    CrashTracker.trackStackTrace(TAG, e);
                    OCIResponse errorResponse = new OCIResponse();
                    errorResponse.setDefaultError();
                    handleOnSuccess(errorResponse);
                    checkInRequestView.onRequestComplete();
                }
            }

            @Override
            public void onError(Throwable error) {
                // A recognised network error is repackaged as an OCIResponse carrying the error
                // message, title, code and status. It is passed through handleOnSuccess, so the
                // view handles it as a normal response with error fields.
                Optional<NetworkError> networkError = ErrorConverter.getNetworkError(error);
                if (networkError.isPresent()) {
                    ErrorResponse errorResponse = new ErrorResponse(error.getMessage());
                    setStatus(errorResponse, error);

                    OCIResponse ociResponse = new OCIResponse();
                    ociResponse.setErrorMessage(networkError.get().getErrorMessage(null));
                    ociResponse.setErrorHeader(networkError.get().getErrorTitle(null));
                    ociResponse.setErrorCode(networkError.get().getErrorCode());
                    ociResponse.setStatus(errorResponse.getStatus());
                    handleOnSuccess(ociResponse);
                    checkInRequestView.onRequestComplete();
                } else {
                    // Unrecognised errors set the IO-exception flag on the main view and show a
                    // blank error dialog. onRequestComplete is not called on this path.
                    setHasIOException();
                    checkInRequestView.showErrorDialog("", "");
                }
            }
        };
    }

    /**
     * Expects the error message to be JSON with an ociResponse object holding a status string. If
     * it is not, the status is left unset and both the parse failure and the original error are
     * logged.
     */
    private void setStatus(ErrorResponse errorResponse, Throwable error) {
        try {
            errorResponse.setStatus(new JSONObject(error.getMessage()).getJSONObject("ociResponse").getString("status"));
        } catch (JSONException e) {
            DLog.e(TAG, e);
            CrashTracker.trackStackTrace(TAG, error);
        }
    }

    private SimpleObserver<ProcessBagOfferResponse> getProcessBagOfferResponseObserver() {
        return new SimpleObserver<ProcessBagOfferResponse>() {
            @Override
            public void onNext(ProcessBagOfferResponse processBagOfferResponse) {
                // Any status other than "SUCCESS", compared case-insensitively, is a failure. The
                // message comes from the first process-offer entry's error infos; if there are
                // none, or no entries at all, the generic dialog is shown.
                super.onNext(processBagOfferResponse);
                view.dismissDialog();
                if (!"SUCCESS".equalsIgnoreCase(processBagOfferResponse.getResponseBody().getStatus())) {
                    Optional<ProcessOfferResponse> processOfferResponse = CollectionUtilities.firstElement(processBagOfferResponse.getResponseBody().getProcessOfferResponse());
                    if (processOfferResponse.isPresent()) {
                        Optional<ProcessBagErrorInfo> errors = Optional.fromNullable(processOfferResponse.get().getErrorInfos());
                        if (errors.isPresent()) {
                            // Uses code 302 rather than 301, so the view can handle a
                            // server-supplied message separately.
                            view.showErrorDialog("", errors.get().getErrorInfoResponseBody().getErrorInfoResponse().getMessage(), RETRIEVE_BAGGAGE_INFO_NAV + 1);
                        } else {
                            view.showErrorDialog("", "", RETRIEVE_BAGGAGE_INFO_NAV);
                        }
                    } else {
                        view.showErrorDialog("", "", RETRIEVE_BAGGAGE_INFO_NAV);
                    }
                } else {
                    // On success, bag statuses are stored before the confirmation or disclaimer is
                    // shown.
                    CheckInManager.getInstance().putAllBagStatuses(CheckInPolarisHelper.createBagStatusMap(processBagOfferResponse));
                    view.showConfirmationOrBaggageDisclaimer(processBagOfferResponse);
                }
            }

            @Override
            public void onError(Throwable error) {
                // The superclass callback runs first, then the dialog is dismissed; errors are
                // shown the same way as for retrieving offers.
                super.onError(error);
                view.dismissDialog();
                Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(error);
                if (networkError.isPresent()) {
                    view.showNetworkError(networkError.get(), RETRIEVE_BAGGAGE_INFO_NAV);
                } else {
                    view.showErrorDialog("", "", RETRIEVE_BAGGAGE_INFO_NAV);
                }
            }
        };
    }

    /**
     * Progress is shown before the request is sent. The response goes to a listener that holds
     * both this presenter and the handler.
     */
    public void validatePnr(String lastName, String confirmationNumber, ValidatePNRHandler validatePNRHandler) {
        validatePNRHandler.promptTheUserTheRequestIsInProgress();
        spiceAPIClient.executeRequest(new ValidatePnrRequest(lastName, confirmationNumber), new ValidatePNRRequestListener(this, validatePNRHandler));
    }

    public void getComplimentaryUpgrade(String transactionId, List<Passenger> eligibleOCIPassengers, CheckInRequestView checkInRequestView) {
        checkInRequestView.promptTheUserTheRequestIsInProgress();
        spiceAPIClient.executeRequest(new RetrieveComplimentaryUpgradeRequest(transactionId, eligibleOCIPassengers), new CheckInRequestListener(this, checkInRequestView));
    }

    /**
     * When the passengers are not eligible, no request is sent; progress is still prompted and
     * then completed at once, so the view sees the same call order either way.
     */
    public void retrieveEFirstEligibility(String transactionId, List<Passenger> eligiblePassengers, boolean isEFirstEligible, CheckInRequestView checkInRequestView) {
        OCIRequestDTO ociRequestDTO = new OCIRequestDTO();
        ociRequestDTO.setTransactionId(transactionId);
        ociRequestDTO.setPassengers(eligiblePassengers);
        checkInRequestView.promptTheUserTheRequestIsInProgress();
        if (isEFirstEligible) {
            spiceAPIClient.executeRequest(new GetUpgradeEligibilityInfoRequest(ociRequestDTO), new CheckInRequestListener(this, checkInRequestView));
        } else {
            checkInRequestView.onRequestComplete();
        }
    }

    /**
     * Keeps passengers with no infant association, plus those whose association type is
     * PASSENGER_WITH_INFANT. Any other association type, such as an infant's, is excluded.
     */
    public List<Passenger> getAdultPassengers(List<Passenger> eligibleOCIPassengers) {
        List<Passenger> adultPassengers = new ArrayList<>();
        for (Passenger passenger : eligibleOCIPassengers) {
            InfantAssociation infantAssociationInfo = passenger.getInfantAssociationInfo();
            // True when an association exists and its type is anything other than
            // PASSENGER_WITH_INFANT.
            boolean isNeitherAdultNorInfant =
                    infantAssociationInfo != null && infantAssociationInfo.getPassengerType() != PassengerType.PASSENGER_WITH_INFANT;
            if (infantAssociationInfo == null || !isNeitherAdultNorInfant) {
                adultPassengers.add(passenger);
            }
        }
        return adultPassengers;
    }

    /**
     * Replaces each response's PNR passengers with the PassengerFactory rebuild, using this
     * presenter as the builder. Every response must carry a PNR.
     */
    public void updateProcessCheckInResponse(List<ProcessCheckinResponse> processCheckinResponse) {
        for (ProcessCheckinResponse response : processCheckinResponse) {
            PnrDTO pnrDTO = response.getPnrDTO();
            pnrDTO.setPassengers(new PassengerFactory().getPassengers(pnrDTO.getPassengers(), this));
        }
    }

    /**
     * Used by both OCI observer paths, success and converted network error, to hand the response
     * to the view.
     */
    public void handleOnSuccess(OCIResponse ociResponse) {
        view.onSuccess(ociResponse);
    }

    public void setHasIOException() {
        view.onFailureSetHasIOException(true);
    }

    public RetrieveBagOfferInfo getBagOfferInfo() {
        return bagOfferInfo;
    }

    /**
     * Builds a card authentication request from the cart's card and hands it to the authenticator.
     * With no card info, the request carries an empty form of payment with no method or price.
     */
    public void bagsPaymentAuthentication(CartDTO processBagOfferCart, SessionManager sessionManager) {
        CardAuthenticationRequest cardAuthenticationRequest = new CardAuthenticationRequest();
        FormOfPaymentDTO formOfPaymentDTO = new FormOfPaymentDTO();
        Price price = new Price();
        CreditCardInfo creditCardInfo = processBagOfferCart.getCcInfo();

        if (creditCardInfo != null) {
            PaymentMethod paymentMethod = new PaymentMethod();
            PaymentCard paymentCard = new PaymentCard();
            boolean newFormOfPayment = creditCardInfo.isNewFormOfPayment();
            boolean isModifiedCreditCard = creditCardInfo.isSavedEditedFormOfPayment();

            // Guests and new cards send the full card: holder name, CVV, number, expiry with a
            // zero-padded month, and a billing address set on both the card and the payment
            // method.
            if ((!sessionManager.isUserSessionAvailable()) || newFormOfPayment) {
                paymentCard.setCardHolderName(getCardHolderNameFromCreditCardInfo(creditCardInfo));
                paymentCard.setCardVerificationValueNum(creditCardInfo.getCvv());
                paymentCard.setPaymentCardNum(creditCardInfo.getCardNo());
                BillingAddress billingAddress = getBillingAddressFromCreditCardInfo(creditCardInfo);
                paymentCard.setBillingAddress(billingAddress);
                paymentMethod.setBillingAddress(billingAddress);
                paymentCard.setExpirationMonthNum(creditCardInfo.getZeroPaddedCcExpMonth());
                paymentCard.setExpirationYearNum(creditCardInfo.getCcExpYear());
            } else {
                // For a saved card, only an edited one adds the holder name. The card is
                // referenced by an id made of type and stored id, so type "X" with id "7" gives
                // "X_7". The number is masked except its last four digits, and the session's
                // member number is attached.
                if (isModifiedCreditCard){
                    paymentCard.setCardHolderName(getCardHolderNameFromCreditCardInfo(creditCardInfo));
                    paymentCard.setCardVerificationValueNum(creditCardInfo.getCvv());
                }
                paymentMethod.setFopId(String.format("%s_%s",
                        creditCardInfo.getCardType(), creditCardInfo.getFormOfPaymentId()));
                paymentCard.setPaymentCardNum(DeltaAndroidUIUtils.maskNumberExceptLastFourDigits(creditCardInfo.getCardNo()));
                paymentCard.setCardVerificationValueNum(creditCardInfo.getCvv());
                cardAuthenticationRequest.setLoyaltyMemberId(sessionManager.getUserSession().getSmNumber());
            }

            // The card type and price are added for both kinds of card, and the price is taken
            // from the cart's passengers.
            paymentCard.setPaymentCardTypeCode(creditCardInfo.getCardType());
            paymentMethod.setPaymentCard(paymentCard);
            formOfPaymentDTO.setPaymentMethod(paymentMethod);
            price.setCurrencyEquivalentPriceAmt(getBagsEquivalentPriceAmt(creditCardInfo, processBagOfferCart.getPassengers()));
            formOfPaymentDTO.setPrice(price);
        }
        cardAuthenticationRequest.setFormOfPaymentDTO(formOfPaymentDTO);
        this.paymentAuthenticationManager.authenticate(cardAuthenticationRequest);
    }

    /**
     * Fills fixed address profile lines: 1 for the street, 4 for the city, 7 for the subdivision,
     * 8 for the country and 9 for the postal code. Without a profile, an empty address is
     * returned.
     */
    private BillingAddress getBillingAddressFromCreditCardInfo(CreditCardInfo creditCardInfo) {
        BillingAddress billingAddress = new BillingAddress();
        AddressProfile addressProfile = creditCardInfo.getAddressProfile();

        if(addressProfile != null) {
            billingAddress.setAddressLine1Text(addressProfile.getAddressLine1());
            billingAddress.setCityLocalityName(addressProfile.getAddressLine4());
            billingAddress.setCountryCode(addressProfile.getAddressLine8());
            billingAddress.setCountrySubdivisionCode(addressProfile.getAddressLine7());
            billingAddress.setPostalCode(addressProfile.getAddressLine9());
        }

        return billingAddress;
    }

    private CardHolderName getCardHolderNameFromCreditCardInfo(CreditCardInfo creditCardInfo) {
        CardHolderName cardHolderName = new CardHolderName();
        cardHolderName.setFirstName(creditCardInfo.getFirstName());
        cardHolderName.setLastName(creditCardInfo.getLastName());
        return cardHolderName;
    }

    /**
     * The amount is the sum of the passengers' bag prices, in the card's currency.
     */
    private CurrencyEquivalentPriceAmt getBagsEquivalentPriceAmt(CreditCardInfo creditCardInfo, List<Passenger> bagPassengers) {
        CurrencyEquivalentPriceAmt currencyEquivalentPriceAmt = new CurrencyEquivalentPriceAmt();
        currencyEquivalentPriceAmt.setCurrencyCode(creditCardInfo.getCurrency());
        currencyEquivalentPriceAmt.setCurrencyAmt(getBagsTotalPriceAmount(bagPassengers));
        return currencyEquivalentPriceAmt;
    }

    private float getBagsTotalPriceAmount(List<Passenger> bagPassengers) {
        // AtomicDouble gives the lambda a mutable total, since a local double captured by the
        // lambda could not be reassigned.
        final AtomicDouble totalPrice = new AtomicDouble();
        CollectionUtilities.each(passenger -> {
            BagInfo bagInfo1 = passenger.getBagInfo();
            // Skips bag prices that are null, empty or the text "null". Example: "30", "null" and
            // "45.5" add up to 75.5. Any other non-numeric price throws NumberFormatException from
            // Double.valueOf.
            if (bagInfo1 != null && !StringUtils.isNullOrEmpty(bagInfo1.getBaggagePrice())
                    && !"null".equalsIgnoreCase(bagInfo1.getBaggagePrice())) {
                totalPrice.getAndAdd(Double.valueOf(bagInfo1.getBaggagePrice()));
            }
        }, bagPassengers);
        // The double total is narrowed to float for the request's amount field.
        return totalPrice.floatValue();
    }

    /**
     * Shows the data-collection screen when the response says the passengers are eligible, and the
     * bags screen otherwise. Any failure shows an error dialog, built from a blank NetworkError if
     * the error cannot be converted.
     */
    public  void getDorveVexInfo(DorveVexService service, List<Passenger> paxs, String authority, String pnr) {
        view.showLoadingDialog();
        service.getDorveVexInfo(true, getCybeDexRequest(paxs, authority, pnr))
                .subscribe(new SimpleObserver<DorveVexResponseModel>() {
            @Override
            public void onNext(DorveVexResponseModel dorveVexResponseModel) {
                view.dismissDialog();
                if (dorveVexResponseModel.isDataCollectEligible()) {
                    view.showDorveVexScreen(dorveVexResponseModel);
                } else {
                    view.showBagsScreen();
                }
            }

            @Override
            public void onError(Throwable error) {
                view.dismissDialog();
                Optional<NetworkError> networkError = ErrorConverter.getNetworkError(error);
                NetworkError errorDetail = networkError.isPresent() ? networkError.get() : new NetworkError();
                view.showErrorDialog(errorDetail);
            }
        });
    }

    /**
     * Unlike the check above, a failure here does not block: an error dismisses the dialog and
     * continues to the upgrade flow, just as an ineligible response does.
     */
    public  void getAttestationInfo(AttestationService service, List<Passenger> paxs, String authority, String pnr) {
        view.showLoadingDialog();
        service.getAttestationInfo(true, getCybeDexRequest(paxs, authority, pnr))
                .subscribe(new SimpleObserver<AttestationResponseModel>() {
            @Override
            public void onNext(AttestationResponseModel attestationResponseModel) {
                view.dismissDialog();
                if (attestationResponseModel.isDataCollectEligible()) {
                    view.showAttestationForm(attestationResponseModel);
                } else {
                    view.doUpgradeFlow();
                }
            }

            @Override
            public void onError(Throwable error) {
                view.dismissDialog();
                view.doUpgradeFlow();
            }
        });
    }

    /**
     * Builds one passenger model per passenger, carrying the id, names and infant flag, in list
     * order. The authority is sent as the origin airport code and the pnr as the booking reference
     * id.
     */
    private CybeDexRequest getCybeDexRequest(List<Passenger> paxs, String authority, String pnr) {
        CybeDexRequest cybeDexRequest = new CybeDexRequest();

        final List<CybeDexPassengerModel> cybeDexPassengers = new ArrayList<>();
        CollectionUtilities.each(passenger -> {
            CybeDexPassengerModel cybeDexPassenger = new CybeDexPassengerModel();
            cybeDexPassenger.setCustomerId(passenger.getId());
            cybeDexPassenger.setGivenNames(passenger.getFirstName());
            cybeDexPassenger.setSurname(passenger.getLastName());
            cybeDexPassenger.setInfant(passenger.isInfantPassenger());
            cybeDexPassengers.add(cybeDexPassenger);
        }, paxs);
        cybeDexRequest.setPassengers(cybeDexPassengers);

        CybeDexOriginAirport cybeDexOriginAirport = new CybeDexOriginAirport();
        cybeDexOriginAirport.setCode(authority);
        cybeDexRequest.setOriginAirport(cybeDexOriginAirport);

        CybeDexBookingReference cybeDexBookingReference = new CybeDexBookingReference();
        cybeDexBookingReference.setId(pnr);
        cybeDexRequest.setBookingReference(cybeDexBookingReference);

        return cybeDexRequest;
    }
}
