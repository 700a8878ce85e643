/*
 * Sends a password change to /manageProfile through the updateProfilePassword template, mapping
 * the old and new passwords as XML-escaped strings.
 */
package com.cynorix.mobile.android.profile.apiclient;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;

import com.cynorix.apiclient.Request;

import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Api request for updating password
 *
 */
public class UpdatePasswordRequest extends Request {

	private final String oldPassword;
	private final String newPassword;

	public UpdatePasswordRequest(String oldPassword, String newPassword) {
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	@Override
	public String url() {
		return "/manageProfile";
	}

	@Override
	public String cacheKey() {
		// The key is a constant, so every password request shares one cache key whatever the
		// passwords are.
		return "UpdatePassword";
	}

	@Override
	public String templateName() {
		return "updateProfilePassword";
	}

	@Override
	public Map requestMappings() {

		// escapeXml10 turns markup characters into entities, so "a<b&c" is sent as "a&lt;b&amp;c";
		// a null password maps to null.
		return toMap(
				pair("oldPassword", StringEscapeUtils.escapeXml10(oldPassword)), pair("newPassword", StringEscapeUtils.escapeXml10(newPassword))
		);
	}
}
