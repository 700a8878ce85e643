/*
 * Reads the pixel size and density of an activity's display into an ng.a_2 built through
 * ng.a_2.b_2. Up to API 29 the values come from the default Display through app.metrics.d. On
 * newer versions they come from the maximum window bounds and the resource configuration.
 */
package com.dynatrace.android.lifecycle.activitytracking;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowMetrics;

import app.metrics.d;

public class c implements ng.b_2 {

    @Override
    public ng.a_2 a(Activity activity) {

        ng.a_2.b_2 builder = new ng.a_2.b_2();

        WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);

        float density;
        int densityDpi;
        int width;
        int height;

        // Q is API level 29, so devices on Android 10 and earlier take this branch.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = d.b(display);

            density = displayMetrics.density;
            densityDpi = displayMetrics.densityDpi;

            Point size = d.a(display);
            width = size.x;
            height = size.y;
        } else {
            // The maximum window metrics give the largest bounds the window could take, not its
            // current size.
            WindowMetrics windowMetrics = wm.getMaximumWindowMetrics();
            Rect bounds = windowMetrics.getBounds();

            width = bounds.width();
            height = bounds.height();

            Configuration configuration = activity.getResources().getConfiguration();
            densityDpi = configuration.densityDpi;
            // The scale is derived from dpi over the 160 dpi baseline, so a 480 dpi configuration
            // gives a density of 3.0.
            density = densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        }

        builder.g(density);
        builder.f(densityDpi);
        builder.i(width);
        builder.h(height);

        return builder.e();
    }
}
