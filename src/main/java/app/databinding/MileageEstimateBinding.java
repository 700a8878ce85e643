/*
 * Binds a mileage estimate card. MileageEstimateViewModel supplies the miles, MQD and MQM strings,
 * the card's visibility, and one shared visibility for the MQM text, label and divider. A details
 * button forwards taps to a MileageDetailsHandler. Setters record bits in mDirtyFlags and request
 * a rebind, and executeBindings clears them under the lock and updates the card. The button
 * listener is attached only during a full refresh and looks up the handler on each tap.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.MileageEstimateViewModel;
import com.cynorix.mobile.android.generated.callback.OnClickListener;

public class MileageEstimateBinding extends BaseMileageEstimateBinding implements OnClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView cardView;
    @Nullable
    private final View.OnClickListener onClickListener;
    /**
     * Bit 1 means a handler was set, bit 2 that a view model was set, and bit 4 is a full refresh.
     */
    private long mDirtyFlags;

    public MileageEstimateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 7 to 10 are located by resource id through sViewsWithIds, and the rest by
        // binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MileageEstimateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[3],
                (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[7], (View) bindings[9],
                (View) bindings[4], (TextView) bindings[1]);
        // Replaced by invalidateAll at the end of the constructor, so the first pass is a full
        // refresh.
        this.mDirtyFlags = -1L;
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.milesText.setTag(null);
        this.mqDsText.setTag(null);
        this.mqMsText.setTag(null);
        this.mqMsLabelText.setTag(null);
        this.mqMsDivider.setTag(null);
        this.mqDetailsButton.setTag(null);
        this.setRootTag(root);
        // The single listener carries id 1 and calls back into handleClick.
        this.onClickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String mqDsTextViewText = null;
        String milesViewText = null;
        String textViewMqMs = null;
        int visibility = 0;
        int viewModelVisibilityMqd = 0;
        
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MileageEstimateViewModel viewModel = this.viewModel;

        // Mask 6 covers bits 2 and 4. For example, setHandler alone leaves the flags at 1, and 1 &
        // 6 = 0, so no view is touched. With a null view model both visibility values stay 0
        // (View.VISIBLE) and the texts are set from null.
        if ((dirtyFlags & 6L) != 0L) {
            if (viewModel != null) {
                mqDsTextViewText = viewModel.getMQDs();
                viewModelVisibilityMqd = viewModel.getMQMsVisibility();
                milesViewText = viewModel.getMiles();
                visibility = viewModel.getVisibility();
                textViewMqMs = viewModel.getMQMs();
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.cardView.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.milesText, milesViewText);
            TextViewBindingAdapter.setText(this.mqDsText, mqDsTextViewText);
            TextViewBindingAdapter.setText(this.mqMsText, textViewMqMs);
            // The MQM text, its label and its divider share one visibility value, so they show or
            // hide together.
            this.mqMsText.setVisibility(viewModelVisibilityMqd);
            this.mqMsLabelText.setVisibility(viewModelVisibilityMqd);
            this.mqMsDivider.setVisibility(viewModelVisibilityMqd);
        }

        // Only the full-refresh bit attaches the listener. Because the listener is final and looks
        // up the handler on each tap, it never needs re-attaching.
        if ((dirtyFlags & 4L) != 0L) {
            this.mqDetailsButton.setOnClickListener(this.onClickListener);
        }
    }

    @Override
    public void setViewModel(@Nullable MileageEstimateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        super.notifyPropertyChanged(452);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable MileageDetailsHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 1 is in no mask in executeBindings; handleClick reads the handler when a tap
            // happens, so no view update is needed.
            mDirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(454);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object object) {
        // 454 selects the handler and 452 the view model. Any other id returns false.
        if (454 == variableId) {
            this.setHandler((MileageDetailsHandler) object);
        } else {
            if (452 != variableId) {
                return false;
            }
            this.setViewModel((MileageEstimateViewModel) object);
        }
        return true;
    }

    @Override
    public final void handleClick(int viewId, final View view) {
        // viewId is not checked because this binding creates only one listener. A tap with no
        // handler set is ignored.
        MileageDetailsHandler handler = this.handler;

        if (handler == null) {
            return;
        }

        handler.onShowMileageDetails();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResourceIds.mileage_estimate_title, 7);
        sViewsWithIds.put(AppResourceIds.mileage_estimate_miles_label, 8);
        sViewsWithIds.put(AppResourceIds.mileage_estimate_divider, 9);
        sViewsWithIds.put(AppResourceIds.mileage_estimate_mqd_label, 10);
        sIncludes = null;
    }
}
