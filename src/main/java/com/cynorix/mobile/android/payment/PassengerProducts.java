/*
 * Pairs one passenger's info with the list of cart products for that passenger. Both fields stay
 * null until set. The getter returns the same list it was given, so any change a caller makes to
 * it shows through here.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.services.bean.managecart.PassengerInfo;
import com.cynorix.mobile.services.bean.managecart.ProductDO;

import java.util.ArrayList;

public class PassengerProducts {
    private PassengerInfo passengerInfo;
    private ArrayList<ProductDO> products;

    public PassengerInfo getPassengerInfo() {
        return passengerInfo;
    }

    public ArrayList<ProductDO> getProducts() {
        return products;
    }

    public void setPassengerInfo(PassengerInfo passengerInfo) {
        this.passengerInfo = passengerInfo;
    }

    public void setProducts(ArrayList<ProductDO> products) {
        this.products = products;
    }
}
