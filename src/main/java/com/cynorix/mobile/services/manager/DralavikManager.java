/*
 * Builds the request bodies for searching, adding, removing and transferring e-credit documents
 * and gift cards, and for fetching terms and conditions, then sends each through one of two
 * transports. Most calls go straight to the DralavikApi client made in create. The add, delete,
 * gift-card-remove and transfer calls check the "zulu_dralavik_payments" flag and, when it is on,
 * go through a singleton data source instead. Only removeGiftCard reads the flag from the
 * featureFlags field; the other routed methods read it from a checker the caller passes in.
 * retrieveAndCombineDralavik and addGiftCards mark the first model in the caller's list as primary
 * before building the body, so callers should expect that change.
 */
package com.cynorix.mobile.services.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.DralavikApi;
import app.di.AppDependencies;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.booking.v6.dralavik.DralaVikECreditDataSource;
import com.cynorix.mobile.android.booking.v6.dralavik.DralavikAddECreditAirlineRequest;
import com.cynorix.mobile.android.booking.v6.dralavik.DralavikDeleteECreditAirlineRequest;
import com.cynorix.mobile.android.booking.v6.dralavik.DralavikDeleteECreditDataSource;
import com.cynorix.mobile.android.booking.v6.dralavik.DralavikGiftCardRemoveAirlineRequest;
import com.cynorix.mobile.android.booking.v6.dralavik.DralavikGiftCardRemoveDataSource;
import com.cynorix.mobile.android.booking.v6.dralavik.DralavikTransferECreditAirlineRequest;
import com.cynorix.mobile.android.booking.v6.dralavik.DralavikTransferECreditDataSource;
import com.cynorix.mobile.android.core.domain.booking.request.EdocPersonName;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditions;
import com.cynorix.mobile.services.bean.dralavik.EdocTransferRequest;
import com.cynorix.mobile.services.bean.dralavik.EdocTransferResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikAddRequest;
import com.cynorix.mobile.services.bean.dralavik.DralavikAddResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityRequest;
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardAddRequest;
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardAddResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardRemoveRequest;
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardRequestModel;
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardSearchResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikRemoveRequest;
import com.cynorix.mobile.services.bean.dralavik.DralavikRemoveResponse;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchRequest;
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchResponse;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entrypoint.EntryPointAccessor;
import toggles.FeatureFlagChecker;
import apiclient.ApiClientFactory;

/**
 * This class will allow for a more natural flow of calling the services.  You
 * should be able to call retrieve, add, and remove with passed required parameters.
 */
public class DralavikManager {

    /**
     * Every call that does not go through a singleton data source ends here.
     */
    private final DralavikApi dralavikApi;
    /**
     * Only removeGiftCard reads this. The other flag-routed methods take their own
     * FeatureFlagChecker argument.
     */
    private final FeatureFlagChecker featureFlags;

    /**
     * Package-private, so code outside this package builds instances through create, which wires
     * in the API client and toggles.
     */
    DralavikManager(FeatureFlagChecker featureFlags, DralavikApi dralavikApi) {
        this.featureFlags = featureFlags;
        this.dralavikApi = dralavikApi;
    }

    /**
     * Reads the interceptors from AppDependencies and the toggles from NetworkEntryPoint. The
     * requestType decides which client configuration ApiClientFactory builds for the DralavikApi
     * proxy.
     */
    public static DralavikManager create(Context context, RequestType requestType) {
        AppDependencies entryPoint = EntryPointAccessor.get(context, AppDependencies.class);
        NetworkEntryPoint networkEntryPoint = EntryPointAccessor.get(context, NetworkEntryPoint.class);
        ApiClientFactory apiClient = ApiClientFactory.build(context, requestType, entryPoint.provideInterceptors());

        return new DralavikManager(
            networkEntryPoint.getTogglesManager(),
            apiClient.create(DralavikApi.class)
        );
    }

