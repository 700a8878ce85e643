/*
 * Drives the lookup of electronic documents and gift cards for a booking. Each public search
 * method runs on either the AWS data source or the manager/search service, as chosen by
 * awsEnabled. It shows the loading indicator, adds the subscription to the shared
 * CompositeDisposable, and hands the response to an observer built for that search. The observers
 * dismiss the indicator and merge new results into one of the lists held by edocLists, skipping
 * any document number already in any list. They then tell the main screen or the lookup view what
 * to show. The view, the lists, the passenger model and edocSelection come in through setters,
 * which must run before responses that use them arrive.
 */
package app.belvinia;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.core.domain.booking.response.PaymentSearchError;
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.mapping.DralavikAwsRequestMapping;
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request.EDocTermsAndCondition;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.dralavik.DralavikPaymentErrors;
import com.cynorix.mobile.android.dralavik.EdocLists;
import com.cynorix.mobile.android.dralavik.DralavikOmniture;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.android.dralavik.dorlefen.EDocRetrieveDocumentDataSource;
import com.cynorix.mobile.android.dralavik.dralavikAwsPayment.dataSource.DralavikAwsDataSource;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.core.domain.booking.request.EdocPersonName;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditions;
import com.cynorix.mobile.services.bean.dralavik.EdocTransferResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardSearchResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchRequest;
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchResponse;
import com.cynorix.mobile.services.manager.DralavikManager;
import com.cynorix.mobile.services.manager.DralavikSearchManager;

import edocsobserver.DralavikResultObserver;

import com.cynorix.mobile.android.dralavik.view.DralaVikLookupView;
import edocsview.DralavikMainView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger2;

import dralavik.lookup.state.EnterDocumentNumberState;
import dralavik.lookup.state.LookupCreditCardState;
import dralavik.lookup.state.LookupSkyMilesAccountState;
import dralavik.lookup.state.LookupState;
import dralavik.lookup.state.LookupPhoneNumberState;

import networkerror.NetworkErrorResolver;

import toggles.FeatureFlagChecker;

public class DralavikSearchPresenter {

    private static final String logTag = "a0";

    /**
     * Builds the AWS request objects from raw field values; only the awsEnabled branches use it.
     */
    private final DralavikAwsRequestMapping requestMapping = new DralavikAwsRequestMapping();

    private final DralavikManager dralavikManager;

    private final DralavikSearchManager searchService;
    /**
     * Serves the document-number retrieval in retrieveEdoc when AWS is off.
     */
    private final DralavikSearchManager documentService;

    private final DralavikMainView screen;
    private final Context context;

    /**
     * Fixed at construction, so each call in one presenter goes to the same backend. The one
     * exception is transferEdoc, which always uses the manager.
     */
    private final boolean awsEnabled;
    private final UserSessionManager sessionManager;
    private final EDocRetrieveDocumentDataSource retrieveDataSource;

    /**
     * Set only through setView. showNoEdoc checks it for null, but showEdocEntryScreen uses it
     * directly, so it must be set before a single-document response arrives.
     */
    private DralaVikLookupView view;

    /**
     * Holds the primary, search-result, loyalty, credit-card and gift-card lists. Every duplicate
     * check looks across all five, and every list reload passes the first four to the screen.
     */
    private final EdocLists edocLists;

    /**
     * Receives terms-and-conditions responses; handleEdocSelection stores the pending edoc on it
     * before each request.
     */
    private final DralavikResultObserver resultObserver;

    /**
     * Used only after a successful name search to track the opened document; it must be supplied
     * through setEdocSelection before then.
     */
    private DralavikOmniture edocSelection;
    /**
     * Set by setEdocLists and passed to every list reload made by the observers.
     */
    private DralavikPassengerModel passengerModel;

    private final DralavikAwsDataSource awsDataSource;

    /**
     * Collects the disposable of every request this presenter starts, so cancelPendingRequests can
     * cancel all of them at once.
     */
    private CompositeDisposable disposables;

    /**
     * Starts with an empty EdocLists; the lists are normally replaced later through setEdocLists
     * and setSearchedDralavik.
     */
    public DralavikSearchPresenter(DralavikManager dralavikManager, DralavikSearchManager searchService, DralavikSearchManager documentService, DralavikMainView screen, DralavikResultObserver resultObserver, Context context, boolean awsEnabled, EDocRetrieveDocumentDataSource retrieveDataSource, UserSessionManager userSessionManager, DralavikAwsDataSource awsDataSource) {
        this.disposables = new CompositeDisposable();
        this.dralavikManager = dralavikManager;
        this.documentService = documentService;
        this.searchService = searchService;
        this.screen = screen;
        edocLists = new EdocLists();
        this.resultObserver = resultObserver;
        this.context = context;
        this.awsEnabled = awsEnabled;
        this.retrieveDataSource = retrieveDataSource;
        sessionManager = userSessionManager;
        this.awsDataSource = awsDataSource;
    }


