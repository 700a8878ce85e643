package com.cynorix.mobile.android.booking.flightchange.legacy.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.core.domain.booking.response.HeaderLink;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Heading of a flight change page (search results, checkout, confirmation): its title, text and
 * the links shown beside it.
 */
public class TableHeader implements Parcelable {

    @Expose
    private String title;
    @Expose
    private String headerText;
    @Expose
    private List<HeaderLink> headerLinks;

    public TableHeader(String title, String headerText, List<HeaderLink> headerLinks) {
        this.title = title;
        this.headerText = headerText;
        this.headerLinks = headerLinks;
    }

    protected TableHeader(Parcel in) {
        title = in.readString();
        headerText = in.readString();
        headerLinks = new ArrayList<>();
        in.readTypedList(headerLinks, HeaderLink.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public String getHeaderText() {
        return headerText;
    }

    public List<HeaderLink> getHeaderLinks() {
        return headerLinks;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(headerText);
        dest.writeTypedList(headerLinks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TableHeader> CREATOR = new Creator<TableHeader>() {
        @Override
        public TableHeader createFromParcel(Parcel in) {
            return new TableHeader(in);
        }

        @Override
        public TableHeader[] newArray(int size) {
            return new TableHeader[size];
        }
    };
}
