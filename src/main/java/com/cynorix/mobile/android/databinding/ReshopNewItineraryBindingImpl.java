/*
 * Binds a card layout to one observable view model and shows or hides the whole card from the
 * model's visibility value. Setting the model, or a change notice from it, only sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, reads the
 * visibility if any bit is set and applies it to the root card. The title text and the list are
 * looked up and handed to the base class but are never written here.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryViewModel;

public class ReshopNewItineraryBindingImpl extends ReshopNewItineraryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the title and the list, which carry no bound expression, to slots 1 and 2 of
     * the bindings array; slot 0 is the root card.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reshop_new_itinerary_title, 1);
        sViewsWithIds.put(R.id.reshop_new_tinerary_list, 2);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ReshopNewItineraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root card at 0 and the two id-mapped views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReshopNewItineraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the single view model is registered as
        // local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the 0x4 bit so the first pass applies the visibility even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops the all-ones start value; 0x4 alone still
                // passes the 0x7 mask in executeBindings.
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
        // Only variable id 574 is accepted; any other id returns false so the caller knows nothing
        // was bound.
        if (574 == variableId) {
            setRenderNewItineraryViewModel((ReshopNewItineraryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRenderNewItineraryViewModel(@Nullable ReshopNewItineraryViewModel RenderNewItineraryViewModel) {
        // Moves the observer in slot 0 onto the new model, or removes it on null, so that later
        // property notices arrive through onFieldChange.
        updateRegistration(0, RenderNewItineraryViewModel);
        this.mRenderNewItineraryViewModel = RenderNewItineraryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(574);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRenderNewItineraryViewModel((ReshopNewItineraryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRenderNewItineraryViewModel(ReshopNewItineraryViewModel RenderNewItineraryViewModel, int fieldId) {
        // Field id 0 means any property may have changed, so it marks the whole model dirty; 478
        // marks only the visibility bit; other ids return false and ask for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 478) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so a setter running at the same time cannot swap the model
        // between the null check and the getter.
        ReshopNewItineraryViewModel renderNewItineraryViewModel = mRenderNewItineraryViewModel;
        int renderNewItineraryViewModelNewItineraryVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the visibility stays 0, which is View.VISIBLE. Example: after
                // invalidateAll the bits are 0x4, which passes the 0x7 mask, and with no model the
                // card is made visible.
                if (renderNewItineraryViewModel != null) {
                    // read renderNewItineraryViewModel.newItineraryVisibility
                    renderNewItineraryViewModelNewItineraryVisibility = renderNewItineraryViewModel.getNewItineraryVisibility();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setVisibility(renderNewItineraryViewModelNewItineraryVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): renderNewItineraryViewModel
        flag 1 (0x2L): renderNewItineraryViewModel.newItineraryVisibility
        flag 2 (0x4L): null
    flag mapping end*/
}
