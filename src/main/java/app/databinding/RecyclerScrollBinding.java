/*
 * Binds a layout whose root is a ScrollView and hands ten inner views, found by id, to the
 * superclass in the order its constructor expects. No variables or observable fields are bound:
 * setVariable stores nothing, onFieldChange reports no change, and executeBindings only clears the
 * invalidate-all flag the constructor raised. The binding therefore serves to give callers typed
 * references to those views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;

public class RecyclerScrollBinding extends ReshopItineraryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the view's slot in the 11-slot array that mapBindings fills; slot 0 is
        // the ScrollView root, so the ids take slots 1 through 10 with no gaps.
        sViewsWithIds.put(AppResourceIds.content_container, 1);
        sViewsWithIds.put(AppResourceIds.header_title, 2);
        sViewsWithIds.put(AppResourceIds.divider_one, 3);
        sViewsWithIds.put(AppResourceIds.summary_text, 4);
        sViewsWithIds.put(AppResourceIds.background_view, 5);
        sViewsWithIds.put(AppResourceIds.divider_two, 6);
        sViewsWithIds.put(AppResourceIds.itinerary_list, 7);
        sViewsWithIds.put(AppResourceIds.divider_three, 8);
        sViewsWithIds.put(AppResourceIds.action_button, 9);
        sViewsWithIds.put(AppResourceIds.alternate_button, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;

    public RecyclerScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RecyclerScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: slot 5
        // (background_view) comes first and slot 1 (content_container) last, so a new view must be
        // placed consistently in both the id map and this list.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Raises the single flag 0x1 so a first pass is scheduled; hasPendingBindings stays true
        // until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
        flag mapping end*/
}
