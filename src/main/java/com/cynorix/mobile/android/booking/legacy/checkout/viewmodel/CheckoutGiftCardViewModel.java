/*
 * Drives the gift-card part of checkout payment on top of CheckoutEDocViewModel, reusing its
 * context, checkout response and applied gift-card list. The section shows only when the feature
 * toggle, read once at construction, is on and the base class reports the section visible.
 * Overriding getAppliedDralaVik hands the gift-card list to the base class's shared logic. The
 * class also builds per-passenger gift-card models that carry the amount still due for the trip.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import app.dralavik.DralavikDetailsListener;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalAmountDueModel;
import com.cynorix.mobile.android.payment.emv3ds.model.CurrencyEquivalentPriceAmt;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.ArrayList;
import java.util.List;

public class CheckoutGiftCardViewModel extends CheckoutEDocViewModel {
    /**
     * Read once in the constructor, so flipping the toggle later does not change an existing
     * instance.
     */
    private final boolean isInGiftCardFlow;

    public CheckoutGiftCardViewModel(@NonNull CheckoutResponseModel checkoutResponseModel,
                                     @NonNull ToggleManager toggleManager,
                                     @NonNull DralavikDetailsListener dralavikDetailsListener,
                                     @NonNull Context context) {
        super(checkoutResponseModel, context, dralavikDetailsListener, toggleManager);
        this.isInGiftCardFlow = toggleManager.isToggleOn("dralavik_flow");
    }

    public int getSectionVisibility() {
        return isInGiftCardFlow && isSectionVisible() ? View.VISIBLE : View.GONE;
    }

    /**
     * An empty applied list gives the add-link text and a non-empty one gives the edit text; the
     * list must be non-null.
     */
    public String getGitCardActionLinkText() {
        return context.getString(appliedGiftCards.isEmpty() ? ResourceIds3.add_gift_card_link_text : ResourceIds3.edit_gift_card_link_text) ;
    }

    @Bindable
    public String getAdvisoryMessage() {
        return context.getString(ResourceIds3.gift_card_advisory_message);
    }

    @Bindable
    public int getAdvisoryMessageVisibility() {
        // Shows the advisory only when the base class reports applied e-credits or certificates.
        return hasAppliedECreditsOrCerts() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getGiftCardActionLinkVisibility() {
        // The action link is hidden once the base class reports applied gift cards through
        // getAppliedDralaVik.
        return hasAppliedDralaVik() ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getGiftCardAddEditActionLinkVisibility() {
        return hasAppliedGiftCards() ? View.VISIBLE : View.GONE;
    }

    /**
     * The base class's hasAppliedDralaVik and related checks read this list, so they see the gift
     * cards.
     */
    @Override
    protected List<DralavikResponseModel> getAppliedDralaVik() {
        return appliedGiftCards;
    }

    @Override
    public void updateSectionForTripInsuranceSelection(int tripInsuranceVisibility) {
        super.updateSectionForTripInsuranceSelection(tripInsuranceVisibility);
        // After the base update, this raises one more bindable-property change so bound views
        // refresh that value as well.
        notifyPropertyChanged(367);
    }

    /**
     * Builds one model per passenger, in list order. Every model gets the same applied gift cards
     * and a fresh Price holding the total amount due. The whole getter chain on the checkout
     * response must be non-null.
     */
    public List<DralavikPassengerModel> getDralavikPassengersList() {
        List<DralavikPassengerModel> dralavikPassengerModelList = new ArrayList<>();
        CollectionUtils2.forEachInList((PassengersModel passengersModel) -> dralavikPassengerModelList.add(
                new DralavikPassengerModel(passengersModel, appliedGiftCards, convertRemainingTripCost(checkoutResponseModel.getTripTotalForAllPaxResponseModel()
                        .getTotalAmountDueModel()))), checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails().getPassengerData().getPassengersList());
        return dralavikPassengerModelList;
    }

    /**
     * Only the amount and the currency code are copied. The amount is narrowed to float, so values
     * with many significant digits are rounded.
     */
    private Price convertRemainingTripCost(TotalAmountDueModel totalAmountDueModel) {
        Price price = new Price();
        CurrencyEquivalentPriceAmt currencyEquivalentPriceAmt = new CurrencyEquivalentPriceAmt();
        currencyEquivalentPriceAmt.setCurrencyAmt((float) totalAmountDueModel.getCurrencyModel().getAmount());
        currencyEquivalentPriceAmt.setCurrencyCode(totalAmountDueModel.getCurrencyModel().getCode());
        price.setCurrencyEquivalentPriceAmt(currencyEquivalentPriceAmt);
        return price;
    }
}
