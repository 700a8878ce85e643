/*
 * Drives the eCredit section of checkout from three pieces of state: the checkout response, the
 * flat list of applied eCredit documents and the trip-insurance opt-in flag. updateAppliedECredits
 * and updateSectionForTripInsuranceSelection replace that state and notify the bindable visibility
 * getters, which recompute on each read. The miles and cash base-price models are taken once at
 * construction and decide the fare type. setRetrieveEligibleFOPResponse has to be called before
 * getPricePerPassengerList, which reads that response without a null check.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities.each;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities.filter;
import static com.cynorix.mobile.android.basemodule.commons.core.optional.Optional.absent;
import static com.cynorix.mobile.android.basemodule.commons.core.optional.Optional.fromNullable;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.MilesModel;
import com.cynorix.mobile.android.dralavik.listener.AppliedDralaVikListener;
import com.cynorix.mobile.android.dralavik.viewmodel.AppliedEdocItemViewModel;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;

import java.util.ArrayList;
import java.util.List;

/**
 * eCredit section of checkout. It is hidden for miles and miles-plus-cash fares and when
 * dralavik_flow is off. While the user has opted into trip insurance, the add, modify, redeem and
 * applied-list views give way to the insurance message.
 */
public class CheckoutECreditViewModel extends BaseObservable {

    private CheckoutResponseModel checkoutResponseModel;
    private RetrieveEligibleFormOfPaymentResponse retrieveEligibleFOPResponse;
    /**
     * Begins empty and is replaced as a whole by updateAppliedECredits, never appended to.
     */
    private List<DralavikResponseModel> appliedDocs;
    /**
     * Stays false until updateSectionForTripInsuranceSelection runs, so the add and redeem views
     * show by default.
     */
    private boolean userOptedIntoTripInsurance;
    private EnvironmentsManager environmentsManager;
    /**
     * The view-all link shows only for more than three documents: three gives GONE, four gives
     * VISIBLE.
     */
    private static final int VIEW_ALL_ECREDITS_THRESHOLD = 3;
    private AppliedDralaVikListener appliedDralaVikListener;
    private Optional<MilesModel> milesModel;
    private Optional<CurrencyModel> currencyModel;

    public CheckoutECreditViewModel(CheckoutResponseModel checkoutResponseModel,
                                    EnvironmentsManager environmentsManager,
                                    AppliedDralaVikListener appliedDralaVikListener) {
        this.checkoutResponseModel = checkoutResponseModel;
        this.environmentsManager = environmentsManager;
        this.appliedDocs = new ArrayList<>();
        this.appliedDralaVikListener = appliedDralaVikListener;
        // Both optionals are fixed here, so construction needs a non-null trip total, and later
        // changes to it do not affect isMiles or isMilesPlusCash.
        this.milesModel = getBaseMilesModel();
        this.currencyModel = getBasePriceCurrencyModel();
    }

    public void setRetrieveEligibleFOPResponse(RetrieveEligibleFormOfPaymentResponse retrieveEligibleFOPResponse) {
        this.retrieveEligibleFOPResponse = retrieveEligibleFOPResponse;
    }

    /**
     * The title, the link text and the add and modify links key off the cart's eCredit flag, while
     * the applied list keys off appliedDocs; updateAppliedECredits changes only appliedDocs.
     */
    public String getECreditSectionTitle(Context context) {
        return context.getString(hasAppliedECredits() ? R.string.ecredits_applied_title : R.string.ecredits_title);
    }

    public String getECreditActionLinkText(Context context) {
        return context.getString(hasAppliedECredits() ? R.string.ecredit_add_edit_label : R.string.ecredit_add_only_label);
    }

