/*
 * Batch completion callback that ignores both the response list and any failure, for callers that
 * need no batch result.
 */
package com.cynorix.apiclient;

import com.cynorix.mobile.services.bean.ErrorResponse;

import java.util.List;

public class NoOpBatchCallback implements StringListCallback {

    @Override
    public void onSuccess(List<String> rawResponseList) {

    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {

    }

}
