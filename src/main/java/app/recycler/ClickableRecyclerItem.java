/*
 * Recycler adapter whose view holders forward taps on each row's click target to the adapter's
 * click callback, passing along the component bound to that row. The listener and component list
 * given to the constructor go straight to the base adapter.
 */
package app.recycler;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ComponentClickListener;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;

import java.util.List;

public class ClickableRecyclerItem extends RecyclerAdapter {

    public ClickableRecyclerItem(ComponentClickListener componentListener, List<? extends RecyclerComponent> components) {
        super(componentListener, components);
    }

    @Override
    public ClickableItemViewHolder getViewHolder(ViewDataBinding binding) {
        return new ClickableItemViewHolder(binding);
    }

    /**
     * Declared as an inner class rather than a static one so it can read the enclosing adapter's
     * clickCallback.
     */
    public class ClickableItemViewHolder extends ItemViewHolder {

        ClickableItemViewHolder(ViewDataBinding binding) {
            super(binding);
        }

        /**
         * The callback is checked when the tap happens, not when the row is bound, so a null
         * callback makes taps do nothing.
         */
        private void onItemClicked(RecyclerComponent component, View itemView) {
            if (ClickableRecyclerItem.this.clickCallback != null)
                ClickableRecyclerItem.this.clickCallback.performClickAction(component);
        }

        private void bindClickListener(RecyclerComponent component) {
            View recyclerItemView = itemView.findViewById(AppResourceIds.clickTarget);
            // Rows whose layout has no view with the click-target id get no listener at all.
            if (recyclerItemView != null) recyclerItemView.setOnClickListener(c -> onItemClicked(component, c));
        }

        @Override
        public void setItemClickListener(RecyclerComponent component) {
            bindClickListener(component);
        }

    }

}
