package com.cynorix.mobile.android.view.recycler.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin divider (the theme's list divider) under every row of a vertical list but the last. The
 * offsets, when given, are the space kept around each row; the bottom one is the divider's height.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final Rect offsets;

    public SimpleDividerItemDecoration(Context context) {
        this(context, new Rect(0, 0, 0, 1));
    }

    public SimpleDividerItemDecoration(Context context, Rect offsets) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = attributes.getDrawable(0);
        attributes.recycle();
        this.offsets = offsets;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(offsets);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = Math.max(offsets.bottom, 1);
        for (int index = 0; index < parent.getChildCount() - 1; index++) {
            View child = parent.getChildAt(index);
            int top = child.getBottom();
            divider.setBounds(left, top, right, top + height);
            divider.draw(canvas);
        }
    }
}