    /**
     * All given models go into one DralavikResponseModelList under the single
     * passengerReferenceId. For example, three models with passengerReferenceId 2 become one list
     * entry holding three models, all tagged 2.
     */
    public Single<DralavikAddResponse> retrieveAndCombineDralavik(@Nullable String cartId, int passengerReferenceId,
                                                            @NonNull List<DralavikResponseModel> dralavikList,
                                                            @NonNull FeatureFlagChecker featureFlagChecker) {
        // dralavikList must not be empty, or get(0) throws IndexOutOfBoundsException. The first
        // element is flagged primary on the caller's own object, so the caller sees that change
        // too.
        DralavikResponseModel firstDralavik = dralavikList.get(0);
        firstDralavik.setPrimary(true);

        DralavikAddRequest dralavikAddRequest = new DralavikAddRequest();
        List<DralavikResponseModelList> dralavikResponseModelLists = new ArrayList<>();
        // The list is copied, so adding to or removing from the caller's list afterwards does not
        // change the request. The model objects themselves are shared, including the one flagged
        // primary.
        List<DralavikResponseModel> dralavikResponseModels = new ArrayList<>(dralavikList);
        DralavikResponseModelList dralavikResponseModelList =
                new DralavikResponseModelList(dralavikResponseModels, passengerReferenceId);
        dralavikResponseModelLists.add(dralavikResponseModelList);
        dralavikAddRequest.setDralavikResponseModelLists(dralavikResponseModelLists);
        // The app and request-type strings are the same fixed values the document searches below
        // send.
        dralavikAddRequest.setApp("EDOC");
        dralavikAddRequest.setRequestType("RETRIEVE_BYDOC_AND_COMBINE");
        // The feature flag picks the transport. When "zulu_dralavik_payments" is on, the call goes
        // through DralaVikECreditDataSource and also carries the "brown_out_dralaVik" flag value.
        // Otherwise the same body goes to dralavikApi. Both flags come from the checker passed in,
        // not from the featureFlags field.
        if (featureFlagChecker.isFeatureEnabled("zulu_dralavik_payments")) {
            DralavikAddECreditAirlineRequest dralavikAirlineRequest = new DralavikAddECreditAirlineRequest(dralavikAddRequest, cartId,
                featureFlagChecker.isFeatureEnabled("brown_out_dralaVik"));
            // singleOrError makes the Single fail unless the data source emits exactly one item.
            return DralaVikECreditDataSource.INSTANCE.addDralavikECreditViaRXSingle(dralavikAirlineRequest).singleOrError();
        }
        return dralavikApi.addECredits(cartId, dralavikAddRequest);
    }

    /**
     * selectedDralavik must not be empty, or get(0) throws. The first element is flagged primary on
     * the caller's object.
     */
    public Single<DralavikGiftCardAddResponse> addGiftCards(@Nullable String cartId, @NonNull List<DralavikResponseModel> selectedDralavik) {
        DralavikResponseModel primaryDralavik = selectedDralavik.get(0);
        primaryDralavik.setPrimary(true);

        List<DralavikGiftCardRequestModel> giftCards = new ArrayList<>();
        // Builds one gift card model per selected element. The primary flag is read after the
        // first element was set, so the first model always carries true. The rest carry whatever
        // flag their element already had. Two selected cards give two models, the first marked
        // primary.
        CollectionUtils2.forEachInList(res -> DralavikManager.addGiftCardModel(giftCards, res), selectedDralavik);
        DralavikGiftCardAddRequest requestBody = new DralavikGiftCardAddRequest(giftCards);

        return dralavikApi.addGiftCard(cartId, requestBody);
    }

    /**
     * Copies the document number, redemption code and primary flag of one document into a new gift
     * card model and appends it to models.
     */
    private static void addGiftCardModel(List<DralavikGiftCardRequestModel> models, DralavikResponseModel edoc) {
        models.add(new DralavikGiftCardRequestModel(
            edoc.getDocumentNumber(),
            edoc.getRedemptionCode(),
            edoc.isPrimary()
        ));
    }

    /**
     * Sends one document number, and the model's cache key identifies the lookup. This always goes
     * through DralaVikECreditDataSource, whatever the flags say. removeDralavik builds the same body but
     * sends it to dralavikApi.
     */
    public Single<DralavikRemoveResponse> removeAccountable(@NonNull DralavikResponseModel
                                                                     dralavikResponseModel, @NonNull String
                                                                     linkedPaymentFormId) {

        DralavikRemoveRequest request = new DralavikRemoveRequest();
        String documentNumber = dralavikResponseModel.getDocumentNumber();
        // The request always names exactly one document, the one taken from the model.
        List<String> documentNumberList = new ArrayList<>();
        documentNumberList.add(documentNumber);
        request.setDocumentNumberList(documentNumberList);
        request.setPaymentReferenceId(linkedPaymentFormId);

        String cacheKey = dralavikResponseModel.getCacheKey();

        // Fails unless the data source emits exactly one item.
        return DralaVikECreditDataSource.INSTANCE.removeAccountableLookupViaRXSingle(cacheKey, request).singleOrError();
    }

