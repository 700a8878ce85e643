package com.cynorix.mobile.services.bean.errors.schedules;

import com.cynorix.mobile.services.bean.BaseResponse;

/**
 * The error body of a flight schedules answer, read from its JSON (status, errorCode, errorMessage,
 * errorTitle).
 */
public class FlightScheduleError extends BaseResponse {
}
