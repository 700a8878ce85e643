/*
 * Backs one bag tag entry in a bag list, holding the short tag, an optional full tag, its position
 * and the total bag count. The full tag can arrive later through setFullBagTag and the delayed
 * flag through setIsDelayed; each setter notifies data binding so dependent views refresh.
 */
package com.cynorix.mobile.android.baggage.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewStateBuilder;

import java.util.Locale;

public class BagTagViewModel extends BaseObservable {
    private final String bagTag;
    private final int position;
    private final int totalNoOfBags;
    private boolean isDelayed;
    private String fullBagTag;

    public BagTagViewModel(String bagTag, String fullBagTag, int position, int totalNoOfBags) {
        this.bagTag = bagTag;
        this.fullBagTag = fullBagTag;
        this.position = position;
        this.totalNoOfBags = totalNoOfBags;
    }

    public void setFullBagTag(String fullBagTag) {
        this.fullBagTag = fullBagTag;
        notifyPropertyChanged(48);
        notifyPropertyChanged(300);
    }

    public  String getTag() {
        return bagTag.toUpperCase();
    }

    public String getFullBagTag() {
        return fullBagTag;
    }

    @Bindable
    public String getBagNumber() {
        String bagNumber;
        // With the bso_android toggle on, the full tag wins unless it is null or empty; with it
        // off, only the short tag is shown.
        if (DeltaApplication.environmentsManager.isToggleOn("bso_android")) {
            bagNumber = StringUtils.isNullOrEmpty(fullBagTag) ? bagTag : fullBagTag;
        } else {
            bagNumber = bagTag;
        }
        return bagNumber;
    }

    @Bindable
    public ViewState getIsDelayedViewState() {
        return new ViewStateBuilder().visible(isDelayed).build();
    }

    public String getPosition() {
        // Example: position 2 with 3 bags gives "2 of 3"; a single bag gives an empty string, so
        // no counter appears.
        return totalNoOfBags > 1? String.format(Locale.US, "%d of %d", position, totalNoOfBags):"";
    }

    public boolean isDelayed() {
        return isDelayed;
    }

    @Bindable
    public ViewState getBaggageDelayedIconViewState() {
        // Driven by the same delayed flag as getIsDelayedViewState, so both views always show or
        // hide together.
        return new ViewStateBuilder().visible(isDelayed).build();
    }

    public void setIsDelayed(boolean isDelayed) {
        this.isDelayed = isDelayed;
        notifyPropertyChanged(52);
        notifyPropertyChanged(408);
    }
}
