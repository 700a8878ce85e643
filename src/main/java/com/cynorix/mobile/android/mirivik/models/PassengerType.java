package com.cynorix.mobile.android.mirivik.models;

/**
 * Side of an infant association: the adult carrying an infant in arms, or the infant itself.
 */
public enum PassengerType {
    PASSENGER_WITH_INFANT,
    INFANT_PASSENGER
}
