package com.cynorix.mobile.android.profile.apiclient;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import java.util.Map;

/**
 * Api request object that retrieves the customer profile
 *
 */
@Deprecated
public class ProfileRequest extends Request {

	protected boolean clearCache;
	protected String generateBarcode;
	private UserSessionManager sessionManager;

	public ProfileRequest(boolean generateBarcode, boolean clearCache, UserSessionManager userSessionManager) {
		this.clearCache = clearCache;
		// Stored as "Y" or "N" because that string goes both into the request field and into the
		// cache key.
		this.generateBarcode = generateBarcode ? "Y" : "N";
		sessionManager = userSessionManager;

	}

	/**
	 * Return the amount of time this request should cache a result.
	 * 
	 * @return the cache duration
	 */
	@Override
	public long cacheDuration() {
		// Eight hours in milliseconds: 8 × 60 × 60 × 1000 = 28,800,000. A clearCache request
		// returns -1 instead.
		return clearCache ? -1 : 8L * 60 * 60 * 1000;
	}

	@Override
	public boolean isSingletonRequest() {
		return true;
	}

	@Override
	public String cacheKey() {
		// With no user session the number stays null and String.format writes "null", e.g.
		// ProfileRequest.Y.null, so all signed-out requests share one key.
		String smNumber = null;
		if (sessionManager.isUserSessionAvailable()) {
			smNumber = sessionManager.getUserSession().getSmNumber();
		}

		return String.format("ProfileRequest.%s.%s", generateBarcode, smNumber);
	}

	/**
	 * Returns the request url
	 *
	 * @return the request url
	 */
	@Override
	public String url() {
		return "/getProfile";
	}

	@Override
	public String templateName() {
		return "getProfile";
	}

	@Override
	public Map requestMappings() {
		return toMap(pair("generateBarcode", generateBarcode));
	}
}
