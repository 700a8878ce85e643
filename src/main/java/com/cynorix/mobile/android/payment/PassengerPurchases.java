/*
 * Pairs one passenger's info with the list of products bought for them. Both fields are plain
 * references that the setters store directly, with no copying or checks, and they stay null until
 * set.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.services.bean.managecart.PassengerInfo;
import com.cynorix.mobile.services.bean.managecart.ProductDO;

import java.util.ArrayList;

public class PassengerPurchases {

    private PassengerInfo passengerInfo;
    private ArrayList<ProductDO> products;

    public PassengerInfo getPassengerInfo() {
        return passengerInfo;
    }

    public void setPassengerInfo(PassengerInfo passengerInfo) {
        this.passengerInfo = passengerInfo;
    }

    public ArrayList<ProductDO> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ProductDO> products) {
        this.products = products;
    }
}
