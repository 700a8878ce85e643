package com.cynorix.mobile.android.weather;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.services.bean.BaseResponse;

/**
 * Base activity for the weather module.
 * Used to communicate with the Weather Manager.
 */
public abstract class WeatherBaseActivity extends BaseActivity {
    /**
     * Gets called when weather request is complete
     *
     * @param baseResponse BaseResponse object
     */
    abstract public void onWeatherRequestComplete(BaseResponse baseResponse);

}
