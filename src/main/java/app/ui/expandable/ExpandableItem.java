package app.ui.expandable;

import androidx.annotation.IdRes;

import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.payment.pcr.viewmodel.ProductViewModel;

import java.util.List;

/**
 * Interface for expandable items.
 *
 */
public interface ExpandableItem extends RecyclerComponent {
    /**
     * Sets whether or not the item is in an open state.
     */
    void setExpanded(boolean expanded);

    /**
     * Returns true if the view is in an expanded state.
     */
    boolean isExpanded();

    /**
     * Returns the resource ID for the RecyclerView within this view that contains the product
     * flight child item view model(s).
     */
    @IdRes int getChildrenResourceId();

    /**
     * Returns a list of view models for the nested children of this item.
     */
    List<ProductViewModel> getChildrenViewModels();
}
