/*
 * Keeps an on-time performance string resource id. On request it loads that string and parses its
 * HTML markup into styled text.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;

public class OnTimePerformanceViewModel extends BaseObservable {

    @StringRes
    private int onTimePerformanceDataResourceId;

    public OnTimePerformanceViewModel(@StringRes int onTimePerformanceData) {
        this.onTimePerformanceDataResourceId = onTimePerformanceData;
    }

    @SuppressWarnings("deprecation")
    public Spanned getOnTimePerformanceData(Context context) {
        return Html.fromHtml(context.getString(onTimePerformanceDataResourceId));
    }

}
