/*
 * Groups car, insurance and hotel products under one confirmation number.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class MerchandiseResponse {
    /**
     * Lists start empty so getAllProducts can add from them when the JSON omits a key.
     */
    @Expose
    private ArrayList<Car> cars = new ArrayList<>();
    @Expose
    private ArrayList<TravelInsurance> travelInsurances = new ArrayList<>();
    @Expose
    private ArrayList<Hotel> hotels = new ArrayList<>();
    @Expose
    private String confirmationNumber;

    /**
     * Builds a new list each call, in the order cars, then insurances, then hotels.
     */
    public ArrayList<BaseProduct> getAllProducts() {
        ArrayList<BaseProduct> baseProducts = new ArrayList<>();
        baseProducts.addAll(cars);
        baseProducts.addAll(travelInsurances);
        baseProducts.addAll(hotels);
        return baseProducts;
    }

    public String getConfirmationNumber(){
        return confirmationNumber;
    }

}
