/*
 * Describes a request to "/retrieveWUpsellSeats" using the shared "upsellCartRequest" template.
 * Its only parameter is a suffix, which is used both in the cache key and as a mapping.
 */
package com.cynorix.mobile.android.upsell;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;

import java.util.Map;

@Deprecated
public class ComfortPlusUpsellCartRequest extends Request {

	private static final String CACHE_KEY_SUFFIX = "cacheKeySuffix";
	private String cacheKeySuffix;
	public ComfortPlusUpsellCartRequest(String cacheKeySuffix) {
		this.cacheKeySuffix = cacheKeySuffix;
	}

	@Override
	public String cacheKey() {
		// For suffix "abc", the key is "WUpsellcartRequest.abc".
		return String.format("WUpsellcartRequest.%s", cacheKeySuffix);
	}

	@Override
	public Map requestMappings() {
		// The suffix is also sent as a request value, under the name "cacheKeySuffix".
		return CollectionUtils.toMap(CollectionUtils.pair(CACHE_KEY_SUFFIX, cacheKeySuffix));
	}

	@Override
	public String templateName() {
		return "upsellCartRequest";
	}

	@Override
	public String url() {
		return "/retrieveWUpsellSeats";
	}
}
