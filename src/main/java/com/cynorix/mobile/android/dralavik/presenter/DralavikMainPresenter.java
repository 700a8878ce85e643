/*
 * Drives the dralavik screens: each public method either picks the screen for DralavikMainView
 * from the held lists and session alone, or shows a loading indicator, subscribes to a
 * DralavikManager call and lets a dedicated observer dismiss the indicator and route the result to
 * a screen or error message. The account and manually added edoc lists and the passenger model are
 * shared state: setDocumentModels replaces them and the secondary manual lookups append to the
 * manual list. A manual add runs in two steps: retrieveEdocByDocumentNumber looks the document up
 * and tells DralavikAddDocumentView which credential entry to show, then a redemption code, name
 * or loyalty lookup adds the found edoc and returns to the list screen.
 */
package com.cynorix.mobile.android.dralavik.presenter;

import android.content.Context;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.network.errors.NetworkErrorConverter;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.SimpleObserver;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.dralavik.DralavikOmniture;
import com.cynorix.mobile.android.dralavik.view.DralavikAddDocumentView;
import com.cynorix.mobile.android.dralavik.view.DralavikMainView;
import com.cynorix.mobile.android.login.core.SessionManager;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditions;
import com.cynorix.mobile.services.bean.dralavik.EdocTransferResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.response.PaymentError;
import com.cynorix.mobile.android.dralavik.DralavikPaymentErrors;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchResponse;
import com.cynorix.mobile.services.manager.DralavikManager;
import retrofit2.HttpException;

import io.reactivex.Observer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter for the dralavik screens: holds the account and manually added edoc lists and passes
 * results from DralavikManager to DralavikMainView or DralavikAddDocumentView.
 */
public class DralavikMainPresenter {
    /**
     * Log tag passed to every DLog.e call in this presenter.
     */
    private static final String TAG = DralavikMainPresenter.class.getSimpleName();

    private final DralavikManager dralavikManager;
    private final DralavikMainView dralavikMainView;
    /**
     * Not set by the constructor; only getManualAddEdocObserver reads it, so setAddDocumentView
     * must be called before a document-number lookup returns an edoc.
     */
    private DralavikAddDocumentView addDocumentView;
    /**
     * Starts empty so hasDralavik and isDuplicateEdoc work before setDocumentModels is called; the
     * secondary observer appends to whichever list is held at that time.
     */
    private List<DralavikResponseModel> manualAddedEdocList = new ArrayList<>();
    private List<DralavikResponseModel> accountEdocList = new ArrayList<>();
    /**
     * Null until setDocumentModels runs; hasDralavik checks for null, and the secondary observer
     * shows the list screen with this field rather than with a per-request passenger.
     */
    private DralavikPassengerModel dralavikPassengerModel;
    private DralavikOmniture dralavikOmniture;
    
    public DralavikMainPresenter(DralavikManager dralavikManager, DralavikMainView dralavikMainView) {
        this.dralavikManager = dralavikManager;
        this.dralavikMainView = dralavikMainView;
    }

    public void setAddDocumentView(DralavikAddDocumentView addDocumentView){
        this.addDocumentView = addDocumentView;
    }

    public void setDralavikOmniture(DralavikOmniture dralavikOmniture) {
        this.dralavikOmniture = dralavikOmniture;
    }

    /**
     * Stores the given references rather than copies, so a later manual add appends to the
     * caller's own list; the manual list therefore has to support add for the secondary success
     * path to complete.
     */
    public void setDocumentModels(List<DralavikResponseModel> accountEdocList,
                                  List<DralavikResponseModel> manualAddedEdocList,
                                  DralavikPassengerModel dralavikPassengerModel) {
        this.accountEdocList = accountEdocList;
        this.manualAddedEdocList = manualAddedEdocList;
        this.dralavikPassengerModel = dralavikPassengerModel;
    }

