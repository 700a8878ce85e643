/*
 * Wraps a list of UpsellViewModel fares, keeping the given list reference and returning that same
 * reference.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import java.util.List;

public class FareList {

    private List<UpsellViewModel> fares;

    public FareList(List<UpsellViewModel> fares){
        this.fares = fares;
    }

    public List<UpsellViewModel> getFares() {
        return fares;
    }
}
