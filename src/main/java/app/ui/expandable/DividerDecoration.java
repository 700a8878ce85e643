/*
 * Draws a divider drawable below every visible child of a RecyclerView, painted over item content
 * in onDrawOver. With no padding Rect, the divider spans the list's own left and right padding,
 * sits just below the child's bottom margin and uses the drawable's intrinsic height. With a Rect,
 * its four values are treated as dp and converted to pixels: left and right become insets, top
 * becomes a gap below the child and bottom becomes the divider's thickness.
 */
package app.ui.expandable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

/**
 * Class for drawing a divider at the bottom of RecyclerView items.
 *
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final Context context;
    /**
     * Values are in dp; bottom sets the divider height, not a gap.
     */
    private final Rect padding;

    public DividerDecoration(Context context) {
        this.context = context;
        this.divider = ContextCompat.getDrawable(context, ResourceIds4.divider);
        this.padding = null;
    }

    public DividerDecoration(Context context, Rect padding) {
        this.context = context;
        this.padding = padding;
        this.divider = ContextCompat.getDrawable(context, ResourceIds4.divider);
    }

    public DividerDecoration(Context context, Rect padding, Drawable divider) {
        this.context = context;
        this.padding = padding;
        this.divider = divider;
    }

    private int getDividerHeight() {
        return (padding == null)? divider.getIntrinsicHeight() : DeltaAndroidUIUtils.dpToPx(context, padding.bottom);
    }

    private int getLeftInset(RecyclerView list) {
        return (padding == null)? list.getPaddingLeft() : DeltaAndroidUIUtils.dpToPx(context, padding.left);
    }

    private int getRightInset(RecyclerView list) {
        return (padding == null)? list.getPaddingRight() : DeltaAndroidUIUtils.dpToPx(context, padding.right);
    }

    private int getTopInset() {
        return (padding == null)? 0 : DeltaAndroidUIUtils.dpToPx(context, padding.top);
    }


    @Override
    public void onDrawOver(Canvas canvas, RecyclerView list, RecyclerView.State state) {
        // Horizontal bounds are the same for every child, so they are computed once per draw.
        int left = getLeftInset(list);
        int right = list.getWidth() - getRightInset(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // getItemOffsets is not overridden, so no space is reserved and the divider overlaps
            // whatever lies below the child.
            int top = child.getBottom() + params.bottomMargin + getTopInset();
            int bottom = top + getDividerHeight();
            // One drawable is shared by all rows, so its bounds must be reset before each draw.
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
