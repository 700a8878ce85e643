package com.cynorix.mobile.services.core;

/**
 * Sent when a trip control asks for a change (bags, Sky Club, eFirst): whether the change is an
 * add or modify of the Sky Club pass, which the purchase summary's edit link reads to choose the
 * screen to go back to.
 */
public class TripControlEvent extends TypedPayload {

    private boolean addModifyPeltaNia;

    public TripControlEvent(String type) {
        super(type);
    }

    public boolean isAddModifyPeltaNia() {
        return addModifyPeltaNia;
    }

    public void setIsAddModifyPeltaNia(boolean addModifyPeltaNia) {
        this.addModifyPeltaNia = addModifyPeltaNia;
    }
}
