/*
 * Builds a bag summary from a hub map: a selected bag count parsed from "bagsCount" and the tag
 * numbers read from each entry of "bags". Both fields are final and set once by either
 * constructor. writeToParcel and the Parcel constructor handle the same two fields in the same
 * order, and equals and hashCode compare both.
 */
package com.cynorix.mobile.android.today.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BagInfo implements Parcelable {

    private final int selectedBagCount;
    private final List<String> tagNumbers;

    public BagInfo(Map bagInfoFromHub) {
        selectedBagCount = extractBagCount(bagInfoFromHub);
        tagNumbers = extractTagNumbers(bagInfoFromHub);
    }

    private int extractBagCount(Map bagInfo) {
        // String.valueOf turns a missing key into the text "null" and keeps non-integer text such
        // as "2.0", so parsing fails and the count falls back to 0; an Integer 2 becomes "2" and
        // parses to 2.
        String bagsCountString = String.valueOf(bagInfo.get("bagsCount"));
        try {
            return Integer.parseInt(bagsCountString);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private List<String> extractTagNumbers(Map bagInfo) {
        // The cast is unchecked, so an element that is not a string-keyed map fails only when the
        // mapping lambda reaches it; each tagNumber value is cast to String the same way.
        ArrayList<Map<String, Object>> bags = (ArrayList<Map<String, Object>>) bagInfo.get("bags");
        return CollectionUtils2.mapList(bag -> (String) bag.get("tagNumber"), bags);
    }

    /**
     * Counts extracted tag numbers, which can differ from getBagCount: "bagsCount" of "3" with two
     * entries in "bags" gives 3 there and 2 here.
     */
    public int bagTagsCount() {
        return tagNumbers.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BagInfo bagInfo = (BagInfo) o;

        if (selectedBagCount != bagInfo.selectedBagCount) {
            return false;
        }
        return tagNumbers.equals(bagInfo.tagNumbers);
    }

    public int getBagCount() {
        return selectedBagCount;
    }

    public List<String> getTagNumbers() {
        return tagNumbers;
    }

    @Override
    public int hashCode() {
        int result = selectedBagCount;
        // Combines both fields in the usual 31-multiplier way, so objects equal under equals get
        // equal hashes.
        result = 31 * result + tagNumbers.hashCode();
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int must be written before the list because the Parcel constructor reads them back
        // in that order.
        dest.writeInt(selectedBagCount);
        dest.writeList(tagNumbers);
    }

    public BagInfo(Parcel in) {
        selectedBagCount = in.readInt();
        tagNumbers = new ArrayList<>();
        // Fills the freshly created list in place, resolving elements with this class's loader.
        in.readList(tagNumbers, getClass().getClassLoader());
    }

    public static final Creator<BagInfo> CREATOR = new Creator<BagInfo>() {
        @Override
        public BagInfo createFromParcel(Parcel in) {
            return new BagInfo(in);
        }

        @Override
        public BagInfo[] newArray(int size) {
            return new BagInfo[size];
        }
    };
}
