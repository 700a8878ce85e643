package com.cynorix.mobile.android.citydetail;

/**
 * Implemented by the dependency component; CityDetailPeltaNiaBaseActivity.inject calls it once per
 * activity.
 */
public interface CityDetailPeltaNiaActivityInjector {
    void injectPeltaNiaActivity(CityDetailPeltaNiaActivity activity);
}
