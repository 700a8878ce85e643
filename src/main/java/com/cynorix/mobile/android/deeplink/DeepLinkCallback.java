package com.cynorix.mobile.android.deeplink;

import com.cynorix.apiclient.ApiCallback;

public abstract class DeepLinkCallback extends ApiCallback {
	@Override
	public void onFailure(Object responseData) {
		// Intentionally empty - can be overridden by subclasses if needed
	}

	@Override
	public void onSuccess(Object responseData) {
		// Intentionally empty - can be overridden by subclasses if needed
	}

	/**
	 * Converts API response string to deep link model.
	 *
	 * @param data The API response body
	 * @return The model object
	 */
	@Override
	public Object responseToModel(String data) {
		// Returns the response body unchanged, so the model passed to subclasses is the raw
		// string.
		return data;
	}
}
