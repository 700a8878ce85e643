/*
 * Supplies the accepted card types in a fixed order, and reports UATP as not usable whatever flag
 * the constructor receives.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.android.util.CardType;

import java.util.Arrays;
import java.util.List;

public class CardTypeProvider {

    /**
     * Arrays.asList gives a fixed-size list, so callers of getCardTypes cannot add or remove
     * entries.
     */
    private final List<CardType> cardTypes = Arrays.asList(
            CardType.AMERICAN_EXPRESS,
            CardType.VISA,
            CardType.MASTERCARD,
            CardType.DISCOVER,
            CardType.DINERS_CLUB);

    public CardTypeProvider(boolean useUatp) {
    }

    public List<CardType> getCardTypes() {
        return cardTypes;
    }

    public boolean isUatpValidToUse() {
        return false;
    }
}
