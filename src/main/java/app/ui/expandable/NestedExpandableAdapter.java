/*
 * Adapter for ExpandableItem rows, each holding a nested RecyclerView of child view models.
 * onCreateViewHolder uses its int argument as an index into items to pick the layout and the
 * initial collapsed state. bind fills the data binding, gives the nested list a new adapter using
 * the child click listener plus the shared divider, and wires the row click to toggle expansion
 * before notifying the parent listener. Either listener may be null; toClickHandler wraps them so
 * a null one ignores clicks.
 */
package app.ui.expandable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ComponentClickListener;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.view.ExpandableLinearLayout;

import java.util.List;

/**
 * Adapter for expandable items with nested children
 *
 */
public class NestedExpandableAdapter extends RecyclerAdapter {

    /**
     * Used directly by NestedViewHolder; the wrapped form goes to the base adapter.
     */
    private final ComponentClickListener clickListener;
    private final ComponentClickListener childClickListener;
    private final List<? extends ExpandableItem> items;
    /**
     * One instance is shared by every nested list; null means no dividers.
     */
    private final DividerDecoration decoration;

    public NestedExpandableAdapter(ComponentClickListener clickListener,
                            ComponentClickListener childClickListener,
                            List<? extends ExpandableItem> items,
                            DividerDecoration decoration) {
        super(toClickHandler(clickListener), items);
        this.clickListener = clickListener;
        this.childClickListener = childClickListener;
        this.items = items;
        this.decoration = decoration;
    }

    /**
     * Only ExpandableLinearLayout rows are collapsed, and their layout must contain a view tagged
     * with the expandable content tag, which is hidden with GONE.
     */
    private void collapseView(View itemView) {
        if (itemView instanceof ExpandableLinearLayout) {
            ((ExpandableLinearLayout) itemView).changeState(false);
            itemView.findViewWithTag(itemView.getContext().getString(StringResources.expandableContentTag))
                    .setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public NestedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // RecyclerView passes the view type here, and it is used as an index into items, so each
        // row's reported view type must equal its index.
        ExpandableItem item = items.get(position);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                item.layoutResId(), parent, false);
        NestedViewHolder viewHolder = new NestedViewHolder(binding, clickListener);

        // Collapse the view when the item is not expanded
        View itemView = viewHolder.itemView;
        // Expansion state is applied only when the holder is created; bind does not reset it.
        if (!item.isExpanded()) {
            collapseView(itemView);
        }

        return viewHolder;
    }

    /**
     * ViewHolder for expandable with nested children
     *
     */
    public class NestedViewHolder extends ItemViewHolder {

        private final ComponentClickListener clickListener;
        private final ViewDataBinding binding;

        NestedViewHolder(ViewDataBinding binding, ComponentClickListener clickListener) {
            super(binding);
            this.binding = binding;
            this.clickListener = clickListener;
        }

        /**
         * The view toggles itself before the listener is told; the item's setExpanded is not
         * called here.
         */
        private void onItemClick(ExpandableItem item, View view) {
            if (view instanceof ExpandableLinearLayout) {
                ((ExpandableLinearLayout) view).toggleExpandedState();
            }
            if (clickListener != null) {
                clickListener.performClickAction(item);
            }
        }

        private void attachClickListener(ExpandableItem item) {
            itemView.setOnClickListener((view) -> onItemClick(item, view));
        }

        @Override
        public void bind(RecyclerComponent item) {
            ExpandableItem data = (ExpandableItem) item;

            binding.setVariable(data.dataBindingVariable(), data);
            binding.executePendingBindings();

            // The item's layout must contain a RecyclerView with this id.
            RecyclerView childrenRecyclerView = itemView.findViewById(data.getChildrenResourceId());

            // Set up nested RecyclerView with layout manager, adapter, and divider
            childrenRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // Each bind builds a fresh adapter over the item's current children list.
            childrenRecyclerView
                    .setAdapter(
                            new RecyclerAdapter(toClickHandler(childClickListener),
                                    data.getChildrenViewModels()));
            if (decoration != null) {
                childrenRecyclerView.addItemDecoration(decoration);
            }

            attachClickListener(data);
        }
    }

    /**
     * Lets a null listener be passed safely to the base adapter, turning clicks into no-ops.
     */
    private static ComponentClickListener toClickHandler(ComponentClickListener listener) {
        return component -> dispatchClick(listener, component);
    }

    private static void dispatchClick(ComponentClickListener listener, RecyclerComponent component) {
        if (listener != null) {
            listener.performClickAction(component);
        }
    }
}
