package com.cynorix.mobile.services.bean.profile;

import java.io.Serializable;
import java.util.ArrayList;

/** The email addresses of the profile as an email update returns them. */
public class ManageProfileEmailResponse implements Serializable {
    private ArrayList<Email> emailList;

    public ArrayList<Email> getEmailList() {
        return emailList;
    }

    public void setEmailList(ArrayList<Email> emailList) {
        this.emailList = emailList;
    }
}
