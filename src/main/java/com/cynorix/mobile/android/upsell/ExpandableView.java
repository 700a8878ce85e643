/*
 * Vertical layout that shows a clickable header above a body that can be hidden. Clicking the
 * header toggles between COLLAPSED and EXPANDED. expand() and collapse() each set the body's
 * visibility, the icon state, the background, and the padding together. The state enum is saved to
 * and read back from a Bundle across instance-state saving.
 */
package com.cynorix.mobile.android.upsell;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.view.IconControl;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import w2.ColorIds;

public class ExpandableView extends LinearLayout {
    /**
     * Bundle key for the parent view's saved state.
     */
    public static final String SUPER = "super";
    /**
     * Bundle key for the saved State enum.
     */
    public static final String STATE = "state";

    private View header;
    private View body;
    /**
     * Reset to COLLAPSED by the constructor's call to collapse().
     */
    private State state = State.COLLAPSED;
    private IconControl iconControl;

    private enum State {
        COLLAPSED, EXPANDED
    }

    /**
     * The header must be set up before collapse(), because collapse() uses iconControl, which
     * initializeHeader() finds. The header wrapper is added before the body, so it sits above it.
     */
    public ExpandableView(Context context, View header, View body) {
        super(context);

        setOrientation(VERTICAL);

        this.header = header;
        this.body = body;

        initializeHeader();
        initializeBody();

        collapse();
    }

    private void initializeBody() {
        addView(body);
    }

    private void initializeHeader() {
        // The value returned by findActivity must be an Activity, or this cast throws.
        LayoutInflater factory = ((Activity) FragmentComponentManager.findActivity(getContext())).getLayoutInflater();

        // Inflated with attachToRoot false, so this view's layout parameters apply. It is added
        // explicitly just below.
        RelativeLayout headerWrapper = (RelativeLayout) factory.inflate(LayoutIds.expandableViewHeader, this, false);

        headerWrapper.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                toggle();
            }
        });

        addView(headerWrapper);
        // The caller's header view goes inside the wrapper, so a tap on the wrapper toggles the
        // body.
        headerWrapper.addView(header);
        // This lookup runs before the body is added, so the expand icon must come from the wrapper
        // layout or the header.
        iconControl = findViewById(AppResourceIds.expandIcon);
    }

    /**
     * Any click on the header flips the state; there is no case with no effect.
     */
    private void toggle() {
        switch (state) {
            case EXPANDED:
                collapse();
                break;
            case COLLAPSED:
                expand();
                break;
        }
    }

    /**
     * Public, unlike collapse(), so callers can open the section directly. The top padding is 16dp
     * and the bottom 24dp here, against 15dp and 15dp when collapsed.
     */
    public void expand() {
        state = State.EXPANDED;
        body.setVisibility(VISIBLE);
        iconControl.setState(3);
        setBackgroundColor(getContext().getResources().getColor(ColorIds.expandedBackground));
        setPadding(dpToPx(23), dpToPx(16), dpToPx(23), dpToPx(24));
    }

    private void collapse() {
        state = State.COLLAPSED;
        // GONE, not INVISIBLE, so the body takes up no space while collapsed.
        body.setVisibility(GONE);
        iconControl.setState(4);
        setBackgroundColor(Color.WHITE);
        setPadding(dpToPx(23), dpToPx(15), dpToPx(23), dpToPx(15));
    }

    public View getHeader() {
        return header;
    }

    public View getBody() {
        return body;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the Bundle built by onSaveInstanceState; any other Parcelable throws
        // ClassCastException.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable(SUPER));
        // Restores only the state field.
        this.state = (State) bundle.getSerializable(STATE);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER, super.onSaveInstanceState());
        // The State enum is Serializable, so it can be stored directly in the Bundle.
        bundle.putSerializable(STATE, state);
        return bundle;
    }

    /**
     * Converts density-independent pixels to screen pixels for this view's context through
     * DeltaAndroidUIUtils.
     */
    private int dpToPx(int dp) {
        return DeltaAndroidUIUtils.dpToPx(getContext(), dp);
    }
}
