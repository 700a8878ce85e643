/*
 * ResponseCallback fixed to a list of BaseResponse on success and an ErrorResponse on error.
 */
package com.cynorix.mobile.services.core;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ErrorResponse;

import java.util.List;

import callback.ResponseCallback;

public interface BaseResponseCallback extends ResponseCallback<List<BaseResponse>, ErrorResponse> {
	
}
