package com.cynorix.mobile.android.basemodule.commons.api.booking;

import com.google.gson.annotations.Expose;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

/**
 * A link of the booking services: where it points (href, method), what it is for (rel), its label (description), and the payload to post with it.
 */
public class Link implements Parcelable, ProguardJsonMappable {
    @Expose
    private String rel;
    @Expose
    private String href;
    @Expose
    private String method;
    @Expose
    private Payload payload;
    @Expose
    private String description;

    public Link() {
    }

    protected Link(Parcel in) {
        rel = in.readString();
        href = in.readString();
        method = in.readString();
        payload = in.readParcelable(Payload.class.getClassLoader());
        description = in.readString();
    }

    public String getRel() {
        return rel;
    }

    public String getHref() {
        return href;
    }

    public String getMethod() {
        return method;
    }

    public Payload getPayload() {
        return payload;
    }

    /** The link's label, e.g. the fare's grand total label. */
    public String getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rel);
        dest.writeString(href);
        dest.writeString(method);
        dest.writeParcelable(payload, flags);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
}
