// Stand-in for TileView's ZoomPanLayout (com.qozix:tileview), which no registry here serves: a container whose
// content (laid out at the size given to setSize) pans with a drag and zooms with a pinch, from scale 1 up to the
// maximum scale factor.
package com.qozix.tileview.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ZoomPanLayout extends ViewGroup {

    /** Told of each scroll of the content, in scaled pixels. */
    public interface c {
        void onScrollChanged(int scrollX, int scrollY);
    }

    private int baseWidth;
    private int baseHeight;
    private float scale = 1f;
    private float maxScale = 1f;
    private c scrollListener;
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public ZoomPanLayout(Context context) {
        this(context, null);
    }

    public ZoomPanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomPanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The content point under the fingers stays under them.
                float contentX = (getScrollX() + detector.getFocusX()) / scale;
                float contentY = (getScrollY() + detector.getFocusY()) / scale;
                setScale(scale * detector.getScaleFactor());
                scrollTo(Math.round(contentX * scale - detector.getFocusX()),
                        Math.round(contentY * scale - detector.getFocusY()));
                return true;
            }
        });
    }

    /** The size of the content at scale 1. */
    public void setSize(int width, int height) {
        baseWidth = width;
        baseHeight = height;
        requestLayout();
    }

    public void setMaxScaleFactor(float maxScaleFactor) {
        maxScale = Math.max(1f, maxScaleFactor);
        setScale(scale);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float newScale) {
        scale = Math.max(1f, Math.min(maxScale, newScale));
        for (int i = 0; i < getChildCount(); i++) {
            applyScale(getChildAt(i));
        }
        scrollTo(getScrollX(), getScrollY());
        invalidate();
    }

    public void setOnScrollChangeListener(c listener) {
        scrollListener = listener;
    }

    /** Back to scale 1, scrolled to the top left corner. */
    public void reset() {
        setScale(1f);
        scrollTo(0, 0);
    }

    /** Scrolls so that the point (x, y) of the scaled content is in the middle of the view. */
    public void scrollToAndCenter(int x, int y) {
        scrollTo(x - getWidth() / 2, y - getHeight() / 2);
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, Math.round(baseWidth * scale) - getWidth());
        int maxY = Math.max(0, Math.round(baseHeight * scale) - getHeight());
        super.scrollTo(Math.max(0, Math.min(maxX, x)), Math.max(0, Math.min(maxY, y)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(baseWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(baseHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, baseWidth, baseHeight);
            applyScale(child);
        }
        scrollTo(getScrollX(), getScrollY());
    }

    private void applyScale(View child) {
        child.setPivotX(0);
        child.setPivotY(0);
        child.setScaleX(scale);
        child.setScaleY(scale);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /** Taps go to the content; a drag or a pinch is taken over here. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return event.getPointerCount() > 1 || scaleDetector.isInProgress()
                        || Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    scrollBy(Math.round(lastX - event.getX()), Math.round(lastY - event.getY()));
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays leads the drag from here.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                return true;
            default:
                return true;
        }
    }
}
