/*
 * Drives one passenger's row on the bag selection screen, holding that passenger's bag offers, the
 * chosen bag count, and the price and miles for that count. Add and remove clicks change the
 * count, then updateBagsTotal looks up the matching offer, recomputes totals, refreshes bindings
 * and tells the listener the selection changed. Special items and military bags zero the price and
 * miles and swap the totals text for a bag-drop message; an infant passenger zeroes the price
 * only. The currency comes from the first EXCESS offer and stays USD when there is none.
 */
package com.cynorix.mobile.android.baggage.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.NumberUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;
import com.cynorix.mobile.android.util.display.ClickableSpanTextViewUtil;
import com.cynorix.mobile.services.bean.baggage.SelectedBaggageInfo;
import com.cynorix.mobile.services.bean.baggage.model.response.BagOfferResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.BagPassengerResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BaggageSelectItemViewModel extends BaseObservable implements ViewModel {

    private BagPassengerResponse passengerBagOffers;
    private Passenger passengerInfo;
    private List<BagOfferResponse> bagOffers;
    private int selectedBags;
    private int totalMiles;
    private double totalBagsAmount;
    private Resources resources;
    /**
     * Receives onSelectionChange after every count or special-item change, including once during
     * construction, so it must not be null.
     */
    private OnBagOfferEvent bagOfferEventListener;
    private boolean hasMilitaryBags;
    private boolean isSpecialItemChecked;
    private boolean showMilesOfferInfo;
    /**
     * Used when no offer is of type EXCESS; otherwise initCurrency overwrites it.
     */
    private String currency = "USD";

    public interface OnBagOfferEvent {
        void onSelectionChange();

        void onSpecialItemClick();
    }

    BaggageSelectItemViewModel(BagPassengerResponse passengerBagOffers, Resources resources, OnBagOfferEvent bagOfferEventListener,
                               Passenger passengerInfo, SelectedBaggageInfo selectedBag, boolean showMilesOfferInfo) {
        this.passengerBagOffers = passengerBagOffers;
        // Null offers become an empty list so the lookup and counting loops need no null checks;
        // initCurrency must run after this line because it reads bagOffers.
        bagOffers = passengerBagOffers != null ? passengerBagOffers.getOffers() : Collections.<BagOfferResponse>emptyList();
        initCurrency();

        selectedBags = selectedBag != null ? selectedBag.getBagCount() : 0;

        totalMiles = 0;
        totalBagsAmount = 0;
        this.resources = resources;
        this.bagOfferEventListener = bagOfferEventListener;
        this.passengerInfo = passengerInfo;
        if (passengerBagOffers != null) {
            isSpecialItemChecked = passengerBagOffers.getBaggageStatus().hasPreviousSpecialItemStatus();
        }

        // Runs after the previous-status check so that an existing selection's special flag wins
        // over the status stored with the offers.
        if (selectedBag != null) {
            isSpecialItemChecked = selectedBag.isSpecialBag();
        }

        this.hasMilitaryBags = passengerInfo.isHasMilitaryBags();
        this.showMilesOfferInfo = showMilesOfferInfo;
        // Computes totals for the restored count and, through updateBagsTotal, notifies bindings
        // and the listener before construction finishes.
        updateBagsTotal();
    }

    private void initCurrency() {
        for (BagOfferResponse bagOffer : bagOffers) {
            if ("EXCESS".equalsIgnoreCase(bagOffer.getBagType())) {
                currency = bagOffer.getCurrency();
                break;
            }
        }
    }

    @Bindable
    public double getTotalPrice() {
        // Infants also pay nothing here, unlike getTotalMiles, which zeroes only for special items
        // and military bags.
        return isSpecialItemChecked || hasMilitaryBags || passengerInfo.isInfantPassenger()  ? 0.0 : totalBagsAmount;
    }

    @Bindable
    public String getBagCountText() {
        return String.format(Locale.US, "%d", selectedBags);
    }

    @Bindable
    public String getBagsTotalText() {
        if (isSpecialItemChecked || hasMilitaryBags) {
            return resources.getString(R.string.bag_drop);
        }
        StringBuilder sb = new StringBuilder();
        // With showMilesOfferInfo on, the miles total is appended right after the money total,
        // each built from its own format string.
        sb.append(resources.getString(R.string.bags_money_total_format, AirlineCurrency.format(currency, totalBagsAmount)));
        if (showMilesOfferInfo) {
            sb.append(resources.getString(R.string.bags_miles_total_format, AirlineCurrency.getFormattedMiles(totalMiles)));
        }
        return sb.toString();
    }

    @Bindable
    public int getBagCount() {
        return selectedBags;
    }

    @Bindable
    public int getBagDetailsVisibility() {
        // Hidden only when there are no offers and the passenger is not an infant, so infants
        // always see the details area.
        return bagOffers.isEmpty() && !passengerInfo.isInfantPassenger() ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getSpecialItemsVisibility() {
        return selectedBags > 0 ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean getSpecialItemCheck() {
        return isSpecialItemChecked;
    }

    @Bindable
    public int getSpecialInstructionVisibility() {
        return (isSpecialItemChecked || hasMilitaryBags) && selectedBags > 0 ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public int getMilitaryVisibility() {
        return hasMilitaryBags ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public int getBaggageFeeLabelVisibility() {
        if(selectedBags > 0) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    @Bindable
    public int getInfantIconVisibility() {
        return passengerInfo.isInfantPassenger()  ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public String getFreeBagText() {
        String freeBagText = "";
        int freeBagCount = getFreeBagCount();
        if (freeBagCount > 0) {
            // Example: two FREE offers give the plural wording, one gives the singular, and zero
            // leaves the text empty.
            String bagForFree = freeBagCount == 1 ? resources.getString(R.string.bag_for_free) : resources.getString(R.string.bags_for_free);
            freeBagText = resources.getString(R.string.bags_check, freeBagCount, bagForFree);
        }
        return freeBagText;
    }

    public CharSequence getInfantBaggageText(Context context) {
        // Builds a dial intent from the clickable part's own string resource, trimmed, so tapping
        // that span opens the dialer with that number.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String phoneNo = context.getString(R.string.no_infant_baggage_text_part_clickable).trim();
        intent.setData(Uri.parse("tel:" + phoneNo));
        return ClickableSpanTextViewUtil.getClickableSpanString(context, R.string.no_infant_baggage_text_part_1, R.string.no_infant_baggage_text_part_clickable,
                R.string.no_infant_baggage_text_part_3, intent);
    }

    public int getTotalMiles() {
        return isSpecialItemChecked || hasMilitaryBags ? 0 : totalMiles;
    }

    public String getPassengerId() {
        return passengerInfo.getPassengerNumber();
    }

    public String getPendingBags() {
        // Infants, and passengers without offer data, get the not-applicable text instead of a
        // pending count.
        return !getIsInfantPassenger() && passengerBagOffers != null
                ? resources.getString(R.string.bags_pending, passengerBagOffers.getBaggageStatus().getNumberOfPendingBags())
                : resources.getString(R.string.not_applicable);
    }

    public String getPassengerName() {
        return passengerInfo.getDisplayName();
    }

    public int getBagOffersCount() {
        return bagOffers.size();
    }

    public boolean getIsInfantPassenger() {
        return passengerInfo.isInfantPassenger();
    }

    private void updateBagsTotal() {
        // Offer bag counts are strings, so the selected count is turned into a string for the
        // match; for example, 2 bags matches the offer whose count is "2". No match, or a ZERO
        // offer, resets both totals.
        Optional<BagOfferResponse> selectedBagOffer = CollectionUtilities.find(bagOffer -> bagOffer.getBagCount().equals(String.valueOf(selectedBags)), bagOffers);
        if (selectedBagOffer.isPresent()) {
            BagOfferResponse bagOffer = selectedBagOffer.get();
            if (!"ZERO".equalsIgnoreCase(bagOffer.getBagType())) {
                if (showMilesOfferInfo) {
                    // Miles are parsed only when they are shown; otherwise totalMiles is left as
                    // it was.
                    totalMiles = Integer.parseInt(bagOffer.getMiles());
                }
                totalBagsAmount = NumberUtils.stringValueToDoubleBasedOnPrecision(bagOffer.getAmount(), bagOffer.getDecimalPrecisionCount());
            } else {
                totalMiles = 0;
                totalBagsAmount = 0.0;
            }
        } else {
            totalMiles = 0;
            totalBagsAmount = 0.0;
        }
        updateBindings();
        bagOfferEventListener.onSelectionChange();
    }

    public void onAddBagClick() {
        // Increments first, then clamps to the last index of the offers list; for example, with
        // three offers the count stops at 2.
        if (++selectedBags >= bagOffers.size()) {
            selectedBags = bagOffers.size() - 1;
        }
        updateBagsTotal();
    }

    public void onRemoveBagClick() {
        // Only when the count would drop below zero, that is when removing from zero bags, is the
        // special-item flag cleared as well.
        if (--selectedBags < 0) {
            selectedBags = 0;
            isSpecialItemChecked = false;
        }
        updateBagsTotal();
    }

    public void onSpecialItemClick() {
        bagOfferEventListener.onSpecialItemClick();
    }

    public void onSpecialBagToggleYes() {
        isSpecialItemChecked = true;
        updateBindings();
        bagOfferEventListener.onSelectionChange();
    }

    public void onSpecialBagToggleNo() {
        isSpecialItemChecked = false;
        updateBindings();
        bagOfferEventListener.onSelectionChange();
    }

    boolean hasSpecialBags() {
        return hasMilitaryBags || isSpecialItemChecked;
    }

    String getCurrency() {
        return currency;
    }

    /**
     * Fires a fixed list of property notifications after any change to the count, the totals or
     * the flags; a new bindable getter that depends on these needs its id added here.
     */
    private void updateBindings() {
        notifyPropertyChanged(58);
        notifyPropertyChanged(48);
        notifyPropertyChanged(47);
        notifyPropertyChanged(49);
        notifyPropertyChanged(693);
        notifyPropertyChanged(651);
        notifyPropertyChanged(457);
        notifyPropertyChanged(653);
        notifyPropertyChanged(56);
    }

    int getFreeBagCount() {
        int freeBagCount = 0;
        for (BagOfferResponse bagOffer : bagOffers) {
            // Counts offers typed FREE, case-insensitively, regardless of their bag count.
            if ("FREE".equalsIgnoreCase(bagOffer.getBagType())) {
                freeBagCount++;
            }
        }
        return freeBagCount;
    }

    void updateMilitarySelection(String passengerSelectedForMilitary) {
        // Set only when this passenger's id matches the chosen one, ignoring case; a non-matching
        // passenger loses the flag. Unlike the toggle handlers, this method does not notify the
        // listener.
        this.hasMilitaryBags = passengerInfo.getId().equalsIgnoreCase(passengerSelectedForMilitary);
        updateBindings();
    }

    @Override
    public int dataBindingVariable() {
        return 51;
    }

    @Override
    public int layoutResId() {
        return R.layout.passenger_bags_select;
    }
}
