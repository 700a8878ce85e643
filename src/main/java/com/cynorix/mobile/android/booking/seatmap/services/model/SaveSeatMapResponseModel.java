package com.cynorix.mobile.android.booking.seatmap.services.model;

/**
 * The answer to a seat save in booking. Its callers only need to know that the save went
 * through, so it maps no fields of the body.
 */
public class SaveSeatMapResponseModel {
}
