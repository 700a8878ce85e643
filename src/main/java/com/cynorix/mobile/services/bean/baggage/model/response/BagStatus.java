package com.cynorix.mobile.services.bean.baggage.model.response;

import com.google.gson.annotations.Expose;

/**
 * A passenger's bag counts on the check-in side: bags already checked, and bags paid for but not yet dropped, and bags beyond the free allowance.
 */
public class BagStatus implements java.io.Serializable {

    @Expose
    private String numberOfBagsChecked;
    @Expose
    private String numberOfPendingBags;
    @Expose
    private String numberOfExcessBags;
    @Expose
    private boolean previousSpecialItemStatus;

    public String getNumberOfBagsChecked() {
        return numberOfBagsChecked;
    }

    public void setNumberOfBagsChecked(String numberOfBagsChecked) {
        this.numberOfBagsChecked = numberOfBagsChecked;
    }

    public String getNumberOfPendingBags() {
        return numberOfPendingBags;
    }

    public void setNumberOfPendingBags(String numberOfPendingBags) {
        this.numberOfPendingBags = numberOfPendingBags;
    }

    public String getNumberOfExcessBags() {
        return numberOfExcessBags;
    }

    public void setNumberOfExcessBags(String numberOfExcessBags) {
        this.numberOfExcessBags = numberOfExcessBags;
    }

    /** Whether a special item was declared for this passenger before. */
    public boolean hasPreviousSpecialItemStatus() {
        return previousSpecialItemStatus;
    }

    public void setPreviousSpecialItemStatus(boolean previousSpecialItemStatus) {
        this.previousSpecialItemStatus = previousSpecialItemStatus;
    }
}
