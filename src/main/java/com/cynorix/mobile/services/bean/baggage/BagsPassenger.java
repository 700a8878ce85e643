package com.cynorix.mobile.services.bean.baggage;

import com.cynorix.mobile.android.baggage.model.Bag;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One passenger of a bags lookup (matched to the trip's passenger by firstNIN and lastNIN) and the bags checked for them. */
public class BagsPassenger implements Serializable {

    @Expose
    private String firstNIN;
    @Expose
    private String lastNIN;
    @Expose
    private List<Bag> bags = new ArrayList<>();
    @Expose
    private int pendingBagsCount;

    public String getFirstNIN() {
        return firstNIN;
    }

    public String getLastNIN() {
        return lastNIN;
    }

    public List<Bag> getBags() {
        return bags == null ? new ArrayList<>() : bags;
    }

    public int getCheckedBagsCount() {
        return getBags().size();
    }

    public int getPendingBagsCount() {
        return pendingBagsCount;
    }

    /** The tag numbers of this passenger's checked bags. */
    public List<String> getBagTags() {
        List<String> tags = new ArrayList<>();
        for (Bag bag : getBags()) {
            tags.add(bag.getTagNumber());
        }
        return tags;
    }
}
