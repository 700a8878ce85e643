// Stand-in for androidx.percentlayout:percentlayout (not served by the registry here): a RelativeLayout whose
// children may take a share of its size through app:layout_widthPercent and app:layout_heightPercent.
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        boolean widthKnown = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        boolean heightKnown = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof LayoutParams) {
                LayoutParams percentParams = (LayoutParams) params;
                if (widthKnown && percentParams.widthPercent >= 0) {
                    percentParams.width = Math.round(width * percentParams.widthPercent);
                }
                if (heightKnown && percentParams.heightPercent >= 0) {
                    percentParams.height = Math.round(height * percentParams.heightPercent);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        /** Share of the parent's width (0..1), or -1 when the child gives none. */
        public float widthPercent;
        /** Share of the parent's height (0..1), or -1 when the child gives none. */
        public float heightPercent;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            widthPercent = readPercent(attrs, "layout_widthPercent");
            heightPercent = readPercent(attrs, "layout_heightPercent");
        }

        /** A child that gives a percent may leave out layout_width / layout_height. */
        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            width = a.getLayoutDimension(widthAttr, 0);
            height = a.getLayoutDimension(heightAttr, 0);
        }

        private static float readPercent(AttributeSet attrs, String name) {
            if (attrs == null) {
                return -1;
            }
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (name.equals(attrs.getAttributeName(i))) {
                    // A fraction reads back as "50%" (or "50%p").
                    String value = attrs.getAttributeValue(i).replace("%p", "").replace("%", "").trim();
                    try {
                        return Float.parseFloat(value) / 100f;
                    } catch (NumberFormatException e) {
                        return -1;
                    }
                }
            }
            return -1;
        }
    }
}
