package com.cynorix.mobile.services.bean.valdator;

import com.cynorix.mobile.services.bean.BaseResponse;

/**
 * The answer whether an international trip can use automatic check-in.
 */
public class ValidatePnrInternationalValdaTorResponse extends BaseResponse {

}
