package com.cynorix.mobile.android.mirivik.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * What every passenger model shares for infants in arms: the infant carried (as the service
 * sends it) and the association that InfantAssociator sets between a carrier and its infant.
 */
public abstract class BasePassenger implements Serializable, Cloneable {

    @Expose
    private InfantInArms infantInArms;

    @Expose

    private InfantAssociation infantAssociationInfo;

    public abstract String getCustomerId();

    public InfantInArms getInfantInArms() {
        return infantInArms;
    }

    public void setInfantInArms(InfantInArms infantInArms) {
        this.infantInArms = infantInArms;
    }

    /** Null when the passenger is not part of an infant-in-arms pair. */
    public InfantAssociation getInfantAssociationInfo() {
        return infantAssociationInfo;
    }

    public void establishInfantAssociation(BasePassenger associatedPassenger, PassengerType passengerType) {
        this.infantAssociationInfo = new InfantAssociation(associatedPassenger, passengerType);
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
