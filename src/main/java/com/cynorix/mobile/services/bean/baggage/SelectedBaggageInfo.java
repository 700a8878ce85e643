package com.cynorix.mobile.services.bean.baggage;

import java.io.Serializable;

/**
 * What a passenger chose on the bag selection screen: how many bags, whether one of them is a
 * special (military or special) item, and how many bags were already pending or checked in.
 * Handed between screens inside a map keyed by passenger number.
 */
public class SelectedBaggageInfo implements Serializable {

    private final int bagCount;
    private final boolean specialBag;
    private final int pendingAndCheckedInBagCount;

    public SelectedBaggageInfo(int bagCount, boolean specialBag, int pendingAndCheckedInBagCount) {
        this.bagCount = bagCount;
        this.specialBag = specialBag;
        this.pendingAndCheckedInBagCount = pendingAndCheckedInBagCount;
    }

    public int getBagCount() {
        return bagCount;
    }

    public boolean isSpecialBag() {
        return specialBag;
    }

    public int getPendingAndCheckedInBagCount() {
        return pendingAndCheckedInBagCount;
    }
}
