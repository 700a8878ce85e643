/*
 * Binds a tax ID info card to a view model whose only bound value is the visibility of the whole
 * card. The header, title, message and list are looked up by id and get no values here; the card
 * root comes from its tag. Setting the model registers it as observable field 0. An all-properties
 * notification from the model then marks the binding dirty and rebinds the card's visibility, just
 * as a set call does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;

public class TaxInfoBinding extends TaxInfoBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Slots 1 to 4 are filled by id; slot 0, the card root, comes from its tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(AppResourceIds.taxIdInfoHeader, 1);
        viewIdMap.put(AppResourceIds.taxIdInfoTitle, 2);
        viewIdMap.put(AppResourceIds.taxIdInfoMessage, 3);
        viewIdMap.put(AppResourceIds.taxIdInfoList, 4);
    }

    public TaxInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private TaxInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field for the model; the root card in slot 0 is the view
        // whose visibility is bound.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.taxIdInfoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and stores nothing.
        boolean variableSet = true;
        // 671 is the data binding variable id of the view model
        if (671 == variableId) {
            setTaxInfoViewModel((com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTaxInfoViewModel(@Nullable com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxInfoViewModel TaxInfoViewModel) {
        // Moves the change listener at local field 0 from any earlier model to this one; a null
        // model only removes it.
        updateRegistration(0, TaxInfoViewModel);
        this.taxInfoViewModel = TaxInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(671);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTaxInfoViewModelChanged((com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTaxInfoViewModelChanged(com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxInfoViewModel TaxInfoViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the all-properties notification; other field ids return false and
            // don't mark the binding dirty.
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
        long dirtyFlags = 0;
        // Without a model this stays 0, which is View.VISIBLE, so the card shows.
        int taxInfoViewModelTaxIdInfoVisibility = 0;
        // The flags are copied and cleared under one lock, so a notification arriving during this
        // pass is kept for the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxInfoViewModel taxInfoViewModel = this.taxInfoViewModel;

        // Either bit passes the 0x3 mask. For example, a model notification gives 0x1 & 0x3 = 1,
        // so the visibility is read and written again.
        if ((dirtyFlags & 0x3L) != 0) {

                if (taxInfoViewModel != null) {
                    // read taxInfoViewModel.taxIdInfoVisibility
                    taxInfoViewModelTaxIdInfoVisibility = taxInfoViewModel.getTaxIdInfoVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.taxIdInfoLayout.setVisibility(taxInfoViewModelTaxIdInfoVisibility);
        }
    }
    // dirty flags: 0x1 view model changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
