/*
 * Exposes a cabin's name, fare, miles, payment mode and amenities for display. It removes
 * amenities whose image URL repeats, and it reports the payment mode as "money" when none is set.
 */
package com.cynorix.mobile.android.legacycsm.model;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.seatmap.model.Amenity;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class CabinControllerViewModel {

    @Expose
    private List<Amenity> amenities;

    @Expose
    private String cabinName;

    @Expose
    private String fare;

    @Expose
    private String upsellPaymentMode;

    @Expose
    private String miles;

    /**
     * Keeps, in input order, the first amenity for each distinct image URL and every amenity whose
     * URL is null; e.g. URLs [a, null, a, b, null] give [a, null, b, null].
     */
    private static List<Amenity> getUniqueDisplayAmenities(List<Amenity> amenities) {

        final List<Amenity> list = new ArrayList<>();
        final List<String> imagePath = new ArrayList<>();

        CollectionUtils2.forEachInList(amenity -> {

            if (amenity.getImageURL() == null) {
                list.add(amenity);
            }else if (!imagePath.contains(amenity.getImageURL())) {
                imagePath.add(amenity.getImageURL());
                list.add(amenity);
            }
        }, amenities);

       return list;
    }

    /**
     * Builds a new list on each call, so changing the result leaves the stored amenities
     * untouched.
     */
    public List<Amenity> getAmenities() {
        return getUniqueDisplayAmenities(amenities);
    }

    public String getCabinName() {
        return cabinName;
    }

    public String getFare() {
        return fare;
    }

    public String getMiles() {
        return miles;
    }

    public String getUpsellPaymentMode() {
        return upsellPaymentMode == null ?  "money" : upsellPaymentMode;
    }
}
