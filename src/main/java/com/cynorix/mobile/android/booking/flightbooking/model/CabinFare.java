/*
 * Holds a brand id and display name for one fare spinner entry, built from one of three source
 * types.
 */
package com.cynorix.mobile.android.booking.flightbooking.model;

import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.FareBrandsByMile;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.FareBrandsByMoney;
import com.cynorix.mobile.services.bean.gpm.Brand;

public class CabinFare {

    private String brandId;
    private String cabinName;

    public CabinFare(Brand brand) {
        brandId = brand.getBrandId();
        cabinName = brand.getCabinName();
    }

    /**
     * Mile and money fare brands supply a brand name, and it is stored as cabinName; only the
     * Brand constructor reads an actual cabin name.
     */
    public CabinFare(FareBrandsByMile fareBrandsByMile) {
        brandId = fareBrandsByMile.getBrandID();
        cabinName = fareBrandsByMile.getBrandName();
    }

    public CabinFare(FareBrandsByMoney fareBrandsByMoney) {
        brandId = fareBrandsByMoney.getBrandID();
        cabinName = fareBrandsByMoney.getBrandName();
    }

    public String getBrandId() {
        return brandId;
    }

    public String getCabinName() {
        return cabinName;
    }
}
