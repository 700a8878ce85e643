/*
 * A single callback that receives a list of any Amenity subtype when amenities are clicked.
 */
package com.cynorix.mobile.android.booking.seatmap.view;

import com.cynorix.mobile.android.seatmap.model.Amenity;

import java.util.List;

public interface AmenitiesClickListener {

    void onAmenitiesClicked(List<? extends Amenity> amenities);
}
