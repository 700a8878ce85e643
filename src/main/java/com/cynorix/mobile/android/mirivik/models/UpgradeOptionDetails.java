/*
 * Holds the display data for one upgrade option, set almost entirely through a twenty-argument
 * constructor, with setters for a count and a few other fields afterwards. Equality and hashing
 * use only five string fields, date, subtitle, description, label and code, so two options that
 * differ in price, flags or dates still compare equal when those five match. Several getters
 * return a field of a different name or a value derived from one, as noted where they appear.
 */
package com.cynorix.mobile.android.mirivik.models;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellBannerViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UpgradeOptionDetails {
    /**
     * Not among the constructor parameters, so it stays null until setCount is called.
     */
    private Integer count;
    private String status;
    private List<String> options;
    private Calendar departure;
    private Calendar arrival;
    private Calendar boarding;

    @SuppressWarnings("unused")
    private String window;

    @SuppressWarnings("unused")
    private String seatClass;

    @SuppressWarnings("unused")
    private String cabin;

    @SuppressWarnings("unused")
    private String reference;

    @SuppressWarnings("unused")
    private boolean selected;

    @SuppressWarnings("unused")
    private String extra;

    @SuppressWarnings("unused")
    private String note;

    @SuppressWarnings("unused")
    private String remark;

    /**
     * Filled from the constructor's date2 parameter and returned by getDate, while the String date
     * is returned by getTitle.
     */
    private Date date2;
    private String date;
    private String subtitle;
    private String description;
    private Optional<String> message;
    private String label;
    private String code;
    private String price;
    private boolean enabled;
    private boolean refundable;
    private boolean premium;
    private boolean flagged;

    /**
     * Arguments are stored as given with no null checks; the options list and the Calendar objects
     * are the caller's own references, so later changes to them show through the getters. count,
     * window, reference, selected, note and remark are not parameters here.
     */
    public UpgradeOptionDetails(String date, String subtitle, String description, String label, String code, String price, Date
            date2, Optional<String> message, boolean refundable, boolean premium, boolean flagged, String status, List<String> options, Calendar departure, Calendar arrival,
                                Calendar boarding,
                                String seatClass, String cabin, boolean enabled, String extra) {
        this.date = date;
        this.subtitle = subtitle;
        this.description = description;
        this.message = message;
        this.label = label;
        this.code = code;
        this.price = price;
        this.date2 = date2;
        this.refundable = refundable;
        this.premium = premium;
        this.flagged = flagged;
        this.status = status;
        this.options = options;
        this.departure = departure;
        this.arrival = arrival;
        this.boarding = boarding;
        this.seatClass = seatClass;
        this.cabin = cabin;
        this.enabled = enabled;
        this.extra = extra;
    }

    /**
     * Returns the Date field date2, not the String field date.
     */
    public Date getDate() {
        return date2;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * Returns the String date passed as the first constructor argument.
     */
    public String getTitle() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpgradeOptionDetails that = (UpgradeOptionDetails) o;

        // Each comparison treats two nulls as equal and a null against a non-null as different.
        if (date != null ? !date.equals(that.date) : that.date != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        return code != null ? code.equals(that.code) : that.code == null;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal options share a hash; a null
        // field adds 0 before the next multiplication by 31.
        int result = date != null ? date.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        return result;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public String getMessage() {
        // Returns the wrapped text, or an empty string when the Optional holds nothing.
        return (message.isPresent()) ? message.get() : "";
    }

    /**
     * True whenever the extra string given to the constructor was non-null, including an empty
     * string; the text itself is not returned.
     */
    public boolean getExtra() {
        return extra != null;
    }

    public boolean getPremium() {
        return premium;
    }

    public boolean getRefundable() {
        return refundable;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setWindow(String window) {
        this.window = window;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private List<UpsellBannerViewModel> upsellBanners;

    @SuppressWarnings("unused")
    public void setUpsellBanners(List<UpsellBannerViewModel> upsellBanners) {
        this.upsellBanners = upsellBanners;
    }
}
