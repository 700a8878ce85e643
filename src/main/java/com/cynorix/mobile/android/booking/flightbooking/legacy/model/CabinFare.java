/*
 * Read-only pair of brand id and cabin name used as one fare-spinner entry. Each of the three
 * constructors copies the two values from a different source type. For the mile and money lookups
 * the brand name fills cabinName, so getCabinName then returns a brand name.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.model;

import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.FareBrandsByMile;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.FareBrandsByMoney;
import com.cynorix.mobile.services.bean.gpm.Brand;

public class CabinFare {
    private String brandId;
    private String cabinName;

    public CabinFare(Brand brand) {
        this.brandId = brand.getBrandId();
        this.cabinName = brand.getCabinName();
    }

    public String getBrandId() {
        return brandId;
    }

    public String getCabinName() {
        return cabinName;
    }

    public CabinFare(FareBrandsByMile fare) {
        this.brandId = fare.getBrandID();
        this.cabinName = fare.getBrandName();
    }

    public CabinFare(FareBrandsByMoney fare) {
        this.brandId = fare.getBrandID();
        this.cabinName = fare.getBrandName();
    }
}
