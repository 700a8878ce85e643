/*
 * Binds a balance layout that spans several root views, filling two text views with UK and USA
 * contact phone numbers from a medallion contact view model. The setter stores the model, sets bit
 * 0x1 and asks for a rebind. executeBindings then fetches both numbers, passing the root view's
 * Context, and writes them. The model is not observed, so a change inside it shows only after the
 * setter is called again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.MedallionContactViewModel;

public class WalletBalanceBinding extends WalletBalanceBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots. Slots 0 to 3 are the layouts and text views passed as bindings 0 to 3, and
        // six image or layout views found by id fill slots 4 to 9.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResourceIds.balance_image_start, 4);
        sViewsWithIds.put(AppResourceIds.balance_image_end, 5);
        sViewsWithIds.put(AppResourceIds.balance_secondary_layout, 6);
        sViewsWithIds.put(AppResourceIds.balance_secondary_image_start, 7);
        sViewsWithIds.put(AppResourceIds.balance_secondary_image_end, 8);
        sViewsWithIds.put(AppResourceIds.balance_trailing_image, 9);
    }

    private long mDirtyFlags = -1L;

    /**
     * mapBindings scans every root in the array into one slot array. The superclass receives only
     * the first root as its root view.
     */
    public WalletBalanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }

    private WalletBalanceBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.linearLayout2.setTag(null);
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        this.textView5.setTag(null);
        // With the whole array, setRootTag tags every root view with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation and 0x1 a new view model. The mask 0x3 in
            // executeBindings accepts either.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 647 is accepted. Any other id returns false.
        if (647 == variableId) {
            setMedallionContactViewModel((MedallionContactViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMedallionContactViewModel(@Nullable MedallionContactViewModel medallionContactViewModel) {
        // No updateRegistration is made here, which is why onFieldChange never sees changes from
        // this model.
        this.medallionContactViewModel = medallionContactViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(647);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MedallionContactViewModel medallionContactViewModel = this.medallionContactViewModel;
        String medallionContactViewModelUkContactPhone = null;
        String medallionContactViewModelUsaContactPhone = null;

        // With a null model both strings stay null, so the next block sets null on both text
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (medallionContactViewModel != null) {
                // Both getters take the Context of getRoot(), which is the first root view.
                medallionContactViewModelUkContactPhone = medallionContactViewModel.getUkContactPhone(getRoot().getContext());
                medallionContactViewModelUsaContactPhone = medallionContactViewModel.getUsaContactPhone(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, medallionContactViewModelUkContactPhone);
            TextViewBindingAdapter.setText(this.textView5, medallionContactViewModelUsaContactPhone);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // No fields are registered for observation, so there is nothing to map to dirty bits.
        return false;
    }

}
