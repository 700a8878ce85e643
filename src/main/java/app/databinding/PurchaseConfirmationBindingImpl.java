/*
 * Binds a purchase confirmation screen: a PurchaseDetailsViewModel supplies the confirmation
 * number text, and a ClickHandler supplies the confirm button's listener. The view model is also
 * registered as an observable at local field 0, so its notifications come back through
 * onFieldChange and onModelChanged as dirty bits. executeBindings clears those bits under the lock
 * and updates only the view tied to each bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel;
import handlers.ClickHandler;

public class PurchaseConfirmationBindingImpl extends PurchaseConfirmationBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView scrollView;
    /**
     * Bit 1 means the view model was set or changed, bit 2 that a click handler was set, and bit 4
     * is a full refresh.
     */
    private long mDirtyFlags;

    public PurchaseConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 3 and 4, the details container and list, are located by resource id and are
        // not bound in executeBindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PurchaseConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[2], (LinearLayout) bindings[3], (RecyclerView) bindings[4],
                (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.confirmButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.confirmationNumberText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String viewModelConfirmationNumber = null;
        View.OnClickListener clickHandlerOnClickConfirmButtonAndroidViewViewOnClickListener = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ClickHandler clickHandler = this.clickHandler;
        PurchaseDetailsViewModel viewModel = this.viewModel;

        // Mask 6 means a click-handler change or a full refresh, and mask 5 a view-model change or
        // a full refresh. For example, setClickHandler leaves the flags at 2: 2 & 6 rebinds the
        // button listener, while 2 & 5 = 0 leaves the text alone. A null handler leaves the
        // listener null, which clears the button's listener.
        if ((dirtyFlags & 6L) != 0L) {
            if (clickHandler != null) {
                clickHandlerOnClickConfirmButtonAndroidViewViewOnClickListener = clickHandler.getOnButtonClick();
            }
        }

        if ((dirtyFlags & 5L) != 0L) {
            if (viewModel != null) {
                viewModelConfirmationNumber = viewModel.getConfirmationNumber();
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.confirmButton.setOnClickListener(clickHandlerOnClickConfirmButtonAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.confirmationNumberText, viewModelConfirmationNumber);
        }
    }

    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 379 is the same id that setVariable accepts for the click handler.
        super.notifyPropertyChanged(379);
        super.requestRebind();
    }

    public void setViewModel(@Nullable PurchaseDetailsViewModel purchaseDetailsViewModel) {
        // Moves observation from the previous model to this one, so only the current model's
        // notifications reach onModelChanged.
        this.updateRegistration(0, purchaseDetailsViewModel);
        this.viewModel = purchaseDetailsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes both masks, so a full refresh rebinds both the button listener and the
            // confirmation text.
            mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The && short-circuits, so any other local field returns false before the object is cast.
        return localFieldId == 0 && this.onModelChanged((PurchaseDetailsViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object object) {
        // 379 selects the click handler and 728 the view model. Any other id returns false.
        if (379 == variableId) {
            this.setClickHandler((ClickHandler) object);
        } else {
            if (728 != variableId) {
                return false;
            }
            setViewModel((PurchaseDetailsViewModel) object);
        }
        return true;
    }

    private boolean onModelChanged(final PurchaseDetailsViewModel purchaseDetailsViewModel, final int nPropertyId) {
        // Only property id 0, which signals that every property may have changed, marks bit 1.
        // Other ids return false, so the confirmation number is not reread for them.
        if (nPropertyId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(AppResourceIds.purchase_details_container, 3);
        sViewsWithIds.put(AppResourceIds.purchase_details_list, 4);
    }
}
