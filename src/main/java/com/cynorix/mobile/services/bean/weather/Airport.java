package com.cynorix.mobile.services.bean.weather;

import com.cynorix.mobile.services.bean.itineraries.Origin;

/**
 * Airport data struct for weather station.
 */
public class Airport extends Origin {
}
