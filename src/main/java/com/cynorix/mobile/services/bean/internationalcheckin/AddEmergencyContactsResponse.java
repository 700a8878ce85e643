/*
 * Empty subclass of PassengerEligible; parseEmergencyContact fills its passenger number and
 * success flag.
 */
package com.cynorix.mobile.services.bean.internationalcheckin;

import com.cynorix.mobile.services.bean.checkin.PassengerEligible;

public class AddEmergencyContactsResponse extends PassengerEligible
{
    public AddEmergencyContactsResponse()
    {
    }
}
