package com.cynorix.mobile.services.bean.profile;

import java.io.Serializable;
import java.util.ArrayList;

/** The addresses of the profile as an address update returns them. */
public class ManageProfileAddressResponse implements Serializable {
    private ArrayList<AddressProfile> addressProfile;

    public ArrayList<AddressProfile> getAddressProfile() {
        return addressProfile;
    }

    public void setAddressProfile(ArrayList<AddressProfile> addressProfile) {
        this.addressProfile = addressProfile;
    }
}
