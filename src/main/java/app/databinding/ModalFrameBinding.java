/*
 * Drives an error dialog and a loader on a single FrameLayout from an observable ButtonModel.
 * setModel registers the model as observable field 0, so both replacing the model and its change
 * notifications set dirty bits. executeBindings then runs bindErrorDialog, bindLoader or both,
 * depending on which bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ViewBindingAdapters;
import app.modalstate.ButtonModel;
import app.uistate.ErrorState;
import app.modalstate.LoaderState;

public class ModalFrameBinding extends FrameBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = null;
    }

    /**
     * Bits: 0x1 means the model was replaced or field 0 changed, 0x2 field 262 changed, 0x4 field
     * 433 changed, and 0x8 asks for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ModalFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
    }

    private ModalFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, which holds the model.
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[0]);
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onViewModelChanged(ButtonModel viewModel, int fieldId) {
        // Each field id sets its own bit; any other id returns false and is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 262) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 433) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock the setter and onViewModelChanged use, so a change
        // that arrives during the pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ButtonModel viewModel = model;
        LoaderState loaderState = null;
        ErrorState errorState = null;

        // 0xb is 0x1|0x2|0x8 and selects the error path; 0xd is 0x1|0x4|0x8 and selects the
        // loader. A notification with field id 262 gives flags 0x2, so only bindErrorDialog runs;
        // field id 433 gives 0x4, so only bindLoader runs.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                errorState = viewModel.getErrorState();
            }
            if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                loaderState = viewModel.getLoaderState();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With a null model errorState stays null, and null is passed to the adapter.
            ViewBindingAdapters.bindErrorDialog(this.frameContainer, errorState);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapters.bindLoader(this.frameContainer, loaderState);
        }
    }

    @Override
    public void setModel(@Nullable ButtonModel model) {
        // Moves the observation on local field 0 to the new model before storing it.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(728);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks, so a full refresh runs both adapters.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setModel.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((ButtonModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (728 == variableId) {
            setModel((ButtonModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
