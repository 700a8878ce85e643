package com.cynorix.mobile.services.bean.valdator;

/**
 * One passenger entry of an automatic check-in request. No caller fills in any field yet, so it
 * carries none.
 */
public class PassengerCheckinRequestData {
}
