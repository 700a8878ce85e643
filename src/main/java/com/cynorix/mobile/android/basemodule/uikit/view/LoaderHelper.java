package com.cynorix.mobile.android.basemodule.uikit.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner shown over part of a screen while it loads: show() puts one into the container view
 * (found by id under the given root, else the root itself) and hide() takes it away again. Showing
 * twice keeps one spinner.
 */
public final class LoaderHelper {

    private static final String LOADER_TAG = "LoaderHelper.loader";

    private LoaderHelper() {
    }

    public static void show(View root, Activity activity, int containerId) {
        if (root == null || activity == null || activity.isFinishing()) {
            return;
        }
        View container = root.findViewById(containerId);
        ViewGroup parent = container instanceof ViewGroup ? (ViewGroup) container
                : root instanceof ViewGroup ? (ViewGroup) root : null;
        if (parent == null || parent.findViewWithTag(LOADER_TAG) != null) {
            return;
        }
        ProgressBar loader = new ProgressBar(activity);
        loader.setIndeterminate(true);
        loader.setTag(LOADER_TAG);
        parent.addView(loader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        parent.setVisibility(View.VISIBLE);
    }

    public static void hide(View root) {
        if (root == null) {
            return;
        }
        View loader = root.findViewWithTag(LOADER_TAG);
        if (loader != null && loader.getParent() instanceof ViewGroup) {
            ((ViewGroup) loader.getParent()).removeView(loader);
        }
    }
}
