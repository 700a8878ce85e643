/*
 * Models a link with rel, href, an optional description and payload, and form fields to post. It
 * is passed between components as a Parcelable. The parcel constructor reads fields in the same
 * order writeToParcel writes them, and getPostData renders the form fields through
 * QueryStringBuilder.
 */
package com.cynorix.mobile.dorlefen.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * link object.
 */
public class Link implements Parcelable {

	public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {

		@Override
		public Link createFromParcel(final Parcel source) {
			return new Link(source);
		}

		@Override
		public Link[] newArray(final int size) {
			return new Link[size];
		}
	};

	@Expose
	private String rel;

	@Expose
	private String href;

	@Expose
	private String description;

	@Expose
	private String payload;

	@Expose
	private LinkedHashMap<String, String> postData = new LinkedHashMap<>();


	public Link(final String rel, final String href) {
		this.rel = rel;
		this.href = href;
	}

	public Link(final String rel, final String href, final String description,
			final String payload) {
		this.rel = rel;
		this.href = href;
		this.description = description;
		this.payload = payload;
	}

	public Link(final Parcel in) {
		rel = in.readString();
		href = in.readString();
		description = in.readString();
		payload = in.readString();
		// Keep this order identical to writeToParcel; entries are read into the field's existing
		// LinkedHashMap.
		in.readMap(postData, LinkedHashMap.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Compares rel, href, description and payload but not postData, so links that differ only in
	 * form fields count as equal.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		Link link = (Link) o;

		if (!Objects.equals(rel, link.rel)) {
			return false;
		}
		if (!Objects.equals(href, link.href)) {
			return false;
		}
		if (!Objects.equals(description, link.description)) {
			return false;
		}
		if (!Objects.equals(payload, link.payload)) {
			return false;
		}

		return true;
	}

	public String getDescription() {
		return description;
	}

	public String getHref() {
		return href;
	}

	public String getPayload() {
		return payload;
	}

	/**
	 * Values are URL-encoded but keys are not; for example, {a: "x y", b: null} gives a=x+y&b=.
	 */
	public String getPostData() {
		return QueryStringBuilder.toQueryString(postData);
	}

	public String getRel() {
		return rel;
	}

	@Override
	public int hashCode() {
		// Hashes only rel and href, which are a subset of the fields equals compares, so equal
		// links always share a hash code.
		int result = rel != null ? rel.hashCode() : 0;
		result = 31 * result + (href != null ? href.hashCode() : 0);
		return result;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(rel);
		dest.writeString(href);
		dest.writeString(description);
		dest.writeString(payload);
		dest.writeMap(postData);
	}
}
