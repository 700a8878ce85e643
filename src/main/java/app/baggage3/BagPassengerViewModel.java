/*
 * Backs one passenger row in a bag-selection list. It takes the passenger's bag offers, tracks a
 * chosen bag count, and derives the fee amount, miles and display texts that data binding reads.
 * The constructor seeds the count from any saved selection and takes the currency from the first
 * offer typed EXCESS. It then runs refreshSelection, which looks up the offer whose bag count
 * equals the current count. Count changes and special-flag changes refresh the bound properties
 * and then notify the BagSelectionListener, and the special and military flags zero the reported
 * amount and miles and replace the summary with an override message.
 */
package app.baggage3;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.MoneyRounding;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.services.bean.baggage.SelectedBaggageInfo;
import com.cynorix.mobile.services.bean.baggage.model.response.BagOfferResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.BagPassengerResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import currency.CurrencyFormatter;
import links.LinkTextFormatter;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BagPassengerViewModel extends BaseObservable implements RecyclerComponent {
    private Resources resources;
    private BagSelectionListener callback;

    @Nullable
    private BagPassengerResponse passengerResponse;
    private List<BagOfferResponse> offers;
    private Passenger passenger;
    private double amount;
    private int miles;
    private int bagCount;
    /**
     * Default used when no offer of type EXCESS exists; resolveCurrency overwrites it with the
     * first EXCESS offer's currency.
     */
    private String currency = "USD";
    private boolean special;
    private boolean military;
    private boolean showMiles;

    BagPassengerViewModel(@Nullable BagPassengerResponse passengerResponse, Resources resources,
                          BagSelectionListener callback, Passenger p,
                          @Nullable SelectedBaggageInfo selectedBaggageInfo, boolean showEarnMiles) {

        this.passengerResponse = passengerResponse;
        // A null response leaves an empty offer list, so later loops and size checks see zero
        // offers rather than null.
        offers = passengerResponse != null ? passengerResponse.getOffers() : Collections.emptyList();

        // Must run after offers is assigned, since it scans that list.
        resolveCurrency();

        bagCount = selectedBaggageInfo != null ? selectedBaggageInfo.getBagCount() : 0;
        miles = 0;
        amount = 0;
        this.resources = resources;
        this.callback = callback;
        this.passenger = p;

        if (passengerResponse != null) {
            this.special = passengerResponse.getBaggageStatus().hasPreviousSpecialItemStatus();
        }
        // A saved selection takes precedence: its special flag overwrites the one derived from the
        // response's previous special-item status.
        if (selectedBaggageInfo != null) {
            this.special = selectedBaggageInfo.isSpecialBag();
        }
        this.military = p.isHasMilitaryBags();
        this.showMiles = showEarnMiles;

        // The callback must already be assigned here, because refreshSelection ends by calling it.
        refreshSelection();
    }

    /**
     * Set the currency for this passenger by examining the current offers.
     */
    private void resolveCurrency() {
        for (BagOfferResponse offer : offers) {
            if ("EXCESS".equalsIgnoreCase(offer.getBagType())) {
                currency = offer.getCurrency();
                break;
            }
        }
    }

    /**
     * Offer bag counts are strings, so the int count is turned into its decimal text for
     * comparison; for example, a count of 2 matches an offer whose count is "2".
     */
    private boolean matchesBagCount(BagOfferResponse o) {
        return o.getBagCount().equals(String.valueOf(bagCount));
    }

    private void refreshSelection() {
        //looking for an offer that matches the bag count
        Optional<BagOfferResponse> selectedOffer = CollectionUtils2.findOptional(o -> matchesBagCount(o), offers);
        // With no matching offer, or a matching offer typed ZERO, both miles and amount are reset
        // to 0.
        if (selectedOffer.isPresent()) {
            BagOfferResponse offer = selectedOffer.get();
            if (!"ZERO".equalsIgnoreCase(offer.getBagType())) {
                // When miles are hidden, miles keeps whatever value it already had, and
                // getSummaryText skips the miles text.
                if (showMiles) {
                    miles = Integer.parseInt(offer.getMiles());
                }
                // The amount is rounded to the decimal precision count carried by the matched
                // offer itself.
                amount = MoneyRounding.round(offer.getAmount(),
                        offer.getDecimalPrecisionCount());
            } else {
                miles = 0;
                amount = 0;
            }
        } else {
            miles = 0;
            amount = 0;
        }

        // Bindings are refreshed before the listener runs, so a listener that reads this row sees
        // the new values.
        updateBindings();
        callback.onSelectionChanged();
    }

    /**
     * Raises change notifications for a fixed set of generated binding property ids; every state
     * change in this class goes through this method.
     */
    private void updateBindings() {
        notifyPropertyChanged(55);
        notifyPropertyChanged(46);
        notifyPropertyChanged(45);
        notifyPropertyChanged(47);
        notifyPropertyChanged(690);
        notifyPropertyChanged(653);
        notifyPropertyChanged(459);
        notifyPropertyChanged(655);
        notifyPropertyChanged(53);
    }

    /**
     * True when either the military or the special flag is set; being an infant does not block the
     * bag.
     */
    boolean isBagBlocked() {
        return military || special;
    }

    @Bindable
    public double getAmount() {
        // Reports 0 for special, military or infant passengers but keeps the computed amount
        // stored, so clearing the special flag brings the real amount back.
        return special || military || passenger.isInfantPassenger() ? 0 : amount;
    }

    @Bindable
    public int getInfantIconVisibility() {
        return passenger.isInfantPassenger() ? View.VISIBLE : View.INVISIBLE;
    }

    public String getPassengerName() {
        return passenger.getDisplayName();
    }

    @Bindable
    public int getBagCount() {
        return bagCount;
    }

    @Bindable
    public String getBagCountText() {
        return String.format(Locale.US, "%d", bagCount);
    }

    @Bindable
    public int getOffersVisibility() {
        // Infant passengers keep the offers section visible even when their offer list is empty.
        return !offers.isEmpty() || passenger.isInfantPassenger() ? View.VISIBLE : View.GONE;
    }

    public int getOffersCount() {
        return offers.size();
    }

    @Bindable
    public int getBagCountVisibility() {
        return bagCount > 0 ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getSummaryText() {
        // A special or military passenger gets only the override message, with no fee or miles.
        if (special || military) {
            return resources.getString(ResourceIds3.MilitaryOverride3);
        }

        StringBuilder sb = new StringBuilder();
        // Formats the stored amount in the resolved currency, then appends the miles text only
        // when miles are shown.
        sb.append(resources.getString(ResourceIds3.bag_fee_amount,
                CurrencyFormatter.formatAmount(currency, amount)));
        if (showMiles) {
            sb.append(resources.getString(ResourceIds3.bag_fee_miles,
                    CurrencyFormatter.formatMiles(miles)));
        }
        return sb.toString();
    }

    @Override
    public int dataBindingVariable() {
        return 49;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.bag_passenger_item;
    }

    String getCurrency() {
        return currency;
    }

    int countFreeBags() {
        int free = 0;
        for (BagOfferResponse offer : offers) {
            if ("FREE".equalsIgnoreCase(offer.getBagType())) {
                free++;
            }
        }
        return free;
    }

    @Bindable
    public String getSpecialItemsText() {
        int free = countFreeBags();
        String text = "";
        // With no FREE offers the text stays empty; otherwise 1 free offer picks the singular word
        // and 3 pick the plural, and the count and word fill the included-bags message.
        if (free > 0) {
            String bagsText = free == 1 ?
                    resources.getString(ResourceIds3.free_bag_singular) :
                    resources.getString(ResourceIds3.free_bag_plural);
            text = resources.getString(ResourceIds3.free_bags_included, free, bagsText);
        }
        return text;
    }

    public void onSpecialItemClick() {
        callback.onSpecialItemClick();
    }

    public void incrementBagCount() {
        // The count is capped at one below the number of offers: with 3 offers, incrementing from
        // 2 gives 3, which is clamped back to 2. With no offers, max(0, -1) keeps it at 0.
        int maxBags = offers.size();
        bagCount += 1;
        if (bagCount >= maxBags) {
            bagCount = Math.max(0, maxBags - 1);
        }
        refreshSelection();
    }

    public void decrementBagCount() {
        bagCount -= 1;
        // Only going below zero clamps the count to 0 and also clears the special flag; a
        // decrement from 1 to 0 leaves the flag as it was.
        if (bagCount < 0) {
            bagCount = 0;
            special = false;
        }
        refreshSelection();
    }

    /**
     * Only the flag changes; amount and miles stay as computed, so getAmount and getMiles stop
     * zeroing them unless another rule still applies.
     */
    public void clearSpecialItem() {
        special = false;
        updateBindings();
        callback.onSelectionChanged();
    }

    public void markSpecialItem() {
        special = true;
        updateBindings();
        callback.onSelectionChanged();
    }

    public CharSequence buildDialLink(Context ctx) {
        // The dial intent uses the special-items phone number trimmed of surrounding whitespace,
        // and the link formatter combines it with the message, number and link string ids into
        // clickable text.
        Intent currentIntent = new Intent(Intent.ACTION_DIAL);
        currentIntent.setData(Uri.parse("tel:" + ctx.getString(ResourceIds3.special_items_phone_number).trim()));
        return LinkTextFormatter.createLinkText(ctx,
                ResourceIds3.special_items_call_message,
                ResourceIds3.special_items_phone_number,
                ResourceIds3.special_items_call_link,
                currentIntent);
    }

    public boolean isInfant() {
        return passenger.isInfantPassenger();
    }

    @Bindable
    public int getMilitaryVisibility() {
        return military ? View.VISIBLE : View.INVISIBLE;
    }

    public String getPassengerNumber() {
        return passenger.getPassengerNumber();
    }

    void updateMilitaryFlag(String passengerId) {
        // Set when this passenger's id equals the given id, ignoring case, and cleared otherwise;
        // unlike the other setters, this one does not notify the listener.
        military = passenger.getId().equalsIgnoreCase(passengerId);
        updateBindings();
    }

    public String getPendingBagsText() {
        // Infants and rows built without a response get the unavailable message instead of a
        // pending-bag count.
        return !isInfant() && passengerResponse != null ?
                resources.getString(ResourceIds3.pending_bags_count, passengerResponse.getBaggageStatus().getNumberOfPendingBags()) :
                resources.getString(ResourceIds3.pending_bags_unavailable);
    }

    @Bindable
    public int getHintVisibility() {
        // The hint shows only when the bag is blocked and at least one bag is selected.
        return (special || military) && bagCount > 0 ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public boolean isSpecial() {
        return special;
    }

    @Bindable
    public int getSelectedVisibility() {
        return bagCount > 0 ? View.VISIBLE : View.GONE;
    }

    public int getMiles() {
        return special || military ? 0 : miles;
    }

    /**
     * onSelectionChanged fires after each count or special-flag change, once bindings have been
     * refreshed.
     */
    public interface BagSelectionListener {
        void onSelectionChanged();

        void onSpecialItemClick();
    }
}
