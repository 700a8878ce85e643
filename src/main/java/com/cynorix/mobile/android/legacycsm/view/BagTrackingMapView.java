package com.cynorix.mobile.android.legacycsm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A titled pop-up of the seat map (amenities, upgrade prices) on an {@link OverlayView}, which a
 * tap beside the pop-up closes. It opens just below {@code root}, the view it was opened from,
 * unless a top offset is set, and is as wide as {@code parent} unless set to the full width. Its
 * height is a share of the screen's. The setters chain; {@link #show()} puts it on screen.
 */
public class BagTrackingMapView {

    private final Context context;
    private final View root;
    private final ViewGroup parent;
    private final OverlayView overlay;

    private CharSequence title;
    private View contentView;
    private int topOffset = -1;
    private double heightRatio = 0.5;
    private boolean fullWidth;

    public BagTrackingMapView(Context context, View root, ViewGroup parent) {
        this.context = context;
        this.root = root;
        this.parent = parent;
        this.overlay = new OverlayView(context);
    }

    public BagTrackingMapView setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public BagTrackingMapView setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /** Distance in pixels from the top of the screen. */
    public BagTrackingMapView setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        return this;
    }

    /** Height as a share of the screen's, 0 to 1. */
    public BagTrackingMapView setHeightRatio(double heightRatio) {
        this.heightRatio = heightRatio;
        return this;
    }

    public BagTrackingMapView setFullWidth() {
        this.fullWidth = true;
        return this;
    }

    public void show() {
        dismiss();
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(padding, padding, padding, padding);
        // Taps on the pop-up itself stay there; only the overlay around it closes it.
        card.setClickable(true);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(0, 0, 0, padding / 2);
        card.addView(titleView);

        ScrollView scrollView = new ScrollView(context);
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            scrollView.addView(contentView);
        }
        card.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int width = fullWidth || parent == null || parent.getWidth() == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : parent.getWidth();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (screenHeight * heightRatio));
        params.topMargin = topOffset >= 0 ? topOffset : bottomOfRoot();
        if (!fullWidth && parent != null) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            params.leftMargin = location[0];
        }
        overlay.removeAllViews();
        overlay.addView(card, params);
        overlay.show(context);
    }

    public void dismiss() {
        if (overlay.getParent() != null) {
            overlay.dismiss();
        }
    }

    private int bottomOfRoot() {
        if (root == null) {
            return 0;
        }
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        return location[1] + root.getHeight();
    }
}
