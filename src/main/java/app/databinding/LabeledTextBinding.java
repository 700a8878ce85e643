/*
 * Binds two string variables, title and subtitle, to two text views inside a linear-layout row.
 * Each setter stores its value, sets a dirty bit under the instance lock and asks for a rebind.
 * executeBindings later takes a snapshot of the bits, clears them and writes only the changed
 * strings to their views. Bit 0x1 tracks title, 0x2 tracks subtitle and 0x4 marks a full
 * invalidation, so the first pass after construction writes both texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;

public class LabeledTextBinding extends LabeledTextBase {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps view IDs to slots 5 through 11 of the array that mapBindings returns; slots 0
        // through 4 have no entry here.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResourceIds.primary_container, 5);
        viewsWithIds.put(AppResourceIds.primary_overflow_button, 6);
        viewsWithIds.put(AppResourceIds.secondary_container, 7);
        viewsWithIds.put(AppResourceIds.secondary_label, 8);
        viewsWithIds.put(AppResourceIds.secondary_overflow_anchor, 9);
        viewsWithIds.put(AppResourceIds.secondary_overflow_button, 10);
        viewsWithIds.put(AppResourceIds.subtitle_overflow_button, 11);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x4.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public LabeledTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot view array from the root, and the private constructor casts
        // each slot and passes it to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private LabeledTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags left on the bound views once they are mapped; setRootTag then links the
        // root view back to this binding.
        this.primaryContainer.setTag(null);
        this.secondaryContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone matches both masks in executeBindings
                // (0x6 and 0x5), so both texts are rewritten.
                dirtyFlags = 0x4L;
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
        // Only 687 (title) and 523 (subtitle) are accepted; any other id returns false and changes
        // nothing.
        if (687 == variableId) {
            setTitle((String) variable);
        }
        else if (523 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // lock; a bit set after that snapshot stays for the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(687);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(523);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the field in one locked step, so a setter running while the views are
        // updated is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        // 0x6 is the subtitle bit 0x2 plus the invalidate bit 0x4. For example, after only
        // setSubtitle the flags are 0x2, this block runs and the title block (mask 0x5) is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
