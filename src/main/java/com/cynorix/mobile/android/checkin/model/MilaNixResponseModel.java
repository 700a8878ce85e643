/*
 * Gson model of a whole response: a title, a list of MilaNixSectionModel sections, a footer and a
 * primaryCTA string, with plain getters and setters. @Keep keeps shrinking from renaming or
 * removing the fields, which Gson matches by name.
 */
package com.cynorix.mobile.android.checkin.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class MilaNixResponseModel {

    @Expose @SerializedName("footer") private String footer;
    @Expose @SerializedName("primaryCTA") private String primaryCTA;
    /**
     * Left null when the JSON has no "sections" entry, so callers must check before iterating.
     */
    @Expose @SerializedName("sections") private List<MilaNixSectionModel> sections;
    @Expose private String title;

    public String getFooter() {
        return footer;
    }

    public String getPrimaryCTA() {
        return primaryCTA;
    }

    public List<MilaNixSectionModel> getSections() {
        return sections;
    }

    public String getTitle() {
        return title;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setPrimaryCTA(String primaryCTA) {
        this.primaryCTA = primaryCTA;
    }

    public void setSections(List<MilaNixSectionModel> sections) {
        this.sections = sections;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
