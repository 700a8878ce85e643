package com.cynorix.mobile.android.profile.apiclient;

/**
 * Api request for updating username
 *
 */
public class UpdateUsernameRequest extends UsernameRequest {

	/**
	 * Url and username field come from UsernameRequest; only the template and cache key differ.
	 */
	public UpdateUsernameRequest(String username) {
		super(username);
	}

	@Override
	public String cacheKey() {
		return "UpdateUsername";
	}

	/**
	 * Returns the template name for this request.
	 * @return the template name for this request.
	 */
	@Override
	public String templateName() {
		return "updateUsername";
	}
}