    /**
     * Handles document retrieval responses. Results go into the search-result list. A missing
     * model list shows the phone-number lookup state as "no edoc".
     */
    private Observer<DralavikSearchResponse> createSearchObserver() {
        return new ResponseObserver<DralavikSearchResponse>() {
            @Override
            public void onNext(DralavikSearchResponse dralavikSearchResponse) {
                screen.dismissLoadingIndicator();
                DralavikResponseModelList edocResponseModelList = dralavikSearchResponse.getDralavikResponseModelList();
                if (edocResponseModelList == null) {
                    showNoEdoc(new LookupPhoneNumberState(true));
                } else {
                    // Returns false both when the response's model list is null and when every
                    // returned number is already known. Both cases take the else branch.
                    if (mergeEdocResults(edocLists.getSearchResultDralavik(), edocResponseModelList.getDralavikResponseModels(), null, null, null)) {
                        screen.reloadDralavikListScreen(edocLists.getPrimaryDralavik(), edocLists.getSearchResultDralavik(), edocLists.getLoyaltyDralavik(), edocLists.getCreditCardDralavik(), passengerModel);
                    } else {
                        // In the all-duplicates case the user sees three things together: the
                        // no-edoc state, a list refreshed with unchanged contents, and the
                        // duplicate message.
                        showNoEdoc(new LookupPhoneNumberState(true));
                        screen.reloadDralavikListScreen(edocLists.getPrimaryDralavik(), edocLists.getSearchResultDralavik(), edocLists.getLoyaltyDralavik(), edocLists.getCreditCardDralavik(), passengerModel);
                        screen.showDuplicateEdocErrorMessage(getDuplicateMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                screen.dismissLoadingIndicator();
                // The resolver may produce no NetworkError, so an empty NetworkError is used
                // instead; showErrorMessage therefore never receives null.
                final Optional<NetworkError> networkError = NetworkErrorResolver.resolve(e);
                screen.showErrorMessage(networkError.isPresent() ? networkError.get() : new NetworkError());
            }
        };
    }

    /**
     * Applied after trimming, so only inner spaces count. For example, "Mary Ann" is rejected, "
     * Mary  " becomes "Mary" and passes, and "   " trims to "" and is rejected.
     */
    private boolean isInvalidName(@NonNull String text) {
        return text.contains(" ") || text.isEmpty();
    }

    /**
     * Concatenates all five lists and looks for any entry whose number matches without regard to
     * case. For example, "ab123" counts as a duplicate of a stored "AB123".
     */
    private boolean isDuplicateDocNumber(@NonNull final String docNumber) {
        final List<DralavikResponseModel> edocList = CollectionUtils2.concat(edocLists.getPrimaryDralavik(), edocLists.getSearchResultDralavik(), edocLists.getLoyaltyDralavik(), edocLists.getCreditCardDralavik(), edocLists.getGiftCards());
        return CollectionUtils2.findOptional(edoc -> isSameDocNumber(docNumber, edoc), edocList).isPresent();
    }

    private boolean isSameDocNumber(String docNumber, DralavikResponseModel edoc) {
        return matchesDocumentNumber(edoc, docNumber);
    }

    /**
     * An edoc with a null number never matches. The same goes for a null documentNumber argument,
     * because String.equalsIgnoreCase(null) returns false. A result without a number is therefore
     * always treated as new.
     */
    private boolean matchesDocumentNumber(@NonNull DralavikResponseModel dralavikResponseModel, @NonNull String documentNumber) {
        return (dralavikResponseModel.getDocumentNumber() != null) && dralavikResponseModel.getDocumentNumber().equalsIgnoreCase(documentNumber);
    }

    // Adds every result whose document number is not already known; true if at least one was added.
    private boolean mergeEdocResults(List<DralavikResponseModel> primaryList, List<DralavikResponseModel> resultList, String firstName, String lastName, String paymentCardNumber) {
        // Without this guard the forEach would run over a null list; returning false sends callers
        // to their no-edoc branch.
        if (resultList == null) {
            return false;
        }

        // An AtomicBoolean is used because the lambda cannot assign a local variable. The flag
        // turns true as soon as one edoc is added and never turns back.
        final AtomicBoolean isDuplicate = new AtomicBoolean(false);
        CollectionUtils2.forEachInList(edoc -> {
            // The name and card number are written onto every result, including ones then skipped
            // as duplicates. A single non-empty name part is enough; for example, "Ann" with a
            // null last name gives EdocPersonName("Ann", null).
            if (!StringUtils2.isNullOrEmpty(firstName) || !StringUtils2.isNullOrEmpty(lastName)) {
                edoc.setPersonName(new EdocPersonName(firstName, lastName));
            }
            if (!StringUtils2.isNullOrEmpty(paymentCardNumber)) {
                edoc.setPaymentCardNumber(paymentCardNumber);
            }
            // The check runs against the lists as they stand when each element is processed. A
            // number added earlier in the same loop can therefore make a later element with that
            // number count as a duplicate if primaryList is one of the lists edocLists holds.
            if (!isDuplicateDocNumber(edoc.getDocumentNumber())) {
                primaryList.add(edoc);
                isDuplicate.set(true);
            }
        }, resultList);
        return isDuplicate.get();
    }

    /**
     * Same flow as the document search, except that results go into the credit-card list. Both "no
     * list" and "nothing new" show the credit-card lookup state, and no duplicate message is
     * shown.
     */
    private Observer<DralavikSearchResponse> createCreditCardObserver() {

        return new ResponseObserver<DralavikSearchResponse>() {
            @Override
            public void onNext(DralavikSearchResponse dralavikSearchResponse) {
                screen.dismissLoadingIndicator();
                DralavikResponseModelList edocResponseModelList = dralavikSearchResponse.getDralavikResponseModelList();
                if (edocResponseModelList == null) {
                    showNoEdoc(new LookupCreditCardState(true));
                } else {
                    // The card number comes from the response, not from the request, and is
                    // written onto each returned edoc by mergeEdocResults.
                    String paymentCardNumber = dralavikSearchResponse.getPaymentCardNum();
                    if (mergeEdocResults(edocLists.getCreditCardDralavik(), edocResponseModelList.getDralavikResponseModels(), null, null, paymentCardNumber)) {
                        screen.reloadDralavikListScreen(edocLists.getPrimaryDralavik(), edocLists.getSearchResultDralavik(), edocLists.getLoyaltyDralavik(), edocLists.getCreditCardDralavik(), passengerModel);
                    } else {
                        showNoEdoc(new LookupCreditCardState(true));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                screen.dismissLoadingIndicator();
                final Optional<NetworkError> networkError = NetworkErrorResolver.resolve(e);
                screen.showErrorMessage(networkError.isPresent() ? networkError.get() : new NetworkError());
            }
        };
    }

    /**
     * Returns true when there is no terms entry, or when the first entry has no details. In that
     * case the terms have to be fetched before either screen can open; only the first entry is
     * inspected.
     */
    private boolean needsTermsAcceptance(DralavikResponseModel dralavikResponseModel) {
        final Optional<EdocTermsAndConditions> firstTerms = CollectionUtils2.firstOptional(dralavikResponseModel.getTermsAndConditions());
        return !firstTerms.isPresent() || firstTerms.get().getEdocTermsAndConditionsDetails() == null;
    }

    /**
     * If the first terms entry already carries details, the chosen screen opens at once. Otherwise
     * the terms are fetched, and what happens next is up to resultObserver.
     */
    private void handleEdocSelection(DralavikResponseModel dralavikModel, boolean showTerms, String tripIdFromViewAllScreen) {
        if (!needsTermsAcceptance(dralavikModel)) {
            if (showTerms) {
                screen.showTermsAndConditionsScreen(dralavikModel);
            } else {
                screen.showViewDetailsScreen(dralavikModel, tripIdFromViewAllScreen);
            }
        } else {
            screen.showLoadingIndicator();
            // The edoc, the screen choice and the trip id are stored before the request is
            // subscribed, so they are in place before any response can reach resultObserver.
            resultObserver.setPendingEdoc(dralavikModel, showTerms, tripIdFromViewAllScreen);
            if (awsEnabled) {
                // The AWS request takes one code, chosen by the manager from the designator and
                // type codes. The manager path below passes both codes unchanged.
                final String ticketDesignatorCode = dralavikManager.pickNonPlaceholder(dralavikModel.getTicketDesignatorCode(), dralavikModel.getDocumentTypeCode());
                final EDocTermsAndCondition eDocTermsAndCondition = new EDocTermsAndCondition(dralavikModel.getDocumentNumber(), ticketDesignatorCode);
                // resultObserver is shared across calls; subscribing it again for each selection
                // reuses the same instance.
                awsDataSource.getDralaVikTermsAndCondition(eDocTermsAndCondition).doOnSubscribe(disposables::add).subscribe(resultObserver);
            } else {
                dralavikManager.fetchTermsAndConditions(dralavikModel.getDocumentNumber(), dralavikModel.getTicketDesignatorCode(), dralavikModel.getDocumentTypeCode())
                        .doOnSubscribe(disposables::add).toObservable().subscribe(resultObserver);
            }
        }
    }

    public void openTermsAndConditions(DralavikResponseModel dralavikResponseModel) {
        handleEdocSelection(dralavikResponseModel, true, null);
    }

    public void openEdocDetails(DralavikResponseModel dralavikResponseModel, String tripId) {
        handleEdocSelection(dralavikResponseModel, false, tripId);
    }

    /**
     * The AWS and document-service paths both feed createSearchObserver, so results always land in
     * the search-result list. No duplicate check is made before the request.
     */
    public void retrieveEdoc(String documentNumber) {
        screen.showLoadingIndicator();
        if (awsEnabled) {
            retrieveDataSource.getDralaVikRetrieveDocumentViaRxSingle(documentNumber).doOnSubscribe(disposables::add).subscribe(createSearchObserver());
        } else {
            documentService.getDralavikSearch(documentNumber).doOnSubscribe(disposables::add).subscribe(createSearchObserver());
        }
    }

    /**
     * Known numbers are rejected before any request is made. The context argument is passed to the
     * observer for message lookup, while getDuplicateEdocMessage uses the context field.
     */
    public void searchByDocumentNumber(String documentNumber, String ticketNumber, Context context) {
        if (!isDuplicateDocNumber(documentNumber)) {
            screen.showLoadingIndicator();
            if (awsEnabled) {
                // The mapping takes the ticket number first and the document number second; the
                // manager call below takes them the other way round.
                awsDataSource.getDralaVikSearch(requestMapping.getRequestDocByDocNumber(ticketNumber, documentNumber)).doOnSubscribe(disposables::add).subscribe(createSingleEdocObserver(context));
            } else {
                dralavikManager.searchByDocumentNumber(documentNumber, ticketNumber).doOnSubscribe(disposables::add).toObservable().subscribe(createSingleEdocObserver(context));
            }
        } else {
            screen.showDuplicateEdocErrorMessage(getDuplicateEdocMessage());
        }
    }

    /**
     * Gift-card mode picks the travel-certificate duplicate title; every other mode picks the
     * electronic-document one.
     */
    private String getDuplicateEdocMessage() {
        int stringResId = screen.isGiftCardMode() ? ResourceIds3.ISSUE_TRAVEL_CERTIFICATE_DUPLICATE_ERROR_TITLE : ResourceIds3.ISSUE_ELECTRONIC_DOC_DUPLICATE_ERROR_TITLE;
        return context.getString(stringResId);
    }

    /**
     * Does not add anything to the lists. A found document only switches the lookup view to the
     * next entry step for that document.
     */
    private Observer<DralavikSearchResponse> createSingleEdocObserver(final Context context) {
        return new ResponseObserver<DralavikSearchResponse>() {
            @Override
            public void onNext(DralavikSearchResponse dralavikSearchResponse) {
                screen.dismissLoadingIndicator();
                // Only the first model is used. A null list or an empty list both give absent,
                // which leads to showInvalidResponse.
                final Optional<DralavikResponseModel> dralavikModel = dralavikSearchResponse.getDralavikResponseModelList() != null ?
                        CollectionUtils2.firstOptional(dralavikSearchResponse.getDralavikResponseModelList().getDralavikResponseModels()) : Optional.absent();
                if (dralavikModel.isPresent()) {
                    showEdocEntryScreen(dralavikModel.get(), context);
                } else {
                    showInvalidResponse(dralavikSearchResponse);
                }
            }

            @Override
            public void onError(Throwable e) {
                screen.dismissLoadingIndicator();
                final Optional<NetworkError> networkError = NetworkErrorResolver.resolve(e);
                screen.showErrorMessage(networkError.isPresent() ? networkError.get() : new NetworkError());
                Logger2.logError(logTag, e);
            }
        };
    }

    /**
     * Prefers the error carried in the response body and falls back to the generic message when
     * there is none.
     */
    private void showInvalidResponse(DralavikSearchResponse dralavikSearchResponse) {
        Logger2.log(logTag, "Invalid search response received");
        if (dralavikSearchResponse.getNetworkError() != null) {
            screen.showErrorMessage(dralavikSearchResponse.getNetworkError());
        } else {
            screen.showGenericErrorMessage();
        }
    }

    /**
     * Chooses which entry fields the lookup view shows next, then hides the no-edoc view and sets
     * the validation text for the document's type.
     */
    private void showEdocEntryScreen(DralavikResponseModel dralavikModel, Context context) {
        // The model carries the flag as text: empty means absent, otherwise "true" or "false".
        final String redemptionFlag = dralavikModel.getRedemptionCodeRequiredToDisplay();
        final Optional<Boolean> optionalRedemptionDisplay = redemptionFlag == null || redemptionFlag.isEmpty()
                ? Optional.<Boolean>absent() : Optional.of(Boolean.parseBoolean(redemptionFlag.trim()));
        // Boolean.parseBoolean ignores case, so " TRUE " becomes "TRUE" and shows the redemption
        // entry. Any other non-empty text, such as "yes", parses to false and shows the name
        // entry.
        if (!optionalRedemptionDisplay.isPresent()) {
            view.displayLoyaltyAndPasswordEntries();
        } else {
            boolean doDisplayRedemptionCodeEntry = optionalRedemptionDisplay.get();
            if (doDisplayRedemptionCodeEntry) {
                view.displayRedemptionCodeEntry();
            } else {
                view.displayNameEntry();
            }
        }
        view.hideNoDralavikView();
        view.updateForPrimaryValidation(getValidationMessage(dralavikModel.getDocumentTypeCode(), context));
    }

    /**
     * Credit-type documents (ECR or credit voucher) get the credit-number message; every other
     * type, including null if DralavikUtils allows it, keeps the document-number message.
     */
    protected String getValidationMessage(String documentType, Context context) {
        int stringResId = ResourceIds3.ENTER_E_DOC_DOCUMENT_NUMBER_ERROR_MESSAGE;

        boolean isCreditEdoc = DralavikUtils.isEcr(documentType) || DralavikUtils.isCreditVoucherType(documentType);

        if (isCreditEdoc) {
            stringResId = ResourceIds3.ENTER_E_DOC_CREDIT_NUMBER_ERROR_MESSAGE;
        }

        return context.getString(stringResId);
    }

    /**
     * Document number plus loyalty account: firstValue is the loyalty number, secondValue its PIN and
     * txtDocumentNumber the cart id (the same order as searchByLoyaltyPin and searchByCreditCard).
     */
    public void searchByDocumentFields(@NonNull String firstValue, @NonNull String secondValue, @NonNull String txtDocumentNumber, @NonNull String documentNumber) {
        screen.showLoadingIndicator();
        if (awsEnabled) {
            // The AWS mapping takes the cart id, document number, loyalty number and PIN. The
            // manager below takes the document number, loyalty number, PIN and then the cart id;
            // both lead to the name observer.
            awsDataSource.getDralaVikSearch(requestMapping.getRequestByDocLoyaltyAccount(txtDocumentNumber, documentNumber, firstValue, secondValue)).doOnSubscribe(disposables::add).subscribe(createNameObserver());
        } else {
            dralavikManager.searchByDocumentAndLoyalty(documentNumber, firstValue, secondValue, txtDocumentNumber).doOnSubscribe(disposables::add).toObservable().subscribe(createNameObserver());
        }
    }

    /**
     * Trims both names before validating them. Only one error is reported: an invalid first name
     * hides any last-name error, and no request starts until both pass.
     */
    public void searchByName(@NonNull String firstName, @NonNull String lastName, @NonNull String txtDocumentNumber, @NonNull String documentNumber) {
        firstName = firstName.trim();
        lastName = lastName.trim();

        boolean isFirstNameInvalid = isInvalidName(firstName);
        boolean isLastNameInvalid = isInvalidName(lastName);

        if (isFirstNameInvalid) {
            screen.showFirstNameErrorMessage();
        } else if (isLastNameInvalid) {
            screen.showLastNameErrorMessage();
        } else {
            screen.showLoadingIndicator();
            if (awsEnabled) {
                // The mapping takes the document number before txtDocumentNumber, while the
                // manager call takes txtDocumentNumber first and the document number last.
                awsDataSource.getDralaVikSearch(requestMapping.getRequestByName(documentNumber, txtDocumentNumber, firstName, lastName)).
                        doOnSubscribe(disposables::add).subscribe(createNameObserver());
            } else {
                dralavikManager.searchByDocumentAndPersonName(txtDocumentNumber, firstName, lastName, documentNumber).
                        doOnSubscribe(disposables::add).toObservable().subscribe(createNameObserver());
            }
        }
    }

    /**
     * Unlike searchByName, nothing here is trimmed or validated before the request starts. The
     * firstName value is passed where each backend expects its third and second arguments
     * respectively.
     */
    public void searchByRedemptionCode(@NonNull String firstName, @NonNull String txtDocumentNumber, @NonNull String documentNumber) {
        screen.showLoadingIndicator();
        if (awsEnabled) {
            awsDataSource.getDralaVikSearch(requestMapping.getRequestByRedemptionCode(documentNumber, txtDocumentNumber, firstName)).
                    doOnSubscribe(disposables::add).subscribe(createNameObserver());
        } else {
            dralavikManager.searchByDocumentAndRedemptionCode(txtDocumentNumber, firstName, documentNumber).doOnSubscribe(disposables::add).toObservable().subscribe(createNameObserver());
        }
    }

    /**
     * The mapping receives txtDocumentNumber, lastName, firstName; the manager receives firstName,
     * lastName, txtDocumentNumber. Results go to the credit-card list.
     */
    public void searchByCreditCard(@NonNull String firstName, @NonNull String lastName, @NonNull String txtDocumentNumber) {
        screen.showLoadingIndicator();
        if (awsEnabled) {
            awsDataSource.getDralaVikSearch(requestMapping.getRequestByCreditCardNumber(txtDocumentNumber, lastName, firstName)).doOnSubscribe(disposables::add).subscribe(createCreditCardObserver());
        } else {
            dralavikManager.searchByCreditCard(firstName, lastName, txtDocumentNumber).doOnSubscribe(disposables::add).toObservable().subscribe(createCreditCardObserver());
        }
    }

    /**
     * The mapping receives txtDocumentNumber, firstName, lastName; the manager receives firstName,
     * lastName, txtDocumentNumber. Results go to the loyalty list with the names from the
     * response.
     */
    public void searchByLoyaltyPin(@NonNull String firstName, @NonNull String lastName, @NonNull String txtDocumentNumber) {
        screen.showLoadingIndicator();

        if (awsEnabled) {
            awsDataSource.getDralaVikSearch(requestMapping.getRequestByLoyaltyAccount(txtDocumentNumber, firstName, lastName)).doOnSubscribe(disposables::add).subscribe(createLoyaltyObserver());
        } else {
            dralavikManager.searchByLoyaltyPin(firstName, lastName, txtDocumentNumber).doOnSubscribe(disposables::add).toObservable().subscribe(createLoyaltyObserver());
        }
    }

    /**
     * Used by the document-field, name and redemption-code searches. Only the first returned model
     * is merged into the search-result list; every failure case shows the document-number entry
     * state.
     */
    private Observer<DralavikSearchResponse> createNameObserver() {
        return new ResponseObserver<DralavikSearchResponse>() {
            @Override
            public void onNext(DralavikSearchResponse dralavikSearchResponse) {
                screen.dismissLoadingIndicator();
                DralavikResponseModelList edocResponseModelList = dralavikSearchResponse.getDralavikResponseModelList();
                if (edocResponseModelList == null) {
                    showNoEdoc(new EnterDocumentNumberState(true));
                } else {
                    final Optional<DralavikResponseModel> dralavikResponseModelOptional = CollectionUtils2.firstOptional(edocResponseModelList.getDralavikResponseModels());
                    if (dralavikResponseModelOptional.isPresent()) {
                        // Wrapping the single model in a list lets the shared merge and duplicate
                        // logic apply. For example, a response with three models adds at most the
                        // first one.
                        if (mergeEdocResults(edocLists.getSearchResultDralavik(), Collections.singletonList(dralavikResponseModelOptional.get()), null, null, null)) {
                            // Tracking happens only when the document was actually added, and it
                            // requires edocSelection to have been set.
                            edocSelection.trackDocumentOpen(dralavikResponseModelOptional.get());
                            screen.reloadDralavikListScreen(edocLists.getPrimaryDralavik(), edocLists.getSearchResultDralavik(), edocLists.getLoyaltyDralavik(), edocLists.getCreditCardDralavik(), passengerModel);
                        } else {
                            showNoEdoc(new EnterDocumentNumberState(true));
                        }
                    } else {
                        showNoEdoc(new EnterDocumentNumberState(true));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                screen.dismissLoadingIndicator();
                final Optional<NetworkError> networkError = NetworkErrorResolver.resolve(e);
                screen.showErrorMessage(networkError.isPresent() ? networkError.get() : new NetworkError());
                Logger2.logError(logTag, e);
            }
        };
    }

    /**
     * Merges into the loyalty list and writes the response's first and last name onto each result.
     * A null list and "nothing new" share one else branch.
     */
    private Observer<DralavikSearchResponse> createLoyaltyObserver() {

        return new ResponseObserver<DralavikSearchResponse>() {
            @Override
            public void onNext(final DralavikSearchResponse dralavikSearchResponse) {
                screen.dismissLoadingIndicator();
                DralavikResponseModelList edocResponseModelList = dralavikSearchResponse.getDralavikResponseModelList();

                String firstName = dralavikSearchResponse.getFirstName();
                String lastName = dralavikSearchResponse.getLastName();
                if (edocResponseModelList != null && mergeEdocResults(edocLists.getLoyaltyDralavik(), edocResponseModelList.getDralavikResponseModels(), firstName, lastName, null)) {
                    screen.reloadDralavikListScreen(edocLists.getPrimaryDralavik(), edocLists.getSearchResultDralavik(), edocLists.getLoyaltyDralavik(), edocLists.getCreditCardDralavik(), passengerModel);
                } else {
                    showNoEdoc(new LookupSkyMilesAccountState(false, true));
                }
            }

            @Override
            public void onError(Throwable e) {
                screen.dismissLoadingIndicator();
                final Optional<NetworkError> networkError = NetworkErrorResolver.resolve(e);
                screen.showErrorMessage(networkError.isPresent() ? networkError.get() : new NetworkError());
                Logger2.logError(logTag, e);
            }
        };
    }

    /**
     * Without a view the no-edoc state is dropped silently, so observers can call this before
     * setView has run.
     */
    private void showNoEdoc(LookupState lookupState) {
        if (view != null) {
            view.showNoEdoc(lookupState);
        }
    }

    /**
     * Three cases. Both values empty opens the add screen. An empty loyalty number with a login
     * user shows the current lists without a request. Any non-empty loyalty number starts a
     * search, even when loginUser is empty.
     */
    public void loadDralavikForUser(@Nullable final String smNumber, @Nullable final DralavikPassengerModel passengerModel, @NonNull String loginUser) {
        if (StringUtils2.isNullOrEmpty(smNumber) && StringUtils2.isNullOrEmpty(loginUser)) {
            showAddEdocScreen(passengerModel);
        } else if (StringUtils2.isNullOrEmpty(smNumber) && !StringUtils2.isNullOrEmpty(loginUser)) {
            screen.showDralavikListScreen(edocLists.getPrimaryDralavik(), edocLists.getSearchResultDralavik(), edocLists.getLoyaltyDralavik(), edocLists.getCreditCardDralavik(), passengerModel);
        } else {
            screen.showLoadingIndicator();
            if (awsEnabled) {
                awsDataSource.getDralaVikSearch(requestMapping.getByLoginUser(loginUser, smNumber)).doOnSubscribe(disposables::add)
                        .subscribe(createSearchResultObserver(passengerModel));
            } else {
                dralavikManager.searchByLoyaltyNumber(smNumber, loginUser).doOnSubscribe(disposables::add).toObservable().subscribe(createSearchResultObserver(passengerModel));
            }
        }
    }

    public void loadDralavikForPassenger(@NonNull final DralavikPassengerModel passengerModel, @NonNull String loginUser) {
        // Loads by loyalty number only when a session exists and the passenger's loyalty number
        // equals the session's. Otherwise, including when the loyalty number is null, it shows the
        // current lists without a request.
        if (sessionManager.getUserSession() != null && passengerModel.getPassengerModel().getLoyaltyAccount() != null &&
                (passengerModel.getPassengerModel().getLoyaltyAccount().getLoyaltyNumber() != null &&
                        passengerModel.getPassengerModel().getLoyaltyAccount().getLoyaltyNumber().equals(sessionManager.getUserSession().getSmNumber()))) {
            loadDralavikForUser(sessionManager.getUserSession().getSmNumber(), passengerModel, loginUser);
        } else {
            screen.showDralavikListScreen(edocLists.getPrimaryDralavik(), edocLists.getSearchResultDralavik(), edocLists.getLoyaltyDralavik(), edocLists.getCreditCardDralavik(), passengerModel);
        }
    }

    /**
     * The same payment error code sends the user to the add screen whether it arrives in a
     * successful body or inside an Rx2DorleFenException. Every other failure shows the API error
     * screen.
     */
    private Observer<DralavikSearchResponse> createSearchResultObserver(@Nullable final DralavikPassengerModel passengerModel) {
        return new ResponseObserver<DralavikSearchResponse>() {
            @Override
            public void onNext(DralavikSearchResponse dralavikSearchResponse) {
                screen.dismissLoadingIndicator();
                // A response carrying this code is treated as "nothing to list" rather than shown
                // as results.
                if (DralavikPaymentErrors.hasCode(dralavikSearchResponse.getPaymentError(), "PMT4170")) {
                    showAddEdocScreen(passengerModel);
                } else {
                    screen.showDralavikListScreenWithResults(dralavikSearchResponse, edocLists.getSearchResultDralavik(), edocLists.getLoyaltyDralavik(), edocLists.getCreditCardDralavik(), passengerModel);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                screen.dismissLoadingIndicator();
                // Only this exception type carries a payment error that can be inspected. Any
                // other throwable goes straight to the API error screen, and every error is logged
                // after handling.
                if (e instanceof Rx2DorleFenException) {
                    // The exception's error is cast to PaymentSearchError; hasCode null-checks the
                    // nested levels before the code is compared.
                    final PaymentSearchError error = (PaymentSearchError) ((Rx2DorleFenException) e).getError();
                    if (error != null && DralavikPaymentErrors.hasCode(error.getPaymentError(), "PMT4170")) {
                        showAddEdocScreen(passengerModel);
                    } else {
                        screen.showApiErrorScreen();
                    }
                } else {
                    screen.showApiErrorScreen();
                }
                Logger2.logError(logTag, e);
            }
        };
    }

    /**
     * Known numbers are rejected before the request, since the gift-card list is part of the
     * duplicate check. The passenger model is passed on only for the list screen.
     */
    public void searchGiftCard(@NonNull String documentNumber, @NonNull String pin, @Nullable final DralavikPassengerModel passengerModel) {
        if (!isDuplicateDocNumber(documentNumber)) {
            screen.showLoadingIndicator();
            if (awsEnabled) {
                awsDataSource.getDralaVikGiftSearch(documentNumber, pin).doOnSubscribe(disposables::add).subscribe(createGiftCardObserver(passengerModel));
            } else {
                dralavikManager.searchGiftCard(documentNumber, pin).doOnSubscribe(disposables::add).toObservable().subscribe(createGiftCardObserver(passengerModel));
            }
        } else {
            screen.showDuplicateEdocErrorMessage(getDuplicateEdocMessage());
        }
    }

    /**
     * Appends the returned card without checking for null or duplicates, then shows the whole
     * gift-card list.
     */
    private Observer<DralavikGiftCardSearchResponse> createGiftCardObserver(final DralavikPassengerModel passengerModel) {

        return new ResponseObserver<DralavikGiftCardSearchResponse>() {
            @Override
            public void onNext(DralavikGiftCardSearchResponse dralavikSearchResponse) {
                screen.dismissLoadingIndicator();
                // Once added, the card's number makes later searchGiftCard or
                // searchByDocumentNumber calls for that number fail the duplicate check.
                edocLists.getGiftCards().add(dralavikSearchResponse.getGiftCard());
                screen.showGiftCardListScreen(edocLists.getGiftCards(), passengerModel);
            }

            @Override
            public void onError(Throwable e) {
                screen.dismissLoadingIndicator();
                final Optional<NetworkError> networkError = NetworkErrorResolver.resolve(e);
                screen.showErrorMessage(networkError.isPresent() ? networkError.get() : new NetworkError());
            }
        };
    }

    private String getDuplicateMessage() {
        return context.getString(ResourceIds3.ENTER_E_DOC_DOCUMENT_NUMBER_DUPLICATE_ERROR_MESSAGE);
    }

    public void setView(@NonNull DralaVikLookupView view) {
        this.view = view;
    }

    /**
     * Positions count, not names: the second list is stored as the search-result list and the
     * third as the loyalty list. The passenger model is also replaced, with null allowed.
     */
    public void setEdocLists(@NonNull final List<DralavikResponseModel> documentNumberDralavik, @NonNull final List<DralavikResponseModel> skymilesDralavik,
                             @NonNull final List<DralavikResponseModel> nameDralavik, @NonNull final List<DralavikResponseModel> creditDralavik, @Nullable final DralavikPassengerModel dralavikPassengerModel) {
        edocLists.setPrimaryDralavik(documentNumberDralavik);
        edocLists.setSearchResultDralavik(skymilesDralavik);
        edocLists.setLoyaltyDralavik(nameDralavik);
        edocLists.setCreditCardDralavik(creditDralavik);
        passengerModel = dralavikPassengerModel;
    }

    public void setEdocSelection(DralavikOmniture edocSelection) {
        this.edocSelection = edocSelection;
    }

    /**
     * The given list becomes the gift-card list that createGiftCardObserver appends to.
     */
    public void setSearchedDralavik(@NonNull final List<DralavikResponseModel> searchedDralavik) {
        edocLists.setGiftCards(searchedDralavik);
    }

    /**
     * Always passes the four stored lists alongside the given passenger, which may be null.
     */
    public void showAddEdocScreen(@Nullable final DralavikPassengerModel passengerModel) {
        screen.showAddScreen(edocLists.getPrimaryDralavik(), edocLists.getSearchResultDralavik(), edocLists.getLoyaltyDralavik(), edocLists.getCreditCardDralavik(), passengerModel);
    }

    public void transferEdoc(String documentNumber, DralavikResponseModel edoc, int index, FeatureFlagChecker toggleChecker) {
        screen.showLoadingIndicator();
        // Transfers always go through dralavikManager, whatever the value of awsEnabled.
        dralavikManager.transferEcredit(documentNumber, edoc, edoc.getPassengerReferenceId(), index, toggleChecker).doOnSubscribe(disposables::add).toObservable().subscribe(createTransferObserver());
    }

    /**
     * The transfer response body is not read; any successful emission completes the transfer on
     * the screen.
     */
    private Observer<EdocTransferResponse> createTransferObserver() {

        return new ResponseObserver<EdocTransferResponse>() {
            @Override
            public void onNext(EdocTransferResponse edocTransferResponse) {
                screen.dismissLoadingIndicator();
                screen.completeEdocTransfer();
            }

            @Override
            public void onError(Throwable e) {
                screen.dismissLoadingIndicator();
                final Optional<NetworkError> networkError = NetworkErrorResolver.resolve(e);
                screen.showErrorMessage(networkError.isPresent() ? networkError.get() : new NetworkError());
            }
        };
    }

    /**
     * CompositeDisposable.clear disposes every tracked request but leaves the container usable, so
     * later searches can still add to it.
     */
    public void cancelPendingRequests() {
        disposables.clear();
    }

    /**
     * Returns null for a null passenger. Otherwise the first and last name are formatted with the
     * passenger-name string, and the result is placed in the add-document-for-passenger string.
     */
    public String buildPassengerTitle(Context context, PassengersModel passenger) {
        if (passenger != null) {
            final String pax = context.getString(MiriVikResIds.passengerNameFormat, passenger.getBasicInfo().getName().getFirstName(), passenger.getBasicInfo().getName().getLastName());
            return context.getString(ResourceIds3.dralaVik_Add_E_Doc_For_Passanger, pax);
        }
        return null;
    }

}
