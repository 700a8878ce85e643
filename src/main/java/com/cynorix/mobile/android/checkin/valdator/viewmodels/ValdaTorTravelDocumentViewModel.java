package com.cynorix.mobile.android.checkin.valdator.viewmodels;

import android.content.Context;

import com.cynorix.mobile.android.checkin.TravelDocument;

/** The passport shown on the auto check-in screen: name, country of residence, number and expiry. */
public class ValdaTorTravelDocumentViewModel {
    private final TravelDocument travelDocument;

    public ValdaTorTravelDocumentViewModel(TravelDocument travelDocument) {
        this.travelDocument = travelDocument;
    }

    /** First, middle (when there is one) and last name, separated by spaces. */
    public String getFullName(Context context) {
        StringBuilder fullName = new StringBuilder();
        for (String part : new String[]{travelDocument.getFirstName(), travelDocument.getMiddleName(), travelDocument.getLastName()}) {
            if (part != null && !part.isEmpty()) {
                if (fullName.length() > 0) {
                    fullName.append(' ');
                }
                fullName.append(part);
            }
        }
        return fullName.toString();
    }

    public String getCountryOfResidenceName() {
        return travelDocument.getCountryOfResidenceName();
    }

    public String getDocumentNumber() {
        return travelDocument.getDocumentNumber();
    }

    public String getExpirationDate() {
        return travelDocument.getExpirationDate();
    }
}
