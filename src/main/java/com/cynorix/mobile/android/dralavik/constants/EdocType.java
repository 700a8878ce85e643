/*
 * Defines the three-letter code string for each kind of document as constants on a source-retained
 * annotation, so the compiler keeps no annotation data and callers use only the constants.
 */
package com.cynorix.mobile.android.dralavik.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EdocType {
    String CERTIFICATE = "ENT";
    String AMEX_COMPANION_CERTIFICATE = "ACC";
    String DELTA_TRAVEL_VOUCHER = "DTV";
    String DENIED_BOARDING_CERTIFICATE = "DBC";
    String GRADE_11_CERTIFICATE = "HRD";
    String UNUSED_ETICKET = "ETK";
    String MISCELLANEOUS_CREDIT_VOUCHER = "MCO";
    String TRAVEL_CREDIT_VOUCHER = "TCV";
    String INCENTIVE_VALUE = "ENC";
}
