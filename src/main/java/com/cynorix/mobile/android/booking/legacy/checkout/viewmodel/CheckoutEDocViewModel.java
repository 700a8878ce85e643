/*
 * Holds the shared state behind the checkout sections for applied payment documents: the checkout
 * response, the cart response taken from it, and two lists of applied documents. Both lists start
 * empty and are replaced when setRetrieveEligibleFormOfPaymentResponse splits a response into gift
 * cards and everything else. Subclasses choose which list the generic getters see by implementing
 * getAppliedDralaVik, and those getters turn it into visibility flags and per-document
 * EdocDetailsViewModel instances. The hasApplied checks read flags from the cart response rather
 * than the lists, and each setter raises binding notifications.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.RetrieveCartResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalBasePriceModel;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.util.ServicesConstants;

import app.dralavik.DralavikDetailsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CheckoutEDocViewModel extends BaseObservable {

    /**
     * A "view all" link shows only above this count, so 4 applied documents show it and exactly 3
     * do not.
     */
    private static final int VIEW_ALL_DRALAVIK_THRESHOLD = 3;
    protected final CheckoutResponseModel checkoutResponseModel;
    protected final Context context;
    /**
     * Both lists stay empty until setRetrieveEligibleFormOfPaymentResponse receives a non-null
     * response, and subclasses read them directly.
     */
    protected List<DralavikResponseModel> appliedECreditsAndCerts;
    /**
     * Set only by updateSectionForTripInsuranceSelection and false until that runs.
     */
    protected boolean userOptedIntoTripInsurance;
    protected List<DralavikResponseModel> appliedGiftCards;
    private final DralavikDetailsListener appliedDralaVikListener;
    private final RetrieveCartResponseModel retrieveCartResponseModel;
    private final ToggleManager environmentsManager;
    /**
     * Fixed at construction from the trip total, so later reads do not re-evaluate the miles
     * model.
     */
    private final boolean isSectionVisible;


    public CheckoutEDocViewModel(@NonNull CheckoutResponseModel checkoutResponseModel,
                                 @NonNull Context context,
                                 @Nullable DralavikDetailsListener edocDetailsListener,
                                 @Nullable ToggleManager environmentsManager) {
        this.checkoutResponseModel = checkoutResponseModel;
        this.appliedDralaVikListener = edocDetailsListener;
        // The cart response may be null; every hasApplied check guards against that and reports
        // false.
        this.retrieveCartResponseModel = checkoutResponseModel.getRetrieveCartResponse();
        this.context = context;
        this.appliedECreditsAndCerts = Collections.emptyList();
        this.appliedGiftCards = Collections.emptyList();
        this.environmentsManager = environmentsManager;
        this.isSectionVisible = isBaseMilesModelNotPresent(checkoutResponseModel);
    }

    /**
     * Returns true when the trip total has no base price model, or has one whose per-passenger
     * amount has no miles model. A miles-priced fare therefore makes the section flag false.
     */
    private boolean isBaseMilesModelNotPresent(@NonNull CheckoutResponseModel checkoutResponseModel) {
        Optional<TotalBasePriceModel> totalBasePriceModelOptional =
                checkoutResponseModel.getTripTotalForAllPaxResponseModel().getTotalBasePriceModel();
        return !totalBasePriceModelOptional.isPresent()
                || totalBasePriceModelOptional.get().getTotalAmountPerPaxModel().getMilesModel() == null;
    }

    @Bindable
    public int getAllDralaVikAppliedLinkVisibility() {
        return getAppliedDralaVik().size() > VIEW_ALL_DRALAVIK_THRESHOLD ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getAppliedDralaVikListVisibility() {
        return !getAppliedDralaVik().isEmpty() ? View.VISIBLE : View.GONE;
    }

    public List<DralavikResponseModel> getAppliedEdocResponseModels() {
        // Returns the subclass's chosen list, the same one the visibility getters and builders
        // use.
        return getAppliedDralaVik();
    }

    /**
     * Each call builds fresh detail view models, all with terms expanded. It also writes the cart
     * id into every applied document model, so the shared models keep the last cart id passed in.
     */
    public List<EdocDetailsViewModel> getAppliedViewModels(@NonNull final Context context, @NonNull final String cartId) {
        final List<EdocDetailsViewModel> appliedViewModels = new ArrayList<>();
        CollectionUtils2.forEachInList(dralavikModel -> {
            dralavikModel.setCartId(cartId);
            EdocDetailsViewModel dralavikViewModel = new EdocDetailsViewModel(dralavikModel,
                    context, appliedDralaVikListener,
                    checkoutResponseModel.getPopulatePassengerResponse()
                            .getBookingPassengerDetails()
                            .getPassengerData()
                            .getPassengersList(),
                    ServicesConstants.getInstance());
            dralavikViewModel.setShowTermsExpanded(true);
            appliedViewModels.add(dralavikViewModel);
        }, getAppliedDralaVik());
        return appliedViewModels;
    }

    /**
     * Works like getAppliedViewModels but keeps only one side of the isEdocType split: true keeps
     * models reporting an eDoc type and false keeps the rest, so calls with both values partition
     * the applied list. The cart id is still written to every model, including those filtered out.
     */
    public List<EdocDetailsViewModel> getAppliedViewModelsForECreditAndECompanionCerts(@NonNull final Context context, @NonNull final String cartId, final boolean isECredits) {
        final List<EdocDetailsViewModel> appliedViewModels = new ArrayList<>();
        CollectionUtils2.forEachInList(dralavikModel -> {
            dralavikModel.setCartId(cartId);
            EdocDetailsViewModel dralavikViewModel = new EdocDetailsViewModel(dralavikModel,
                    context, appliedDralaVikListener,
                    checkoutResponseModel.getPopulatePassengerResponse()
                            .getBookingPassengerDetails()
                            .getPassengerData()
                            .getPassengersList(),
                    ServicesConstants.getInstance());
            dralavikViewModel.setShowTermsExpanded(true);
            if (isECredits && dralavikViewModel.isEdocType()) {
                appliedViewModels.add(dralavikViewModel);
            } else if (!isECredits && !dralavikViewModel.isEdocType()) {
                appliedViewModels.add(dralavikViewModel);
            }
        }, getAppliedDralaVik());
        return appliedViewModels;
    }

    @Bindable
    public String getGiftCardSectionHeaderLabel() {
        return hasAppliedGiftCards() ? context.getString(ResourceIds3.applied_giftcard_label) : context.getString(ResourceIds3.redeem_giftcard);
    }

    /**
     * Covers eCredits, certificates and gift cards, while the variant below looks only at
     * eCredits.
     */
    public int getNewSectionLabelVisibility() {
        return hasAppliedDralaVik() ? View.GONE : View.VISIBLE;
    }

    public int getNewSectionLabelVisibilityForECredits() {
        return hasAppliedECredits() ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getRedeemTextVisibility() {
        return hasAppliedDralaVik() ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getRedeemTextVisibilityForECredits() {
        // Hidden as soon as either an eCredit or a gift card is applied; certificates alone leave
        // the redeem text visible.
        return hasAppliedECreditsOrGiftCards() ? View.GONE : View.VISIBLE;
    }

    protected boolean hasAppliedCertificates() {
        return retrieveCartResponseModel != null && retrieveCartResponseModel.isCertificateApplied();
    }

    protected boolean hasAppliedECredits() {
        return retrieveCartResponseModel != null && retrieveCartResponseModel.iseCreditApplied();
    }

    protected boolean hasAppliedECreditsOrCerts() {
        return hasAppliedECredits() || hasAppliedCertificates();
    }

    protected boolean hasAppliedECreditsOrGiftCards() {
        return hasAppliedECredits() || hasAppliedGiftCards();
    }

    protected boolean hasAppliedDralaVik() {
        return hasAppliedECreditsOrCerts() || hasAppliedGiftCards();
    }

    protected boolean hasAppliedGiftCards() {
        return retrieveCartResponseModel != null && retrieveCartResponseModel.isGiftCardApplied();
    }

    /**
     * Subclasses return the list that the shared visibility getters and view model builders work
     * on.
     */
    protected abstract List<DralavikResponseModel> getAppliedDralaVik();

    protected boolean isSectionVisible() {
        return isSectionVisible;
    }

    public void setRetrieveEligibleFormOfPaymentResponse(@Nullable RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse) {

        // Flattens the documents from every applied list in the response before the split, so each
        // document lands in exactly one of the two fields depending on the gift-card check.
        final List<DralavikResponseModel> dralavikResponseModelList = new ArrayList<>();
        if (retrieveEligibleFormOfPaymentResponse != null) {
            CollectionUtils2.forEachInList(
                    dralavikResponseModelList1 -> dralavikResponseModelList.addAll(dralavikResponseModelList1.getDralavikResponseModels()),
                    retrieveEligibleFormOfPaymentResponse.getAppliedECredits());

            // Special document types are gift cards; everything else is an eCredit or certificate
            appliedECreditsAndCerts =
                    CollectionUtils2.filterList(
                            dralavikResponseModel -> !DralavikUtils.isGiftCard(dralavikResponseModel.getDocumentTypeCode()),
                            dralavikResponseModelList);

            appliedGiftCards =
                    CollectionUtils2.filterList(
                            dralavikResponseModel -> DralavikUtils.isGiftCard(dralavikResponseModel.getDocumentTypeCode()),
                            dralavikResponseModelList);
        }
        // Notified even for a null response, in which case both lists keep their previous
        // contents.
        notifyPropertyChanged(31);
        notifyPropertyChanged(38);
    }

    protected void updateSectionForTripInsuranceSelection(int editFlightDetailsHeaderResId) {
        // Only an argument equal to 1 counts as opting in; any other value clears the flag.
        userOptedIntoTripInsurance = editFlightDetailsHeaderResId == 1;
        notifyPropertyChanged(22);
        notifyPropertyChanged(21);
        notifyPropertyChanged(567);
    }
}
