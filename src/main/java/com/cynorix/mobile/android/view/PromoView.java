package com.cynorix.mobile.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import anim.AnimResources;

/**
 * A carousel of promos: a flipper that rotates its pages, with one dot per page below it. A tap on
 * a page calls promoClick with the page shown; a swipe moves one page back or forward (the
 * subclasses may do more on either).
 */
public class PromoView extends LinearLayout {

    /** A horizontal move shorter than this many pixels is a tap, not a swipe. */
    private static final float SWIPE_THRESHOLD = 50f;

    protected ViewFlipper promoViewFlipper;
    protected CarouselRadioGroup radioGroup;
    protected float touchDownX;
    protected float touchDownY;

    public PromoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The flipper of the given id among this view's children, created (and placed first) when the
     * layout holds none.
     */
    protected ViewFlipper setPromoViewFlipper(int id) {
        View view = findViewById(id);
        ViewFlipper flipper;
        if (view instanceof ViewFlipper) {
            flipper = (ViewFlipper) view;
        } else {
            flipper = new ViewFlipper(getContext());
            flipper.setId(id);
            flipper.setAutoStart(true);
            addView(flipper, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return flipper;
    }

    /** The dots of the given id, created below the flipper when the layout holds none. */
    protected void setupPromoCarouselView(int id) {
        View view = findViewById(id);
        if (view instanceof CarouselRadioGroup) {
            radioGroup = (CarouselRadioGroup) view;
        } else {
            radioGroup = new CarouselRadioGroup(getContext());
            radioGroup.setId(id);
            addView(radioGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    protected boolean hasOnePromoIn() {
        return promoViewFlipper != null && promoViewFlipper.getChildCount() == 1;
    }

    protected boolean hasNoPromosIn() {
        return promoViewFlipper == null || promoViewFlipper.getChildCount() == 0;
    }

    /** A tap on the page at the given position. */
    protected void promoClick(int position) {
    }

    /** A swipe to the right: the page before the shown one. */
    protected void swipeFromLeftToRight(int displayedChild) {
        promoViewFlipper.stopFlipping();
        promoViewFlipper.setInAnimation(getContext(), AnimResources.slide_in_left);
        promoViewFlipper.setOutAnimation(getContext(), AnimResources.slide_out_right);
        promoViewFlipper.showPrevious();
        radioGroup.setChecked(displayedChild - 1);
    }

    /** A swipe to the left: the page after the shown one. */
    protected void swipeFromRightToLeft(int displayedChild) {
        promoViewFlipper.stopFlipping();
        promoViewFlipper.setInAnimation(getContext(), AnimResources.slide_in_right);
        promoViewFlipper.setOutAnimation(getContext(), AnimResources.slide_out_left);
        promoViewFlipper.showNext();
        radioGroup.setChecked(displayedChild + 1);
    }

    /** A mostly horizontal drag over a page is taken over as a swipe of the carousel. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(touchDownX - event.getX()) > SWIPE_THRESHOLD && Math.abs(touchDownY - event.getY()) < SWIPE_THRESHOLD) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** A tap calls promoClick with the page shown; a swipe moves one page, within the pages. */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (promoViewFlipper == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float touchUpX = event.getX();
                int displayedChild = promoViewFlipper.getDisplayedChild();
                if (Math.abs(touchUpX - touchDownX) < SWIPE_THRESHOLD) {
                    promoClick(displayedChild);
                } else if (touchDownX < touchUpX) {
                    if (displayedChild > 0) {
                        swipeFromLeftToRight(displayedChild);
                    }
                } else if (displayedChild < promoViewFlipper.getChildCount() - 1) {
                    swipeFromRightToLeft(displayedChild);
                }
                return true;
            default:
                return true;
        }
    }

    /** The carousel's dots: one radio button per page, the shown page's checked. */
    public static class CarouselRadioGroup extends RadioGroup {

        public CarouselRadioGroup(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        public void setupCarouselDots(int count) {
            removeAllViews();
            for (int index = 0; index < count; index++) {
                RadioButton dot = new RadioButton(getContext());
                dot.setId(View.generateViewId());
                dot.setClickable(false);
                addView(dot);
            }
        }

        /** Checks the dot at the given page index; an index out of range checks nothing. */
        public void setChecked(int index) {
            if (index >= 0 && index < getChildCount()) {
                check(getChildAt(index).getId());
            }
        }
    }
}
