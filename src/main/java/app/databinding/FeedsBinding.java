/*
 * Binds a feeds screen layout that contains an included no-feeds layout, and keeps that child
 * binding in step with this one. Construction maps six view slots, with the include filling slot
 * 2. It then marks the child as contained so that the child's changes reach this binding.
 * Invalidation, the pending check, the lifecycle owner and executeBindings each pass on to the
 * child after this binding handles its own flags, so callers only drive the parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutResourceIds;

public class FeedsBinding extends FeedsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // The size matches the six binding slots passed to mapBindings below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        // the no_feeds layout is included into view 1 as binding 2
        includedLayouts.setIncludes(1,
                new String[]{"no_feeds"},
                new int[]{2},
                new int[]{LayoutResourceIds.noFeeds});
        // The layout, compose view and recycler view are found by resource id in slots 3 to 5;
        // slots 0 and 1 come from tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(AppResourceIds.feedsLayout, 3);
        viewIdMap.put(AppResourceIds.feedsComposeView, 4);
        viewIdMap.put(AppResourceIds.feedsRecyclerView, 5);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FeedsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private FeedsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (app.databinding.ComposeViewBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.noFeedsContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as local field 0, which is why the base class is given a
        // count of 1 and onFieldChange handles id 0.
        setContainedBinding(this.noFeedsBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind of this layout also rebinds the
        // included one.
        noFeedsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent still counts as pending while the included binding has work, even when this
        // binding's own flags are clear.
        if (noFeedsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noFeedsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNoFeedsChanged((app.databinding.ComposeViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onNoFeedsChanged(app.databinding.ComposeViewBinding NoFeeds, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the all-properties change and sets the included-changed bit; any other
            // field id leaves the flags alone and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout binds no values of its own, so its only work after clearing flags is to run
        // the child's pending bindings.
        ViewDataBinding.executeBindingsOn(noFeedsBinding);
    }
    // dirty flags: 0x1 included binding changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
