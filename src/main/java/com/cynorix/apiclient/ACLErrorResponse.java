package com.cynorix.apiclient;

import com.cynorix.mobile.services.bean.ErrorResponse;

import java.util.Map;

/**
 * The error of an ACL service, whose body wraps it under "error".
 */
public class ACLErrorResponse extends ErrorResponse {

    public ACLErrorResponse(Map<?, ?> errorMap) {
        super(errorMap);
    }
}
