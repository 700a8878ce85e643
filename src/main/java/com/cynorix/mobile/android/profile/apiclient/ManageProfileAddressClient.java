/*
 * Passes address requests and their callbacks straight to the RequestExecutor given at
 * construction; the client adds no logic of its own.
 */
package com.cynorix.mobile.android.profile.apiclient;

import com.cynorix.apiclient.RequestExecutor;
import com.cynorix.apiclient.StringResponseCallback;

public class ManageProfileAddressClient {

	private RequestExecutor executor;

	public ManageProfileAddressClient(RequestExecutor executor) {
		this.executor = executor;
	}

	/**
	 * @param request ManageProfileAddressRequest
	 * @param callback StringResponseCallback
	 */
	public void submitAddress(ManageProfileAddressRequest request, StringResponseCallback callback) {
		executor.executeRequest(request, callback);
	}

	/**
	 * @param request ManageProfileAddressRequest
	 * @param callback StringResponseCallback
	 */
	public void submitAddressUpdate(ManageProfileAddressRequest request, StringResponseCallback callback) {
		executor.executeRequest(request, callback);
	}
}
