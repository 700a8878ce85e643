package com.cynorix.mobile.services.bean.profile;

import java.io.Serializable;

/**
 * The special service requests (meals, assistance) kept in the profile's preferences. The profile
 * screens only pass it on to their special-needs view model.
 */
public class SpecialNeeds implements Serializable {
}
