package com.cynorix.mobile.services.bean.checkin;

/**
 * A passenger's bag counts at check-in: excess bags, bags checked, bags paid for and not yet dropped, and whether a special item was declared before.
 */
public class BaggageStatus {

    private int numberExcessBags;
    private int numberOfBagsChecked;
    private int numberOfPendingBags;
    private boolean hasPreviousSpecialItemStatus;

    public int getNumberExcessBags() {
        return numberExcessBags;
    }

    public void setNumberExcessBags(int numberExcessBags) {
        this.numberExcessBags = numberExcessBags;
    }

    public int getNumberOfBagsChecked() {
        return numberOfBagsChecked;
    }

    public void setNumberOfBagsChecked(int numberOfBagsChecked) {
        this.numberOfBagsChecked = numberOfBagsChecked;
    }

    public int getNumberOfPendingBags() {
        return numberOfPendingBags;
    }

    public void setNumberOfPendingBags(int numberOfPendingBags) {
        this.numberOfPendingBags = numberOfPendingBags;
    }

    public boolean isHasPreviousSpecialItemStatus() {
        return hasPreviousSpecialItemStatus;
    }

    public void setHasPreviousSpecialItemStatus(boolean hasPreviousSpecialItemStatus) {
        this.hasPreviousSpecialItemStatus = hasPreviousSpecialItemStatus;
    }
}
