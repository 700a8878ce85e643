/*
 * Binds a purchase-details layout to a view model and a click handler. The view model supplies the
 * confirmation number shown in titleText and the action button's label, and the handler supplies
 * the button's click listener. Each setter sets a bit in dirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits and touches only the views whose inputs changed. Bit
 * 0x1 is the view model, 0x2 the handler, and 0x4 a full rebind. Only the view model is observed,
 * so a new listener from the handler is picked up only when setHandler is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class PurchaseDetailsBinding2 extends PurchaseDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Five views without binding expressions are found by id and fill indices 3 to 7. Indices 0 to
     * 2 are the views that carry bindings.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(AppResourceIds.scroll_view, 3);
        viewIdMap.put(AppResourceIds.manage_purchase_selection_summary, 4);
        viewIdMap.put(AppResourceIds.manage_purchase_selection_detail, 5);
        viewIdMap.put(AppResourceIds.title_text, 6);
        viewIdMap.put(AppResourceIds.manage_purchase_selection_option, 7);
    }
    @NonNull
    private final ScrollView scrollView;
    private long dirtyFlags = -1L;

    public PurchaseDetailsBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // The array of 8 covers indices 0 to 7, all of which the private constructor reads.
        this(component, root, mapBindings(component, root, 8, includes, viewIdMap));
    }

    private PurchaseDetailsBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The positional casts must match the superclass constructor's parameter order. The 1
        // reserves the single observable slot that setViewModel uses.
        super(component, root, 1, (ImageView) bindings[4], (TextView) bindings[1], (RelativeLayout) bindings[3], (RecyclerView) bindings[7], (RecyclerView) bindings[5], (TextView) bindings[6], (Button) bindings[2]);
        this.titleText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Tags were only needed by mapBindings to find these bound views.
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both 0x5 and 0x6, so the first pass sets both texts and the click
            // listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // For a matched id, a variable of the wrong type throws ClassCastException at the cast.
        // null is accepted and clears the bound values.
        if (379 == variableId) {
            setHandler((ClickHandler) variable);
        } else if (728 == variableId) {
            setViewModel((PurchaseDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PurchaseDetailsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PurchaseDetailsViewModel ViewModel, int fieldId) {
        // Only field id 0 dirties the view-model texts. Other ids return false and request
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setHandler(@Nullable ClickHandler handler) {
        // The handler is kept in detailsModel, the field executeBindings reads. It is never
        // registered for change notifications.
        this.detailsModel = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    public void setViewModel(@Nullable PurchaseDetailsViewModel ViewModel) {
        // Moves slot 0's listener to the new view model, so its field changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together keeps changes made during this pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClickHandler detailsModel = this.detailsModel;
        PurchaseDetailsViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener detailsModelOnButtonClick = null;
        java.lang.String viewModelContinueButtonText = null;
        java.lang.String viewModelConfirmationNumber = null;

        // Example: setHandler alone leaves 0x2. 0x2 & 0x6 is nonzero, so the listener is reread
        // and set again. 0x2 & 0x5 is 0, so both texts are left alone.
        if ((dirtyFlags & 0x6L) != 0) {


            if (detailsModel != null) {
                // read detailsModel.getOnButtonClick()
                detailsModelOnButtonClick = detailsModel.getOnButtonClick();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null view model both strings stay null, which clears titleText and the button
            // label.
            if (viewModel != null) {
                // read viewModel.getContinueButtonText(getRoot().getContext())
                viewModelContinueButtonText = viewModel.getContinueButtonText(getRoot().getContext());
                // read viewModel.confirmationNumber
                viewModelConfirmationNumber = viewModel.getConfirmationNumber();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelConfirmationNumber);
            TextViewBindingAdapter.setText(this.actionButton, viewModelContinueButtonText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null handler gives a null listener, which removes any click listener set earlier
            // on the button.
            this.actionButton.setOnClickListener(detailsModelOnButtonClick);
        }
    }
}