    /**
     * Returns cartDocMajorAccountable unless it is one of the placeholder codes, in which case it
     * returns cartDataMajorAccountable. For example, ("ABC", "NONE") gives "ABC" and ("ABC",
     * "XYZ") gives "XYZ".
     */
    public String pickNonPlaceholder(@NonNull String cartDataMajorAccountable, @NonNull String cartDocMajorAccountable) {
        return isPlaceholder(cartDocMajorAccountable)
            ? cartDataMajorAccountable
            : cartDocMajorAccountable;
    }

    /**
     * Matches exactly four literal codes, case-sensitively. Because the literal is the receiver of
     * equals, a null argument yields false instead of throwing.
     */
    private boolean isPlaceholder(@NonNull String cartDocMajorAccountable) {
        return "NONE".equals(cartDocMajorAccountable)
            || "ACC".equals(cartDocMajorAccountable)
            || "ACA".equals(cartDocMajorAccountable)
            || "HRD".equals(cartDocMajorAccountable);
    }

    /**
     * Both lists are passed through as given, with no copying or flag routing.
     */
    public Single<DralavikCheckCombinabilityResponse> checkCombinability(@NonNull List<DralavikResponseModel>
                                                                          retrievedDralavikResponseModels, @NonNull
                                                                          List<DralavikResponseModel>
                                                                          selectedDralavikResponseModels) {
        DralavikCheckCombinabilityRequest request = new DralavikCheckCombinabilityRequest();
        request.setRetrievedDralavikResponseModels(retrievedDralavikResponseModels);
        request.setSelectedDralavikResponseModels(selectedDralavikResponseModels);
        return dralavikApi.checkCombinability(request);
    }

    /**
     * The model list holds one model that carries only the document number. cartId travels as the
     * call argument, not inside the body.
     */
    public Single<DralavikSearchResponse> searchByDocumentNumber(@NonNull String documentNumber, @NonNull String cartId) {
        DralavikSearchRequest request = new DralavikSearchRequest();
        List<DralavikResponseModel> dralavikResponseModels = new ArrayList<>();

        DralavikResponseModel erm = new DralavikResponseModel.Builder()
            .withDocumentNumber(documentNumber)
            .build();
        dralavikResponseModels.add(erm);
        request.setDralavikResponseModels(dralavikResponseModels);
        request.setApp("EDOC");
        request.setCardId("");
        request.setRequestType("RETRIEVE_BYDOC_AND_COMBINE");
        return dralavikApi.searchDralavik(cartId, request);
    }

    /**
     * Same body as searchByDocumentNumber, except the single model also carries the loyalty member
     * id and password.
     */
    public Single<DralavikSearchResponse> searchByDocumentAndLoyalty(@NonNull String documentNumber, @NonNull String loyaltyMemberId, @NonNull String loyaltyPassword, @NonNull String cartId) {
        DralavikSearchRequest request = new DralavikSearchRequest();
        List<DralavikResponseModel> dralavikResponseModels = new ArrayList<>();

        DralavikResponseModel erm = new DralavikResponseModel.Builder()
            .withDocumentNumber(documentNumber)
            .withLoyaltyMemberId(loyaltyMemberId)
            .withLoyaltyPassword(loyaltyPassword)
            .build();
        dralavikResponseModels.add(erm);
        request.setDralavikResponseModels(dralavikResponseModels);
        request.setApp("EDOC");
        request.setCardId("");
        request.setRequestType("RETRIEVE_BYDOC_AND_COMBINE");
        return dralavikApi.searchDralavik(cartId, request);
    }

    /**
     * Builds exactly the body that searchByDocumentAndLoyalty sends, but returns it instead of
     * sending it, so the caller decides how to dispatch it.
     */
    public DralavikSearchRequest buildLoyaltySearchRequest(@NonNull String documentNumber, @NonNull String loyaltyMemberId, @NonNull String loyaltyPassword, @NonNull String cartId) {
        DralavikSearchRequest request = new DralavikSearchRequest();
        List<DralavikResponseModel> dralavikResponseModels = new ArrayList<>();

        DralavikResponseModel erm = new DralavikResponseModel.Builder()
            .withDocumentNumber(documentNumber)
            .withLoyaltyMemberId(loyaltyMemberId)
            .withLoyaltyPassword(loyaltyPassword)
            .build();
        dralavikResponseModels.add(erm);
        request.setDralavikResponseModels(dralavikResponseModels);
        request.setApp("EDOC");
        request.setCardId("");
        request.setRequestType("RETRIEVE_BYDOC_AND_COMBINE");
        return request;
    }

