/*
 * Holds the parameters of an account activity query: an account number, start and end dates as
 * strings, and a sort order stored as the enum constant's name.
 */
package com.cynorix.mobile.android.mydelta.skymiles.model;

import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;

import java.util.Date;

public class AccountActivityDTO {
    private String requestEndDate;
    private String requestStartDate;
    private String skyMilesNumber;
    private String sortBy;

    /**
     * Defaults the range to the nine months up to now. Both ends are formatted as yyyy-MM-dd from
     * the device clock.
     */
    public AccountActivityDTO(String skyMilesNumber, SortOrder order) {
        requestEndDate = DeltaAndroidDateTimeUtils.getFormattedDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        requestStartDate = DeltaAndroidDateTimeUtils.getFormattedDateString(DateUtil.nineMonthsAgo(), "yyyy-MM-dd");
        this.skyMilesNumber = skyMilesNumber;
        // Stores the constant's name, so the value is the lowercase "desc" or "asc".
        sortBy = order.name();
    }

    /**
     * Dates are stored as given, without checking their format or order.
     */
    public AccountActivityDTO(String skyMilesNumber, String requestStartDate, String requestEndDate, SortOrder order) {
        this.skyMilesNumber = skyMilesNumber;
        this.requestStartDate = requestStartDate;
        this.requestEndDate = requestEndDate;
        sortBy = order.name();
    }

    public String getSkyMilesNumber() {
        return skyMilesNumber;
    }

    public String getRequestStartDate() {
        return requestStartDate;
    }

    public String getRequestEndDate() {
        return requestEndDate;
    }

    public String getSortBy() {
        return sortBy;
    }

    public enum SortOrder{
        desc,asc
    }
}