    /**
     * The passenger argument is only handed on to the view or to the observer; the two lists shown
     * are always the held fields. Example: smNumber "" and firstName "Ann" shows the list screen,
     * while smNumber "123" with any first name makes a network call.
     */
    public void retrieveDralavikForAccount(String smNumber, DralavikPassengerModel dralavikPassengerModel, String firstName) {
        // Both values empty goes to the add screen. No SM number but a first name lists the held
        // dralavik without a call. Any non-empty SM number fetches, even with an empty first name.
        if (StringUtils.isNullOrEmpty(smNumber) && StringUtils.isNullOrEmpty(firstName)) {
            dralavikMainView.showAddScreen(accountEdocList, manualAddedEdocList, dralavikPassengerModel);
        } else if (StringUtils.isNullOrEmpty(smNumber) && !StringUtils.isNullOrEmpty(firstName)) {
            dralavikMainView.showDralavikListScreen(accountEdocList, manualAddedEdocList, dralavikPassengerModel);
        } else {
            // Dismissed again by the search observer in both onNext and onError.
            dralavikMainView.showLoadingIndicator();
            dralavikManager.getDralavikForUser(smNumber, firstName).subscribe(
                    getDralavikSearchResultObserver(dralavikPassengerModel));
        }
    }

    public void retrieveDralavikForPassenger(DralavikPassengerModel dralavikPassengerModel, String name) {
        // Account dralavik are fetched only when the passenger's loyalty number equals the signed-in
        // user's SM number. Otherwise the held lists are shown without a network call.
        if (SessionManager.getInstance().getUserSession() != null
                && dralavikPassengerModel.getPassengerModel().getLoyaltyAccount() != null
                && dralavikPassengerModel.getPassengerModel().getLoyaltyAccount().getLoyaltyNumber() != null
                && dralavikPassengerModel.getPassengerModel().getLoyaltyAccount().getLoyaltyNumber().equals(
                SessionManager.getInstance().getUserSession().getSmNumber())) {
               // The equals check has matched a non-null loyalty number, so the SM number here is
               // non-null; if both are empty strings, retrieveDralavikForAccount still picks the
               // add or list screen by name instead of fetching.
               retrieveDralavikForAccount(SessionManager.getInstance().getUserSession().getSmNumber(),
                    dralavikPassengerModel, name);
        } else {
            // Covers no session, no loyalty account or number, and a loyalty number that belongs
            // to a different account.
            dralavikMainView.showDralavikListScreen(accountEdocList, manualAddedEdocList, dralavikPassengerModel);
        }
    }

    /**
     * Captures the passenger of this request so the resulting screen is for that passenger and not
     * the held field, which may have changed by the time the response arrives.
     */
    private Observer<DralavikSearchResponse> getDralavikSearchResultObserver(final DralavikPassengerModel selectedPassenger) {
        return new SimpleObserver<DralavikSearchResponse>() {

            @Override
            public void onNext(DralavikSearchResponse dralavikSearchResponse) {
                dralavikMainView.dismissLoadingIndicator();
                // A payment error with code PMT4170, in any letter case, is routed to the add
                // screen rather than the results list. The same code arriving as an HTTP error
                // body is handled in isDralavikNotFoundError.
                if (DralavikPaymentErrors.hasCode(dralavikSearchResponse.getPaymentError(), "PMT4170")) {
                    dralavikMainView.showAddScreen(accountEdocList, manualAddedEdocList, selectedPassenger);
                } else {
                    dralavikMainView.showDralavikListScreenWithResults(dralavikSearchResponse, manualAddedEdocList,
                            selectedPassenger);
                }
            }

            @Override
            public void onError(Throwable e) {
                dralavikMainView.dismissLoadingIndicator();
                // Only an HTTP error whose body parses to the same payment code leads to the add
                // screen; every other failure, including network errors, shows the API error
                // screen.
                if (isDralavikNotFoundError(e)) {
                    dralavikMainView.showAddScreen(accountEdocList, manualAddedEdocList, selectedPassenger);
                } else {
                    dralavikMainView.showApiErrorScreen();
                }
                // Logged in both branches, after the screen has been chosen.
                DLog.e(TAG, e);
            }
        };
    }

    /**
     * The duplicate check runs before any network call and ignores letter case across both lists,
     * so "ab12" is rejected when "AB12" is already held. The Context is kept only to resolve the
     * lookup button text.
     */
    public void retrieveEdocByDocumentNumber(final String documentNumber, final String ticketDesignator,
                                             final Context context) {

        if (!isDuplicateEdoc(documentNumber)) {
            dralavikMainView.showLoadingIndicator();
            dralavikManager.getEdocByDocumentNumber(documentNumber, ticketDesignator)
                    .subscribe(getManualAddEdocObserver(context));
        } else {
            dralavikMainView.showDuplicateEdocErrorMessage();
        }

    }

