package com.cynorix.mobile.services.bean.valdator;

import com.cynorix.mobile.services.bean.BaseResponse;

/**
 * The outcome of an automatic check-in.
 */
public class ProcessPnrValdaTorResponse extends BaseResponse {

}
