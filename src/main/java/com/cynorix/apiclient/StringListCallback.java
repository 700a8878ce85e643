package com.cynorix.apiclient;

import com.cynorix.mobile.services.bean.ErrorResponse;

import java.util.List;

import callback.ResponseCallback;

/**
 * Represents the callback when doing a parallel request
 *
 */

public interface StringListCallback extends ResponseCallback<List<String>, ErrorResponse> {
}