    /**
     * First step of a manual add: only the first model in the response counts, and its redemption
     * flag decides which credential entry the add view shows next.
     */
    private Observer<DralavikSearchResponse> getManualAddEdocObserver(final Context context) {
        return new SimpleObserver<DralavikSearchResponse>() {
            @Override
            public void onNext(DralavikSearchResponse edocSearchResponse) {
                dralavikMainView.dismissLoadingIndicator();
                final Optional<DralavikResponseModel> optionalEdoc;
                if (edocSearchResponse.getDralavikResponseModelList() != null) {
                    optionalEdoc = CollectionUtilities.firstElement(
                            edocSearchResponse.getDralavikResponseModelList().getDralavikResponseModels());
                } else {
                    optionalEdoc = Optional.absent();
                }

                if (optionalEdoc.isPresent()) {
                    // The model carries the flag as text: empty means absent, otherwise "true" or "false".
                    final String redemptionFlag = optionalEdoc.get().getRedemptionCodeRequiredToDisplay();
                    // Worked values: "TRUE " trims and parses to true and shows the redemption
                    // code entry; "no" or a blank " " (not empty, trimmed to "") parses to false
                    // and shows the name entry; null or "" shows the loyalty and password entries.
                    final Optional<Boolean> redemptionCodeRequired = redemptionFlag == null || redemptionFlag.isEmpty()
                            ? Optional.<Boolean>absent() : Optional.of(Boolean.parseBoolean(redemptionFlag.trim()));
                    if (!redemptionCodeRequired.isPresent()) {
                        addDocumentView.displayLoyaltyAndPasswordEntries();
                    } else if (redemptionCodeRequired.get()) {
                        addDocumentView.displayRedemptionCodeEntry();
                    } else {
                        addDocumentView.displayNameEntry();
                    }
                    // Runs for all three entry choices, followed by the button text chosen from
                    // the edoc's document type code.
                    addDocumentView.hideNoDralavikView();
                    addDocumentView.updateForPrimaryValidation(
                            getLookupButtonText(optionalEdoc.get().getDocumentTypeCode(), context));
                } else {
                    // Reached when the response has no model list or an empty one; a network error
                    // carried in the response body is preferred over the generic message.
                    DLog.e(TAG, "Invalid search response received");
                    if(edocSearchResponse.getNetworkError() != null) {
                        dralavikMainView.showErrorMessage(edocSearchResponse.getNetworkError());
                    } else {
                        dralavikMainView.showGenericErrorMessage();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                dralavikMainView.dismissLoadingIndicator();
                final Optional<NetworkError> optionalError = NetworkErrorConverter.getNetworkError(e);
                // When the converter finds no details, an empty NetworkError is passed so the view
                // still receives an error object.
                final NetworkError networkError = optionalError.isPresent() ? optionalError.get() : new NetworkError();
                dralavikMainView.showErrorMessage(networkError);
                DLog.e(TAG, e);
            }
        };
    }

    /**
     * Parameters arrive as designator then document number but are passed to the manager as
     * document number then designator.
     */
    public void retrieveEdocByRedemptionCode(final String ticketDesignator, final String documentNumber,
                                             final String redemptionCode) {
        dralavikMainView.showLoadingIndicator();
        dralavikManager.getEdocByRedemptionCode(documentNumber, ticketDesignator, redemptionCode)
                .subscribe(getManualAddSecondaryObserver());

    }

    /**
     * The manager takes the document number first, then the names and designator.
     */
    public void retrieveEdocByName(final String firstName, final String lastName,
                                   final String documentNumber, final String ticketDesignator) {
        dralavikMainView.showLoadingIndicator();
        dralavikManager.getEdocByName(documentNumber, firstName, lastName, ticketDesignator)
                .subscribe(getManualAddSecondaryObserver());
    }

    /**
     * Same reordering as the other secondary lookups: document number first, designator last.
     */
    public void retrieveEdocByLoyaltyAccount(final String smNumber, final String lastName, final String documentNumber,
                                             final String ticketDesignator) {
        dralavikMainView.showLoadingIndicator();
        dralavikManager.getEdocByLoyaltyAccount(documentNumber, smNumber, lastName, ticketDesignator)
                .subscribe(
                getManualAddSecondaryObserver());
    }


    /**
     * Shared by the three secondary lookups. On success it adds at most one edoc and then shows
     * the list screen whether or not anything was added.
     */
    private Observer<DralavikSearchResponse> getManualAddSecondaryObserver() {
        return new SimpleObserver<DralavikSearchResponse>() {

            @Override
            public void onNext(DralavikSearchResponse dralavikSearchResponse) {
                dralavikMainView.dismissLoadingIndicator();
                final DralavikResponseModelList dralavikResponseModelList = dralavikSearchResponse.getDralavikResponseModelList();
                if (dralavikResponseModelList != null) {
                    final Optional<DralavikResponseModel> dralavikResponseModelOptional = CollectionUtilities.firstElement(
                            dralavikResponseModelList.getDralavikResponseModels());
                    // Checked again when the result arrives, against both lists, so an edoc
                    // already held is shown but never appended twice.
                    if (dralavikResponseModelOptional.isPresent() && !isDuplicateEdoc(
                            dralavikResponseModelOptional.get().getDocumentNumber())) {
                        manualAddedEdocList.add(dralavikResponseModelOptional.get());
                        // Requires setDralavikOmniture to have been called before a secondary lookup
                        // succeeds.
                        dralavikOmniture.trackAddEdocCTA(dralavikResponseModelOptional.get());
                    }
                }
                // Shown with the held passenger field, since the secondary lookups carry no
                // passenger of their own.
                dralavikMainView.showDralavikListScreen(accountEdocList, manualAddedEdocList, dralavikPassengerModel);
            }

            @Override
            public void onError(Throwable e) {
                dralavikMainView.dismissLoadingIndicator();
                final Optional<NetworkError> optionalError = NetworkErrorConverter.getNetworkError(e);
                final NetworkError networkError = optionalError.isPresent() ? optionalError.get() : new NetworkError();
                dralavikMainView.showErrorMessage(networkError);
                DLog.e(TAG, e);
            }
        };
    }

    /**
     * The passenger reference id is read from the model itself; the position is handed to the
     * manager unchanged.
     */
    public void transferEdoc(String selectedUserSmNumber, DralavikResponseModel dralavikResponseModel, int position) {
        dralavikMainView.showLoadingIndicator();
        dralavikManager.transferEdoc(selectedUserSmNumber, dralavikResponseModel,
                dralavikResponseModel.getPassengerReferenceId(), position)
                .subscribe(getEdocTransferObserver());
    }

    private Observer<EdocTransferResponse> getEdocTransferObserver() {
        return new SimpleObserver<EdocTransferResponse>() {
            @Override
            public void onNext(EdocTransferResponse edocTransferResponse) {
                // The response body is not inspected: any emitted value counts as a completed
                // transfer.
                dralavikMainView.dismissLoadingIndicator();
                dralavikMainView.completeEdocTransfer();
            }

            @Override
            public void onError(Throwable e) {
                dralavikMainView.dismissLoadingIndicator();
                final Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(e);
                // Unlike the search and manual add observers, this error path does not log the
                // throwable.
                dralavikMainView.showErrorMessage(networkError.isPresent() ? networkError.get() : new NetworkError());
            }
        };
    }

    /**
     * Only an HttpException is examined: its error body is read as text and parsed as a
     * PaymentError. An IOException while reading is logged and gives false, so the caller falls
     * back to the API error screen.
     */
    private boolean isDralavikNotFoundError(Throwable e) {
        try {
            if (e instanceof HttpException) {
                String errorBody = ((HttpException) e).response().errorBody().string();
                PaymentError error = GsonFactory.create().fromJson(errorBody, PaymentError.class);
                return DralavikPaymentErrors.hasCode(error, "PMT4170");
            }

        } catch (IOException ex) {
            DLog.e(TAG, ex);
        }
        return false;
    }

    /**
     * Searches the account list first and the manual list only when nothing matched; the
     * comparison ignores letter case, so "xy9" matches a held "XY9".
     */
    private boolean isDuplicateEdoc(String documentNumber) {
        Optional<DralavikResponseModel> result = CollectionUtilities.find(dralavikResponseModel ->
                        dralavikResponseModel.getDocumentNumber().equalsIgnoreCase(documentNumber)
                , accountEdocList);
        if (!result.isPresent()) {
            result = CollectionUtilities
                    .find(dralavikResponseModel -> dralavikResponseModel.getDocumentNumber()
                            .equalsIgnoreCase(documentNumber), manualAddedEdocList);
        }
        return result.isPresent();
    }

    /**
     * Protected so a subclass can supply different text. A null or unrecognised type code gets the
     * ecredit string, because equalsIgnoreCase with null returns false.
     */
    protected String getLookupButtonText(String docTypeCode, Context context) {
        return context.getString(
                isECertificate(docTypeCode) ? R.string.dralavik_add_certificate : R.string.dralavik_add_ecredit);
    }

    /**
     * Calling equalsIgnoreCase on the literals keeps a null docType from throwing and makes it
     * yield false.
     */
    private boolean isECertificate(String docType) {
        return "ENT".equalsIgnoreCase(docType) || "ACC".equalsIgnoreCase(docType)
                || "HRD".equalsIgnoreCase(docType);
    }

    public boolean hasDralavik() {
        // True if either list is non-empty or the passenger already has applied dralavik. With no
        // passenger model set, only the two lists count.
        return !manualAddedEdocList.isEmpty() || !accountEdocList.isEmpty() || (null != dralavikPassengerModel
                && !dralavikPassengerModel.getAppliedDralavik().isEmpty());
    }


    /**
     * Returns null when no passenger is selected; otherwise the first and last names are formatted
     * into the full-name string, which is then formatted into the title string.
     */
    public String getActionBarTitleForPassenger(Context context, PassengersModel selectedPassenger) {
        return null != selectedPassenger ? context.getString(R.string.dralavik_list_passenger_selected_action_bar_title,
                context.getString(R.string.passenger_full_name, selectedPassenger.getBasicInfo().getName()
                        .getFirstName(), selectedPassenger.getBasicInfo().getName().getLastName())) :
                null;
    }

    /**
     * The lookup uses the selected edoc's own document number, designator and type code;
     * edocDesignatorCode is only handed to the observer.
     */
    public void getTermsAndConditions(DralavikResponseModel selectedEdoc, String edocDesignatorCode) {
        dralavikMainView.showLoadingIndicator();
        dralavikManager.getTermsAndConditions(selectedEdoc.getDocumentNumber(), selectedEdoc.getTicketDesignatorCode(),
                selectedEdoc.getDocumentTypeCode())
                .subscribe(getTermsAndConditionsObserver(selectedEdoc, edocDesignatorCode));

    }

    private Observer<EdocTermsAndConditions> getTermsAndConditionsObserver(
            final DralavikResponseModel selectedDralavikResponseModel, final String edocDesignatorCode) {
        return new SimpleObserver<EdocTermsAndConditions>() {
            @Override
            public void onNext(EdocTermsAndConditions edocTermsAndConditions) {
                dralavikMainView.dismissLoadingIndicator();
                // Reads the edoc's existing first terms entry before it is replaced, so its
                // class-of-service description carries over to the freshly fetched terms.
                Optional<EdocTermsAndConditions> optionalEdocTermsAndConditions = CollectionUtilities.firstElement(selectedDralavikResponseModel.getTermsAndConditions());
                if (optionalEdocTermsAndConditions.isPresent()) {
                    edocTermsAndConditions.setClassOfServiceDescription(
                            optionalEdocTermsAndConditions.get().getClassOfServiceDescription());
                }
                // Replaces the whole terms list with the single fetched entry, mutating the
                // selected model before the details check, so the model is updated even when the
                // generic error is shown.
                selectedDralavikResponseModel.setTermsAndConditions(Collections.singletonList(edocTermsAndConditions));
                // The terms screen is shown only when the fetched terms include details.
                if(edocTermsAndConditions.getEdocTermsAndConditionsDetails() != null) {
                    dralavikMainView.showTermsAndConditionsScreen(selectedDralavikResponseModel);
                } else {
                    dralavikMainView.showGenericErrorMessage();
                }
            }

            @Override
            public void onError(Throwable e) {
                dralavikMainView.dismissLoadingIndicator();
                final Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(e);
                // As in the transfer observer, an empty NetworkError stands in when the converter
                // yields nothing, and the throwable is not logged.
                dralavikMainView.showErrorMessage(networkError.isPresent() ? networkError.get() : new NetworkError());
            }
        };

    }
}
