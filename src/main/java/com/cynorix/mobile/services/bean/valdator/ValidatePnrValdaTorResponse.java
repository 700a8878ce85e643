package com.cynorix.mobile.services.bean.valdator;

import com.cynorix.mobile.services.bean.BaseResponse;

/**
 * The answer whether a trip can use automatic check-in.
 */
public class ValidatePnrValdaTorResponse extends BaseResponse {

}
