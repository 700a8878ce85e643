/*
 * Binds two string labels, firstLabel and secondLabel, to two text views. Each label has its own
 * dirty bit, so a change to one label rewrites only its own view. The two buttons are reached only
 * by id and get no values. Neither label is observed: updates come through the setters, which mark
 * a bit and request a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.AppResourceIds;

public class DualLinkBindingImpl extends DualLinkBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes; the two buttons have ids but no expressions, so they are mapped
        // to slots 3 and 4.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResourceIds.dual_link_first_button, 3);
        sViewsWithIds.put(AppResourceIds.dual_link_second_button, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public DualLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 covers the root, the two label views and the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DualLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the first-pass bit; it passes both masks in executeBindings (0x5 and
                // 0x6), so both labels are written.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 683 selects firstLabel and 63 selects secondLabel; any other id returns false.
        if (683 == variableId) {
            setFirstLabel((java.lang.String) variable);
        }
        else if (63 == variableId) {
            setSecondLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstLabel(@Nullable java.lang.String FirstLabel) {
        this.mFirstLabel = FirstLabel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(683);
        super.requestRebind();
    }
    @Override
    public void setSecondLabel(@Nullable java.lang.String SecondLabel) {
        this.mSecondLabel = SecondLabel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firstLabel = mFirstLabel;
        java.lang.String secondLabel = mSecondLabel;

        // Example: after setSecondLabel only 0x2 is set; 0x2 & 0x5 is 0, so mboundView1 is skipped
        // and only mboundView2 is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null label leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, firstLabel);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, secondLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstLabel
        flag 1 (0x2L): secondLabel
        flag 2 (0x4L): null
    flag mapping end*/
}
