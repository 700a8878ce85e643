/*
 * Holds a card holder's name and two address lines, and derives city, state and ZIP from the
 * second line. Each derived getter splits addressLine2 again on commas. The city is the first
 * comma piece, and state and ZIP come from the whitespace-separated second piece; any piece that
 * is missing yields an empty string.
 */
package com.cynorix.mobile.android.payment.upsell.models;

import android.text.TextUtils;

public class BillingAddress {

    String addressLine1;
    String addressLine2;
    String name;

    /**
     * A null or empty addressLine2 gives an empty array, which sends every derived getter to its
     * empty-string result.
     */
    private String[] getAddressFields(){
        if (!TextUtils.isEmpty(addressLine2)) {
            return addressLine2.split(",");
        }
        return new String[0];
    }

    public String getCity() {
        String[] addressInfo = getAddressFields();
        // At least two comma pieces are needed: "Austin, TX 78701" gives "Austin", while "Austin"
        // alone gives "".
        return addressInfo.length > 1 ? addressInfo[0] : "";
    }

    public String getName() {
        return name;
    }

    public String getState() {
        String[] addressInfo = getAddressFields();
        if (addressInfo.length > 1) {
            // For "Austin, TX 78701" the second piece trims to "TX 78701" and splits into ["TX",
            // "78701"], so the state is "TX". A piece with a single token, such as "TX", gives "".
            String[] stateInfo = addressInfo[1].trim().split("\\s");
            return stateInfo.length > 1 ? stateInfo[0] : "";
        } else {
            return "";
        }
    }

    public String getZipCode() {
        String[] addressInfo = getAddressFields();
        if (addressInfo.length > 1) {
            // The split is on each single whitespace character, so "TX  78701" with two spaces
            // gives ["TX", "", "78701"] and a ZIP of "".
            String[] stateInfo = addressInfo[1].trim().split("\\s");
            return stateInfo.length > 1 ? stateInfo[1] : "";
        } else {
            return "";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BillingAddress that = (BillingAddress) o;

        // addressLine1 and name are compared with equals, so they must be non-null here.
        // addressLine2 may be null on either side; hashCode hashes these same three fields.
        if (!addressLine1.equals(that.addressLine1)) {
            return false;
        }
        if (!TextUtils.equals(addressLine2, that.addressLine2)) {
            return false;
        }
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = addressLine1.hashCode();
        result = 31 * result + (addressLine2 != null ? addressLine2.hashCode() : 0);
        result = 31 * result + name.hashCode();
        return result;
    }
}
