package com.cynorix.mobile.android.citydetail.viewmodel;

/**
 * The view model that allows the user to view the airport map.
 *
 */
public class CityAirportMapDetailViewModel extends CityAirportMapDetailBaseViewModel {

}