    @Bindable
    public int getRedeemECreditTextVisibility() {
        return !hasAppliedECredits() && !userOptedIntoTripInsurance ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getTripInsuranceMessageVisibility() {
        return userOptedIntoTripInsurance ? View.VISIBLE : View.GONE;
    }

    public int getSectionVisibility(){
        return environmentsManager.isFeatureEnabled("dralavik_flow") && !isMiles() && !isMilesPlusCash()? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getModifyECreditActionLinkVisibility(){
        return hasAppliedECredits() && !userOptedIntoTripInsurance ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getAddECreditActionLinkVisibility(){
        return !hasAppliedECredits() && !userOptedIntoTripInsurance ? View.VISIBLE : View.GONE;
    }

    public int getNewSectionLabelVisibility(){
        return hasAppliedECredits() ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getAppliedECreditsListVisibility() {
        return !appliedDocs.isEmpty() && !userOptedIntoTripInsurance ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getAllCreditsAppliedLinkVisibility(){
        // Unlike the other bindable visibilities, this one ignores the trip-insurance flag.
        return appliedDocs.size() > VIEW_ALL_ECREDITS_THRESHOLD ? View.VISIBLE : View.GONE;
    }

    /**
     * Flattens the nested lists, in order, into a fresh list; an empty input clears the applied
     * documents. Example: inner lists of 2 and 1 models give 3 documents.
     */
    public void updateAppliedECredits(List<DralavikResponseModelList> listList){
        List<DralavikResponseModel> docsResponseModels = new ArrayList<>();

        each(dralavikResponseModelList -> docsResponseModels.addAll(dralavikResponseModelList.getDralavikResponseModels()), listList);
         appliedDocs = docsResponseModels;

        notifyPropertyChanged(28);
        notifyPropertyChanged(36);
    }

    public void updateSectionForTripInsuranceSelection(int requestCode) {
        // Only request code 1 counts as opting in; any other value clears the flag. The
        // notifications let each insurance-dependent visibility re-evaluate.
        userOptedIntoTripInsurance = requestCode == 1;
        notifyPropertyChanged(11);
        notifyPropertyChanged(36);
        notifyPropertyChanged(461);
        notifyPropertyChanged(700);
        notifyPropertyChanged(563);

    }

    public List<AppliedEdocItemViewModel> getAppliedECreditViewModels(Context context, String tripId){
        List<AppliedEdocItemViewModel> appliedEdocItemViewModels = new ArrayList<>();
        each(dralavikResponseModel -> {
            // Stamps the trip id onto each document model before wrapping it, so the documents
            // held in appliedDocs are changed too.
            dralavikResponseModel.setCartId(tripId);
            appliedEdocItemViewModels.add(new AppliedEdocItemViewModel(dralavikResponseModel,
                    context,
                    appliedDralaVikListener,
                    checkoutResponseModel.getPopulatePassengerResponse()
                            .getBookingPassengerDetails()
                            .getPassengerData()
                            .getPassengersList()));
        },
        appliedDocs);

        return appliedEdocItemViewModels;
    }


     public List<DralavikResponseModel> getAppliedEdocResponseModels(){
        return appliedDocs;
     }

     /**
      * Groups applied documents by passenger reference id. Example: passengers 1 and 2 with
      * documents for 1, 1 and 3 give passenger 1 two documents and passenger 2 an empty list, and
      * the document for 3 is left out.
      */
     public List<DralavikPassengerModel> getDralavikPassengersList(){
        List<DralavikPassengerModel> dralavikPassengerModels = new ArrayList<>();
        each(passengersModel -> {
                int reference = passengersModel.getTravelInfo().getPassengerReferenceId();
                List<DralavikResponseModel> docsPerPassenger = filter(dralavikResponseModel -> reference == dralavikResponseModel.getPassengerReferenceId(), appliedDocs);
                dralavikPassengerModels.add(new DralavikPassengerModel(passengersModel, docsPerPassenger));
        }, checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails().getPassengerData().getPassengersList());

        return dralavikPassengerModels;
     }

     public CurrencyModel getRemainingTripBalance(){
        return checkoutResponseModel.getTripTotalForAllPaxResponseModel().getTotalAmountDueModel().getCurrencyModel();
     }

     public List<Price> getPricePerPassengerList(){
        return retrieveEligibleFOPResponse.getPricePerPassenger();
     }

    private boolean hasAppliedECredits() {
        // A missing cart response counts as no eCredits applied rather than throwing.
        return checkoutResponseModel.getRetrieveCartResponse() != null && checkoutResponseModel.getRetrieveCartResponse().iseCreditApplied();
    }

     private Optional<CurrencyModel> getBasePriceCurrencyModel(){
        // fromNullable also turns a present base price whose currency model is null into absent.
        return checkoutResponseModel.getTripTotalForAllPaxResponseModel().getTotalBasePriceModel().isPresent()
                ? fromNullable(checkoutResponseModel.getTripTotalForAllPaxResponseModel()
                    .getTotalBasePriceModel()
                    .get()
                    .getTotalAmountPerPaxModel()
                    .getCurrencyModel())
                : absent();
     }

     private Optional<MilesModel> getBaseMilesModel() {
        return checkoutResponseModel.getTripTotalForAllPaxResponseModel().getTotalBasePriceModel().isPresent()
                ? fromNullable(checkoutResponseModel.getTripTotalForAllPaxResponseModel()
                .getTotalBasePriceModel()
                .get()
                .getTotalAmountPerPaxModel()
                .getMilesModel())
                : absent();
     }

     /**
      * Cash only leaves both checks false, miles only makes this true, and miles with cash makes
      * isMilesPlusCash true.
      */
     public boolean isMiles(){
        return milesModel.isPresent() && !currencyModel.isPresent();
     }
    public boolean isMilesPlusCash() {
        return milesModel.isPresent() && currencyModel.isPresent();
    }
}
