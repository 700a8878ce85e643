/*
 * Display states for an extra. Each state carries flags for whether its label is shown and whether
 * its checkbox is visible, selected by default or ticked, plus a lowercase status code. create
 * looks a state up by code, ignoring case. getStatusCode and toString return the code in upper
 * case.
 */
package com.cynorix.mobile.android.extras;

import java.util.HashMap;
import java.util.Locale;

public enum ExtrasStatus {

	AVAILABLE(false, true, false, false, "available"),
	NOT_AVAILABLE(true, false, false, false, "not available"),
	PURCHASED(true, false, false, true, "purchased"),
	INCLUDED(true, false, false, true, "included"),
	ADDED(true, true, true, false, "added"),
	/**
	 * This state shares the code "included" with INCLUDED. In create it is put later and
	 * overwrites it, so "included" resolves to INCLUDED_NOT_ADDED.
	 */
	INCLUDED_NOT_ADDED(true, false, false, false, "included");

	private String statusCode;
	private boolean ticked;
	private boolean defaultSelected;
	private boolean statusShown;
	private boolean checkboxVisible;
	/**
	 * The argument order differs from the field order. For example, ADDED gives status shown,
	 * checkbox visible, selected by default and not ticked.
	 */
	ExtrasStatus(boolean aStatusShown, boolean aCheckboxVisible, boolean aDefaultSelected, boolean aTicked,
			String aStatusCode) {
		statusShown = aStatusShown;
		checkboxVisible = aCheckboxVisible;
		defaultSelected = aDefaultSelected;
		ticked = aTicked;
		statusCode = aStatusCode;
	}

	static String statusCodeOf(ExtrasStatus extrasStatus) {
		return extrasStatus.statusCode;
	}

	public static ExtrasStatus create(String aStatusCode) {
		// A fresh map is built on every call. An unknown code gives null, and a null code throws
		// NullPointerException at toLowerCase.
		return new HashMap<String, ExtrasStatus>() {
			{
				for (ExtrasStatus extrasStatus : ExtrasStatus.values()) {
					put(statusCodeOf(extrasStatus), extrasStatus);
				}
			}
		}.get(aStatusCode.toLowerCase(Locale.US));
	}

	public String getStatusCode() {
		return statusCode.toUpperCase(Locale.US);
	}

	public boolean isCheckboxVisible() {
		return checkboxVisible;
	}

	public boolean isDefaultSelected() {
		return defaultSelected;
	}

	public boolean isStatusShown() {
		return statusShown;
	}

	public boolean isTicked() {
		return ticked;
	}

	@Override public String toString() {
		return statusCode.toUpperCase(Locale.US);
	}
}
