package com.cynorix.mobile.android.basemodule.commons.api;

import com.google.gson.annotations.Expose;

import android.os.Parcel;
import android.os.Parcelable;

/** A link of a service response: its relation, address, HTTP method and the payload to send. */
public class Link implements Parcelable, ProguardJsonMappable {

    @Expose
    private String rel;
    @Expose
    private String href;
    @Expose
    private String method;
    @Expose
    private String payload;

    public Link() {
    }

    public Link(String rel, String href, String method, String payload) {
        this.rel = rel;
        this.href = href;
        this.method = method;
        this.payload = payload;
    }

    protected Link(Parcel in) {
        rel = in.readString();
        href = in.readString();
        method = in.readString();
        payload = in.readString();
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

    public String getPayload() {
        return payload;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rel);
        dest.writeString(href);
        dest.writeString(method);
        dest.writeString(payload);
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
