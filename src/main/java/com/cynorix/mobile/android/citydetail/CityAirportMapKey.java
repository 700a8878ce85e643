/*
 * Static screen that shows the airport map key layout. Beyond inflating that layout, it only
 * records one analytics page view when it is created.
 */
package com.cynorix.mobile.android.citydetail;

import android.os.Bundle;

import com.cynorix.mobile.android.LayoutResources;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import app.analytics.AnalyticsFacade;

public class CityAirportMapKey extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.city_map_key);

		new AnalyticsFacade(getApplication()).trackAirportMapKeyPage();
	}
}
