package com.cynorix.mobile.android.baggage;

import com.cynorix.mobile.services.bean.baggage.SelectedBaggageInfo;

import java.util.Map;

/**
 * What the bag selection screen does when its view model reports a tap: the military bags and
 * special items links, and continue with the bags chosen per passenger (keyed by passenger number).
 */
public interface BaggageSelectionListener {
    void onMilitaryBagClick();

    void onSpecialItemClick();

    void onContinueClick(Map<String, SelectedBaggageInfo> selectedBags);
}
