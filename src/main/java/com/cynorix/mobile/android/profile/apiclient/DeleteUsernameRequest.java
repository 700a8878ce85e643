package com.cynorix.mobile.android.profile.apiclient;

import com.cynorix.apiclient.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Api request for deleting a username.
 *
 */
public class DeleteUsernameRequest extends Request {

	/**
	 * Returns the url for this request.
	 * @return the url for this request.
	 */
	@Override
	public String url() {
		return "/manageProfile";
	}

	@Override
	public String templateName() {
		return "deleteUsername";
	}

	@Override
	public String cacheKey() {
		return "DeleteUsername";
	}

	@Override
	public Map requestMappings() {
		// Sends no fields at all; the deleteUsername template alone tells the server what to do.
		return new HashMap();
	}
}
