/*
 * Draws a full-screen, tappable backdrop over the current Activity. show attaches the view to the
 * window's decor view and records that view as the container. dismiss, or a tap while cancelable,
 * removes it from that same container, so show must run first or the removal hits a null
 * container.
 */
package com.cynorix.mobile.android.legacycsm.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ColorResources.DrawableIds;

public class OverlayView extends FrameLayout implements View.OnClickListener {

    private ViewGroup container;

    private DismissListener onDismissListener;

    /**
     * No code here sets it to false, so every tap on the overlay dismisses it.
     */
    private boolean isCancelable = true;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(ContextCompat.getDrawable(context, DrawableIds.overlayBackground));
        setOnClickListener(this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismissOverlay() {
        container.removeView(OverlayView.this);
    }

    public void dismiss() {
        dismissOverlay();
    }

    @Override
    public void onClick(View v) {
        if (isCancelable) {
            dismissOverlay();
        }
    }

    public void setOnDismissListener(DismissListener onDismissListener) {
    }

    public void show(Context context) {
        // findActivity unwraps a context wrapper, such as a Hilt fragment context, down to its
        // Activity; the cast assumes an Activity is found.
        Activity contextActivity = (Activity) FragmentComponentManager.findActivity(context);
        container = (ViewGroup) contextActivity.getWindow().getDecorView();
        // Add the overlay view to the parent view group
        ViewGroup parent = container;
        parent.addView(OverlayView.this);
    }

    public interface DismissListener {

    }
}
