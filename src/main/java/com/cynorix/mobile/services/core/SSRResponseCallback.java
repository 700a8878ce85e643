/*
 * Callback receiving a parsed response, an error message, or progress notifications.
 */
package com.cynorix.mobile.services.core;

import com.cynorix.mobile.services.bean.BaseResponse;

@Deprecated
public interface SSRResponseCallback {
	void onJSONComplete(BaseResponse response);
	void onError(String msg);
	void onProgress();
}
