/*
 * Holds a category, label, subtype, date text and integer rank, all set through the constructor or
 * setters. Through the Valued interface it exposes a Date parsed from the subtype.
 */
package app.datekey;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Valued;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;

import java.util.Date;

/**
 * Item with a few text fields and a rank, valued by the date parsed from its subtype.
 */
public class DatedItem implements Valued<Date> {

    private String category;
    private String subtype;
    private int rank;
    private String date;

    public String getLabel() {
        return label;
    }

    private String label;

    /**
     * All fields are assigned through the setters, so a subclass that overrides a setter also
     * affects construction.
     */
    public DatedItem(String category, String label, String subtype, String date, int rank) {
        setLabel(label);
        setCategory(category);
        setSubtype(subtype);
        setDate(date);
        setRank(rank);
    }

    public String getDate() {
        return date;
    }

    public String getCategory() {
        return category;
    }

    public String getSubtype() {
        return subtype;
    }

    public int getRank() {
        return rank;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public Comparable<Date> getValue() {
        // The value comes from subtype, not from the date field, so subtype must hold text in the
        // yyyy-MM-dd form. It is parsed again on every call.
        return DateFormatter.parseDateWithPattern(getSubtype(), "yyyy-MM-dd");
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
