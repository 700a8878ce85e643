/*
 * Link to the seat map: a rel, an href and an optional request payload, marked for Gson and
 * Jackson and passable through Parcel. Its Builder fills it from a booking Link, or field by field
 * with a shopping payload. The two-argument constructor makes a link with no payload.
 */
package com.cynorix.mobile.android.booking.seatmap.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.api.booking.Link;
import com.google.gson.annotations.Expose;

import org.codehaus.jackson.map.annotate.JsonSerialize;

public class SeatMapLink implements Parcelable, ProguardJsonMappable {
    /**
     * Jackson leaves payload out of its output when it is null.
     */
    @Expose
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    private SeatMapRequestPayload payload;
    @Expose
    private String rel;
    @Expose
    private String href;

    public SeatMapLink() {
    }

    /**
     * A link to the seat map page with no payload: the shim prefix is put before the href, and a
     * null href stays null.
     */
    public SeatMapLink(String href, String shim) {
        // For href "/seat" and shim "p", href becomes "p/seat"; with a null shim it stays "/seat".
        // rel and payload stay null.
        this.href = href == null ? null : (shim == null ? "" : shim) + href;
    }

    /**
     * Reads in the order writeToParcel writes: payload, rel, href. The payload's class loader is
     * passed so its class can be found.
     */
    private SeatMapLink(Parcel in) {
        payload = in.readParcelable(SeatMapRequestPayload.class.getClassLoader());
        rel = in.readString();
        href = in.readString();
    }

    public SeatMapRequestPayload getPayload() {
        return payload;
    }

    public String getRel() {
        return rel;
    }

    public String getHref() {
        return href;
    }

    public static final Creator<SeatMapLink> CREATOR = new Creator<SeatMapLink>() {
        @Override
        public SeatMapLink createFromParcel(Parcel in) {
            return new SeatMapLink(in);
        }

        @Override
        public SeatMapLink[] newArray(int size) {
            return new SeatMapLink[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(payload, flags);
        dest.writeString(rel);
        dest.writeString(href);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Builder {

        /**
         * build hands back this instance itself, so a later with call wins; for example, withHref
         * after withBookingLink replaces the link's href.
         */
        private SeatMapLink seatMapLink = new SeatMapLink();

        public Builder withBookingLink(Link link) {
            // Needs a non-null link, whose payload goes straight to withLinkPayload.
            seatMapLink.payload = new SeatMapRequestPayload.Builder().withLinkPayload(link.getPayload()).build();
            seatMapLink.href = link.getHref();
            seatMapLink.rel = link.getRel();
            return this;
        }

        public Builder withHref(String href) {
            seatMapLink.href = href;
            return this;
        }

        public Builder withRel(String rel) {
            seatMapLink.rel = rel;
            return this;
        }

        /**
         * Converts a shopping link's payload into the seat map request payload; null leaves the
         * payload unset.
         */
        public Builder withPayload(com.cynorix.mobile.android.core.domain.booking.response.Payload payload) {
            seatMapLink.payload = payload == null ? null
                    : new SeatMapRequestPayload.Builder().withShoppingPayload(payload).build();
            return this;
        }

        public SeatMapLink build() {
            return seatMapLink;
        }

    }
}