    /**
     * The first and last names are wrapped together in one EdocPersonName on the single model.
     */
    public Single<DralavikSearchResponse> searchByDocumentAndPersonName(@NonNull String documentNumber, @NonNull
        String firstName, @NonNull String lastName, @NonNull String cartId) {
        DralavikSearchRequest request = new DralavikSearchRequest();
        List<DralavikResponseModel> dralavikResponseModels = new ArrayList<>();

        DralavikResponseModel erm = new DralavikResponseModel.Builder()
            .withDocumentNumber(documentNumber)
            .withPersonName(new EdocPersonName(firstName, lastName))
            .build();
        dralavikResponseModels.add(erm);
        request.setDralavikResponseModels(dralavikResponseModels);
        request.setApp("EDOC");
        request.setCardId("");
        request.setRequestType("RETRIEVE_BYDOC_AND_COMBINE");
        return dralavikApi.searchDralavik(cartId, request);
    }

    /**
     * The single model pairs the document number with its redemption code.
     */
    public Single<DralavikSearchResponse> searchByDocumentAndRedemptionCode(@NonNull String documentNumber,
                                                                         @NonNull String redemptionCode, @NonNull String cartId) {
        DralavikSearchRequest request = new DralavikSearchRequest();
        List<DralavikResponseModel> dralavikResponseModels = new ArrayList<>();

        DralavikResponseModel erm = new DralavikResponseModel.Builder()
            .withDocumentNumber(documentNumber)
            .withRedemptionCode(redemptionCode)
            .build();
        dralavikResponseModels.add(erm);
        request.setDralavikResponseModels(dralavikResponseModels);
        request.setApp("EDOC");
        request.setCardId("");
        request.setRequestType("RETRIEVE_BYDOC_AND_COMBINE");
        return dralavikApi.searchDralavik(cartId, request);
    }

    /**
     * Unlike the document searches, this uses the credit-card request type and an empty model
     * list. The card number and holder's last name sit on the request itself rather than on a
     * model.
     */
    public Single<DralavikSearchResponse> searchByCreditCard(@NonNull String paymentCardCode, @NonNull String
        cardHolderLastName, @NonNull String cartId) {
        DralavikSearchRequest request = new DralavikSearchRequest();
        request.setDralavikResponseModels(new ArrayList<>());

        request.setApp("EDOC");
        request.setCardId("");
        request.setRequestType("RETRIEVE_DOC_BY_CREDITCARD");
        request.setPaymentCardNumber(paymentCardCode);
        request.setLastName(cardHolderLastName);
        return dralavikApi.searchDralavik(cartId, request);
    }

    /**
     * The dateOfBirth argument is sent in the skymilesPin field. No model list is set on this
     * request.
     */
    public Single<DralavikSearchResponse> searchByLoyaltyPin(@NonNull String skymilesNumber,
                                                          @NonNull String dateOfBirth, @NonNull String cartId) {
        DralavikSearchRequest request = new DralavikSearchRequest();


        request.setApp("EDOC");
        request.setLoyaltyNumber(skymilesNumber);
        request.setCardId("");
        request.setSkymilesPin(dateOfBirth);
        request.setRequestType("RETRIEVE_BYDOC_AND_COMBINE");

        return dralavikApi.searchDralavik(cartId, request);
    }

    /**
     * Only the loyalty number identifies the search. No model list is set, as in
     * searchByLoyaltyPin.
     */
    public Single<DralavikSearchResponse> searchByLoyaltyNumber(@NonNull String loyaltyNumber, @NonNull String cartId) {
        DralavikSearchRequest request = new DralavikSearchRequest();

        request.setLoyaltyNumber(loyaltyNumber);
        request.setApp("EDOC");
        request.setCardId("");
        request.setRequestType("RETRIEVE_BYDOC_AND_COMBINE");
        return dralavikApi.searchDralavik(cartId, request);
    }

    public Single<EdocTermsAndConditions> fetchTermsAndConditions(@NonNull String cartId,
                                                                  @NonNull String cartDocMajorAccountableValue,
                                                                  @NonNull String cartDataMajorAccountable) {

        // The placeholder test here is applied to cartDataMajorAccountable, the reverse of
        // pickNonPlaceholder. With cartDataMajorAccountable "ACC" and cartDocMajorAccountableValue
        // "XYZ", the call sends "XYZ". With cartDataMajorAccountable "ABC", it sends "ABC".
        String majorAccountable = isPlaceholder(cartDataMajorAccountable)
            ? cartDocMajorAccountableValue
            : cartDataMajorAccountable;

        return dralavikApi.getTermsAndConditions(cartId, majorAccountable);
    }

