package com.cynorix.mobile.services.bean.valdator;

import com.cynorix.mobile.services.bean.BaseResponse;

/**
 * The outcome of an international automatic check-in.
 */
public class ProcessPnrInternationalValdaTorResponse extends BaseResponse {

}
