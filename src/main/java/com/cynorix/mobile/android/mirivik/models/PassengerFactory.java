package com.cynorix.mobile.android.mirivik.models;

/**
 * Makes the passenger objects that InfantAssociator adds or links: the infant passenger built
 * from an infant in arms and its carrier, and copies of passengers.
 */
public interface PassengerFactory<T extends BasePassenger> {

    T getInfantPassenger(InfantInArms infantInArms, T passenger);

    T getClonedPassenger(T passenger);
}
