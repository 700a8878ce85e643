/*
 * Keeps a string resource id and, on each request, loads that string from the given Context and
 * parses its HTML markup into styled text.
 */
package com.cynorix.mobile.android.booking.flightsearch.viewmodel;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;

public class OnTimePerformanceViewModel extends BaseObservable {

    @StringRes
    private int onTimePerformanceDataResourceId;

    public OnTimePerformanceViewModel(@StringRes int onTimePerformanceDataResourceId) {
        this.onTimePerformanceDataResourceId = onTimePerformanceDataResourceId;
    }

    public Spanned getOnTimePerformanceData(Context context) {
        return Html.fromHtml(context.getString(onTimePerformanceDataResourceId));
    }
}
