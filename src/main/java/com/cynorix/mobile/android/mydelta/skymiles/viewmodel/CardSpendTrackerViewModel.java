/*
 * Handles the card-spend tracker row: it forces the dollar segment type and shows amounts in
 * thousands of dollars. In dollar mode amounts become a single thousands figure; otherwise a
 * balance shows as a one-thousand band and a needed amount as the band ending at it. It keeps its
 * own copies of the constructor arguments because the parent's fields are private, and it
 * overrides the balance, goal and needed-amount texts. The parent also uses the static toThousands
 * for MQD goals.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import android.content.Context;
import android.text.SpannableString;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.mydelta.services.models.MedallionQualificationTracker;
import com.cynorix.mobile.android.mydelta.skymiles.DaldaRaTrackerSegmentType;
import app.errors.mapping.DaldaRaTracker;
import text.format.MedallionTrackerData;
import uikit.FontStyles;

import java.util.Locale;

public class CardSpendTrackerViewModel extends QualificationTrackerViewModel {

    private final MedallionQualificationTracker tracker;
    private final MedallionTrackerData trackerData;
    private final String segmentLabel;
    private final DaldaRaTracker formatter;
    private final boolean dollarMode;
    private final Context context;

    /**
     * Package-private: SkyMilesQualifierListViewModel creates instances for CARD_SPEND trackers.
     */
    CardSpendTrackerViewModel(MedallionQualificationTracker tracker, MedallionTrackerData trackerData, DaldaRaTracker formatter, boolean dollarMode, Context context) {
        super(tracker, trackerData, DaldaRaTrackerSegmentType.MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR, formatter, dollarMode, context);
        this.tracker = tracker;
        this.trackerData = trackerData;
        this.segmentLabel = trackerData.getSegmentLabel();
        this.formatter = formatter;
        this.dollarMode = dollarMode;
        this.context = context;
    }

    /**
     * Dollar mode yields one thousands figure; otherwise a band, so 12,345 gives the arguments 12
     * and 13.
     */
    private String formatBalance(Integer availableBalance) {
        Integer availableBalanceInThousands = toThousands(availableBalance);
        return dollarMode ? formatAsDollarAmounts(availableBalance, availableBalanceInThousands) : formatAsThousands(availableBalance);
    }

    private String formatAsDollarAmounts(Integer availableBalance, Integer availableBalanceInThousands) {
        // Both branches pass the same thousands figure; only the resource differs, and the
        // no-commas one is chosen when the figure is zero.
        if (availableBalanceInThousands == 0) {
            return context.getString(ResourceIds3.my_sky_miles_next_tier_amount_dollars_no_commas, availableBalanceInThousands);
        } else {
            return context.getString(ResourceIds3.my_sky_miles_next_tier_amount_dollars, availableBalanceInThousands);
        }

    }

    private String formatAsThousands(Integer availableBalance) {
        Integer availableBalanceInThousands = toThousands(availableBalance);
        // A balance at or over the tier maximum shows the maximum in thousands: 30,000 against
        // 25,000 gives 25.
        if (availableBalance >= tracker.getMaxForCurrentTier()) {
            return context.getString(ResourceIds3.my_sky_miles_next_tier_amount_dollars, toThousands(tracker.getMaxForCurrentTier()));
        } else {
            return context.getString(ResourceIds3.my_sky_miles_upgrade_range, availableBalanceInThousands, availableBalanceInThousands + 1);
        }
    }

    private String formatNeededAmount(Integer needed) {
        Integer neededInThousands = toThousands(needed);
        return dollarMode ? formatAsDollarAmounts(needed, neededInThousands) : formatAsNeededRange(neededInThousands);
    }

    /**
     * Takes a value already in thousands and formats the band that ends at it, so 4 gives 3 and 4.
     */
    private String formatAsNeededRange(Integer needed) {
        return context.getString(ResourceIds3.my_sky_miles_upgrade_range, needed - 1, needed);
    }

    /**
     * Integer division truncates, so 12,999 gives 12. A null amount throws on unboxing.
     */
    static Integer toThousands(Integer sourceAmount) {
        return sourceAmount.intValue() == 0 ? 0 : sourceAmount / 1000;
    }

    @Override
    public String getBalanceText() {
        Integer availableBalance = tracker.getAvailableBalance();
        // Outside dollar mode the short label is upper-cased with Locale.US, so the result does
        // not depend on the device locale. A null balance shows "--".
        return String.format(context.getString(ResourceIds3.my_sky_miles_status_balance),
                dollarMode ? formatter.getQualifierShortLabel(tracker.getQualifierType()) : formatter.getQualifierShortLabel(tracker.getQualifierType()).toUpperCase(Locale.US),
                getDollarLabel(),
                availableBalance == null ? "--" : formatBalance(availableBalance));
    }

    @Override
    public String getTierGoalText() {
        // The maximum is divided by 1000 with integer division, so 25,000 gives 25.
        return String.format(context.getString(ResourceIds3.my_sky_miles_cardspend_goal_label), formatter.getCardSpendNote(tracker.getQualifierType()), getDollarLabel(), tracker.getMaxForCurrentTier() / 1000);
    }

    @Override
    public String getNeededAmountText() {
        int resourceFormat = dollarMode ? ResourceIds3.my_sky_miles_next_tier_needed_dollars : ResourceIds3.my_sky_miles_next_tier_needed;
        String neededAmountFormat = this.context.getString(resourceFormat);
        // With no balance, or a zero balance, the full tier maximum counts as still needed;
        // otherwise the tracker's needed-for-next-tier value is used.
        int needed = (this.tracker.getAvailableBalance() != null && this.tracker.getAvailableBalance() > 0) ? this.tracker.getNeededForNextTier() : this.tracker.getMaxForCurrentTier();
        String formattedNeededAmount = String.format(neededAmountFormat, getDollarLabel(), formatNeededAmount(needed));
        if (dollarMode && !formattedNeededAmount.equals("")) {
            SpannableString spannableAmount = new SpannableString(formattedNeededAmount);
            FontHelper.applyFontToRange(this.context, spannableAmount, formattedNeededAmount.indexOf(this.context.getString(ResourceIds3.my_sky_miles_next_tier_separator)), formattedNeededAmount.length(), FontStyles.BOLD);
            FontHelper.applyFontToRange(this.context, spannableAmount, 0, formattedNeededAmount.indexOf(this.context.getString(ResourceIds3.my_sky_miles_next_tier_separator)), FontStyles.REGULAR);
        }

        // When the tracker data hides the needed amount, the text is "" no matter what was built
        // above.
        return this.trackerData.isNeededAmountHidden() ? "" : formattedNeededAmount;
    }

    @Override
    public SpannableString getBalanceSpannable() {
        String balanceText = getBalanceText();
        SpannableString returnString = new SpannableString(balanceText);
        // Empty text is returned without styling; otherwise the whole text is bold in either mode,
        // unlike the parent, which bolds only in dollar mode.
        if(balanceText.equals("")){
            return returnString;
        }
        FontHelper.applyFont(context, returnString, FontStyles.BOLD);
        return returnString;
    }
}
