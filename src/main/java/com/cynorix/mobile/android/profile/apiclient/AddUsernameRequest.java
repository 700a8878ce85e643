package com.cynorix.mobile.android.profile.apiclient;

/**
 * Api request for adding a username.
 *
 */
public class AddUsernameRequest extends UsernameRequest {

	/**
	 * Inherits the /manageProfile url and the username field; only the template name and cache key
	 * are set here.
	 */
	public AddUsernameRequest(String username) {
		super(username);
	}

	/**
	 * Returns the template name for this request.
	 * @return the template name for this request.
	 */
	@Override
	public String templateName() {
		return "addUsername";
	}

	/**
	 * Returns a cache key for this request.
	 * @return returns a cache key for this request.
	 */
	@Override
	public String cacheKey() {
		return "AddUsername";
	}
}
