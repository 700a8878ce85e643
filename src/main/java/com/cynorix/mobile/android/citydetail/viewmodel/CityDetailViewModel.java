package com.cynorix.mobile.android.citydetail.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * What the airport detail screen shows: the airport's city and region, and whether its static
 * terminal map and its Google map can be shown. {@link presenter.CityDetailPresenter} fills it.
 */
public class CityDetailViewModel {

    public final ObservableField<String> airportCode = new ObservableField<>();
    public final ObservableField<String> cityName = new ObservableField<>();
    public final ObservableField<String> regionName = new ObservableField<>();
    public final ObservableBoolean staticMapAvailable = new ObservableBoolean(true);
    public final ObservableBoolean locationAvailable = new ObservableBoolean(false);
}
