/*
 * Inflates a header layout once, measures it unconstrained, reserves its height above the item at
 * adapter position 0 and draws it into that gap. The header scrolls with the first item; while
 * that item is not attached, nothing is drawn.
 */
package app.ui.expandable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a header view above the first item of a RecyclerView.
 */

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final View headerView;

    public StickyHeaderDecoration(Context context, RecyclerView recyclerView, @LayoutRes int headerViewRes) {
        headerView = LayoutInflater.from(context).inflate(headerViewRes, recyclerView, false);
        // UNSPECIFIED in both directions gives the layout's natural size, which is never measured
        // again.
        headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only position 0 gets a top offset equal to the header height; every other item gets
        // none.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, headerView.getMeasuredHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The header is laid out on each draw across the parent's left and right edges.
        headerView.layout(parent.getLeft(), 0, parent.getRight(), headerView.getMeasuredHeight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                int viewHeight = headerView.getMeasuredHeight();
                c.save();
                // Moves the header up so its bottom meets the item's top, e.g. item top 120 and
                // header height 40 draws it from 80 to 120.
                c.translate(0, view.getTop() - viewHeight);
                headerView.draw(c);
                c.restore();
                break;
            }
        }
    }
}