    public Single<DralavikRemoveResponse> deleteDralavik(@NonNull DralavikResponseModel eDoc, FeatureFlagChecker featureFlagChecker) {

        DralavikRemoveRequest request = new DralavikRemoveRequest();
        // singletonList gives a fixed one-element list holding the same model object. The cart id
        // for either path comes from that model, not from a parameter.
        request.setDralavikResponseModels(Collections.singletonList(eDoc));
        // Same flag routing as retrieveAndCombineDralavik, again read from the checker passed in.
        if(featureFlagChecker.isFeatureEnabled("zulu_dralavik_payments")) {
            DralavikDeleteECreditAirlineRequest dralavikAirlineRequest = new DralavikDeleteECreditAirlineRequest(request,
                eDoc.getCartId(), featureFlagChecker.isFeatureEnabled("brown_out_dralaVik"));
            return DralavikDeleteECreditDataSource.INSTANCE.deleteDralavikECreditViaRXSingle(dralavikAirlineRequest).singleOrError();
        } else {
            return dralavikApi.deleteDralavik(eDoc.getCartId(), request);
        }
    }

    /**
     * Same body as removeAccountable, sent straight to dralavikApi with the model's cache key.
     */
    public Single<DralavikRemoveResponse> removeDralavik(@NonNull DralavikResponseModel dralavikResponseModel,
                                                   @NonNull String linkedPaymentFormId) {

        DralavikRemoveRequest request = new DralavikRemoveRequest();
        String documentNumber = dralavikResponseModel.getDocumentNumber();
        List<String> documentNumberList = new ArrayList<>();
        documentNumberList.add(documentNumber);
        request.setDocumentNumberList(documentNumberList);
        request.setPaymentReferenceId(linkedPaymentFormId);

        String cacheKey = dralavikResponseModel.getCacheKey();

        return dralavikApi.removeAccountableDocuments(cacheKey, request);
    }

    public Single<DralavikRemoveResponse> removeGiftCard(@NonNull DralavikResponseModel dralavikResponseModel) {
        DralavikGiftCardRemoveRequest requestBody = new DralavikGiftCardRemoveRequest();
        // The gift card to remove is described by the model's document number, redemption code and
        // primary flag.
        requestBody.setGiftCards(Collections.singletonList(new DralavikGiftCardRequestModel(dralavikResponseModel.getDocumentNumber(), dralavikResponseModel.getRedemptionCode(), dralavikResponseModel.isPrimary())));

        // Unlike the other routed methods, this reads both flags from the featureFlags field
        // captured at creation.
        if(featureFlags.isFeatureEnabled("zulu_dralavik_payments")) {
            DralavikGiftCardRemoveAirlineRequest edocGiftRemovedRequest = new DralavikGiftCardRemoveAirlineRequest(
                requestBody, dralavikResponseModel.getCartId(), featureFlags.isFeatureEnabled("brown_out_dralaVik"));
            return DralavikGiftCardRemoveDataSource.INSTANCE.removeDralavikGiftCardViaRXSingle(edocGiftRemovedRequest).singleOrError();
        } else {
            return dralavikApi.removeGiftCard(dralavikResponseModel.getCartId(), requestBody);
        }
    }

    /**
     * No request body is built here; the cart id and redemption code are passed straight through.
     */
    public Single<DralavikGiftCardSearchResponse> searchGiftCard(@NonNull String cartId, @NonNull String redemptionCode) {
        return dralavikApi.searchGiftCard(cartId, redemptionCode);
    }

    public Single<EdocTransferResponse> transferEcredit(@Nullable String cartId, DralavikResponseModel eCredit,
                                                        int travelerReferenceIdTo, int travelerReferenceIdFrom,
                                                        FeatureFlagChecker featureFlagChecker) {
        // The body bundles the e-credit with the receiving and giving traveler reference ids, in
        // that argument order.
        EdocTransferRequest requestBody = new EdocTransferRequest(eCredit, travelerReferenceIdTo, travelerReferenceIdFrom);
        // The flag-on path goes through DralavikTransferECreditDataSource; the flag-off path calls
        // dralavikApi.transferECredits with the same body.
        if(featureFlagChecker.isFeatureEnabled("zulu_dralavik_payments")) {
            DralavikTransferECreditAirlineRequest dralavikAirlineRequest = new DralavikTransferECreditAirlineRequest(requestBody,
                cartId, featureFlagChecker.isFeatureEnabled("brown_out_dralaVik"));
            // The data source's Single is returned as is, without the singleOrError step the other
            // routed calls add.
            return DralavikTransferECreditDataSource.INSTANCE.addDralavikECreditViaRXSingle(dralavikAirlineRequest);
        } else {
            return dralavikApi.transferECredits(cartId, requestBody);
        }
    }
}
