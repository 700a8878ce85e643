package com.cynorix.mobile.android.view;

import android.content.res.Resources;

import com.cynorix.mobile.android.ResourceIds3;

/**
 * Enumeration representing the find my trip options.
 */
public enum FindMyTripOptions
{
    CONFIRMATION_NUMBER(ResourceIds3.confirmation_number), TICKET_NUMBER(ResourceIds3.ticket_number), CREDIT_CARD_NUMBER(ResourceIds3.credit_card_number);

    private final int resourceId;

    FindMyTripOptions(int resourceId)
    {
        this.resourceId = resourceId;
    }

    /**
     * Gets the option based on the string.
     *
     * @param recordLocatorTypeString the type of the record locator string.
     * @param resources               the Android resources.
     * @return the found option.
     */
    public static FindMyTripOptions getOption(String recordLocatorTypeString, Resources resources)
    {
        // Input is compared exactly and case-sensitively against each option's string in the
        // current resource locale. Returns null when nothing matches.
        for (FindMyTripOptions findMyTripsOptions : values())
        {
            if (resources.getString(findMyTripsOptions.getResourceId()).equals(recordLocatorTypeString))
            {
                return findMyTripsOptions;
            }
        }
        return null;
    }

    private int getResourceId()
    {
        return resourceId;
    }
}
