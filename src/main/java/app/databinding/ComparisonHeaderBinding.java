/*
 * Binds an upgrade-suggestion model to a header row, writing its from-cabin and to-cabin names
 * into two TextViews. The public constructor maps the root's tagged views into a three-slot array,
 * and the private one unpacks it and schedules a first rebind. setComparisonHeader, or setVariable
 * with id 146, stores the model and marks flag 0x1, while invalidateAll sets 0x2. executeBindings
 * later takes the flags under the lock and pushes both strings to the views. The model is never
 * registered for observation, so changes inside it reach the views only when it is set again or
 * the binding is invalidated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ComparisonHeaderBinding extends ComparisonHeaderBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ComparisonHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root LinearLayout, and 1 and 2 are the two cabin TextViews;
        // no included layouts or id-only views are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ComparisonHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings relied on, so the views look like ordinary
        // views once they are mapped.
        this.fromCabinText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toCabinText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, setting the catch-all bit,
                // which every mask in executeBindings includes.
                mDirtyFlags = 0x2L;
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
        // 146 is the only variable id this binding accepts; any other id returns false without
        // touching the model.
        if (146 == variableId) {
            setComparisonHeader((com.cynorix.mobile.android.booking.flightsearch.model.UpgradeSuggestionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComparisonHeader(@Nullable com.cynorix.mobile.android.booking.flightsearch.model.UpgradeSuggestionModel ComparisonHeader) {
        this.mComparisonHeader = ComparisonHeader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the local field count is 0), so there is nothing
        // to react to and every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String comparisonHeaderFromCabinName = null;
        java.lang.String comparisonHeaderToCabinName = null;
        com.cynorix.mobile.android.booking.flightsearch.model.UpgradeSuggestionModel ComparisonHeader = mComparisonHeader;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model both names stay null, and the TextViews receive null text.
                if (ComparisonHeader != null) {
                    // read comparisonHeader.fromCabinName
                    comparisonHeaderFromCabinName = ComparisonHeader.getFromCabinName();
                    // read comparisonHeader.toCabinName
                    comparisonHeaderToCabinName = ComparisonHeader.getToCabinName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromCabinText, comparisonHeaderFromCabinName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toCabinText, comparisonHeaderToCabinName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comparisonHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
