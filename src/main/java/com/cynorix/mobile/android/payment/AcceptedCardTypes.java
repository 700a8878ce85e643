package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.android.util.CardType;
import com.cynorix.mobile.android.util.CardTypeSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AcceptedCardTypes implements CardTypeSettings {
    private final List<CardType> defaultCardTypes = new ArrayList<CardType>(
            Arrays.asList(CardType.VISA, CardType.MASTERCARD, CardType.AMERICAN_EXPRESS,
                    CardType.DISCOVER, CardType.DINERS_CLUB, CardType.UATP));

    /**
     * Starts as the same list object as defaultCardTypes. Changes to the list returned by
     * getCardTypes therefore also change getSupportedCardTypes until setCardTypes replaces it.
     */
    private List<CardType> selectedCardTypes = defaultCardTypes;

    @Override
    public List<CardType> getSupportedCardTypes() {
        return defaultCardTypes;
    }

    @Override
    public List<CardType> getCardTypes() {
        return selectedCardTypes;
    }

    @Override
    public void setCardTypes(final List<CardType> cardTypes) {
        // Keeps the caller's list as given, with no copy and no null check.
        this.selectedCardTypes = cardTypes;
    }
}
