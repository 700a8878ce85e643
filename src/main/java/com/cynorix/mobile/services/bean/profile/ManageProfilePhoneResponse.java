package com.cynorix.mobile.services.bean.profile;

import java.io.Serializable;
import java.util.ArrayList;

/** The phone numbers of the profile as a phone update returns them. */
public class ManageProfilePhoneResponse implements Serializable {
    private ArrayList<Phone> phoneList;

    public ArrayList<Phone> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(ArrayList<Phone> phoneList) {
        this.phoneList = phoneList;
    }
}
