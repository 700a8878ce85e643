/*
 * Fills a flight product modal's title, subtitle, body, price and chevron from a
 * FlightSpecificProductViewModel. The view model is not observed, so the views change only after
 * setViewModel or invalidateAll sets dirtyFlags and requestRebind schedules executeBindings. Each
 * pass reads all six values together and writes them to the views in one block.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightSpecificProductViewModel;

public class FlightProductModalBinding extends FlightProductModalBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The row and icon views are found by their ids and placed in slots 7 and 8, not through
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.product_modal_row, 7);
        viewIdMap.put(R.id.product_modal_icon, 8);
    }

    /**
     * setViewModel sets bit 1 and invalidateAll sets bit 2; the initial -1 sets both.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout container;

    public FlightProductModalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing under the lock means a setViewModel call made during this pass marks the flags
        // again for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int bodyVisibility = 0;
        String subtitle = null;
        String priceVal = null;
        int chevronVal = 0;
        String title = null;
        String bodyVal = null;

        FlightSpecificProductViewModel productModalViewModel = this.viewModel;
        // Mask 3 is 1|2, so either bit refreshes all six values at once. With a null view model
        // the texts become null and both visibilities become 0, which is View.VISIBLE.
        long dirtyCheck = 3L & dirtyFlags;
        if (dirtyCheck != 0L) {
            if (productModalViewModel != null) {
                title = productModalViewModel.getTitle();
                bodyVal = productModalViewModel.getBodyText();
                subtitle = productModalViewModel.getSubtitle();
                priceVal = productModalViewModel.getPriceText();
                chevronVal = productModalViewModel.getChevronVisibility();
                bodyVisibility = productModalViewModel.getBodyVisibility();
            }
        }

        if (dirtyCheck != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.bodyText, bodyVal);
            this.bodyContainer.setVisibility(bodyVisibility);
            TextViewBindingAdapter.setText(this.priceText, priceVal);
            this.chevronImage.setVisibility(chevronVal);
        }
    }

    /**
     * Without an updateRegistration call, later changes inside the view model are not seen until
     * this method or invalidateAll runs again. Id 633 is the same id that setVariable accepts.
     */
    public void setViewModel(@Nullable FlightSpecificProductViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(633);
        super.requestRebind();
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (633 == variableId) {
            setViewModel((FlightSpecificProductViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Nine slots: slot 0 is the LinearLayout root, kept in container. Slots 7 and 8 come from
     * viewIdMap and are passed to super without being bound here.
     */
    private FlightProductModalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (ImageView) bindings[8]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[7]
                , (ImageView) bindings[4]
        );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.bodyText.setTag(null);
        this.bodyContainer.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.priceText.setTag(null);
        this.chevronImage.setTag(null);
        setRootTag(root);
        // Runs last, after the tags are cleared and the root is tagged, so the first pass writes
        // every view.
        invalidateAll();
    }
}
