package com.cynorix.mobile.android.profile.apiclient;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;

import com.cynorix.apiclient.Request;

import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Abstract class for UsernameRequests
 *
 */
public abstract class UsernameRequest extends Request {

	private static final String USERNAME = "username";

	private String username;

	public UsernameRequest(String username) {
		this.username = username;
	}

	@Override
	public Map requestMappings() {
		// The single field "username" is sent XML-escaped; subclasses choose only the
		// template and cache key.
		return toMap(
				pair(USERNAME, StringEscapeUtils.escapeXml10(username))
		);
	}

	/**
	 * Returns the url for this request.
	 * @return the url for this request.
	 */
	@Override
	public String url() {
		return "/manageProfile";
	}
}
