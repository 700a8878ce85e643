/*
 * Restyles each row of the base recycler adapter as a spaced card. After the base binding it sets
 * the item background and hides the order divider if the layout has one. It then replaces the
 * row's layout params with full width, content height and a 5-pixel margin on every side.
 */
package receipts.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DrawableResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ComponentClickListener;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;

import java.util.List;

public class SpacedItemAdapter extends RecyclerAdapter {
    public SpacedItemAdapter(@NonNull ComponentClickListener componentClickListener, List<? extends RecyclerComponent> components) {
        super(componentClickListener, components);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerAdapter.ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        View viewBeingBound = holder.itemView;
        viewBeingBound.setBackgroundResource(DrawableResourceIds.itemBackground);
        View orderItemDivider = viewBeingBound.findViewById(AppResourceIds.orderItemDivider);
        // Layouts without the divider are left as they are.
        if (orderItemDivider != null) {
            orderItemDivider.setVisibility(View.GONE);
        }

        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        // setMargins takes pixels, so the gap does not scale with screen density.
        params.setMargins(5, 5, 5, 5);

        viewBeingBound.setLayoutParams(params);
    }
}
