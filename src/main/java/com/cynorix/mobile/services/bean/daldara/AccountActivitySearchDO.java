package com.cynorix.mobile.services.bean.daldara;

import org.simpleframework.xml.Element;

/**
 * What account activity to search: the activity type and the date range (start and end date as
 * the caller formats them).
 */
public class AccountActivitySearchDO {

    @Element(required = false)
    private String activityType;

    @Element(required = false)
    private String startDate;

    @Element(required = false)
    private String endDate;

    public AccountActivitySearchDO(String activityType, String startDate, String endDate) {
        this.activityType = activityType;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
