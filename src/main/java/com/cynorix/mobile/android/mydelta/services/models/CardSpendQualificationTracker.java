package com.cynorix.mobile.android.mydelta.services.models;

/** The card-spend qualifier, which the trackers show in dollars. */
public class CardSpendQualificationTracker extends MedallionQualificationTracker {
}
